/*
 * Gathers layout resource ids as int constants for this package; two are fixed numeric literals,
 * and four are read from the app's R.layout class.
 */
package com.norvofen.everestdb;

public abstract class LayoutIds {
    public static final int layoutResId = 2130903050;
    public static final int layoutItemResId = 2130903051;
    public static final int layoutMiniAppDetailActivity = com.norviria.R.layout.activity_mini_app_detail;
    public static final int layoutPaymentActivity = com.norviria.R.layout.activity_payment;
    public static final int messageLayout = com.norviria.R.layout.item_social_message;
    public static final int postLayout = com.norviria.R.layout.item_social_post;
}
