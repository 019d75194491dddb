/*
 * Maps screen and list-item names to layout resource ids from the app's R class, so feature code
 * inflates these constants instead of naming R.layout itself.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Layout resource ids, by the names the screens and list items use.
 */
public abstract class LayoutIds2 {
    public static final int list = R.layout.list;
    public static final int footerLayout = R.layout.item_footer;
    /**
     * The checkout_* layouts below form the address, payment, pay-now and price sections used by
     * checkout screens.
     */
    public static final int addressSelect = R.layout.checkout_address_select;
    public static final int deliveryAddressCard = R.layout.checkout_delivery_address_card;
    public static final int infoText = R.layout.checkout_info_text;
    public static final int manageAddress = R.layout.checkout_manage_address;
    public static final int payNow = R.layout.checkout_pay_now;
    public static final int paymentMethod = R.layout.checkout_payment_method;
    public static final int paymentInfo = R.layout.checkout_payment_info;
    public static final int priceList = R.layout.checkout_price_list;
    public static final int otpSheet = R.layout.sheet_otp;
    public static final int paymentDetail = R.layout.sheet_payment_detail;
    public static final int paymentDetailKeyValue = R.layout.payment_detail_key_value;
    public static final int fragmentPaymentResult = R.layout.fragment_payment_result;
    public static final int webViewFragment = R.layout.fragment_web_view;
    public static final int browserBottomItem = R.layout.browser_bottom_item;
    /**
     * Several names differ from their layout files, for example simpleCommentItem inflates
     * item_liked_user and header inflates notification_settings, so check the target file before
     * editing a layout.
     */
    public static final int simpleCommentItem = R.layout.item_liked_user;
    public static final int postCommentingView = R.layout.post_commenting_view;
    public static final int pendingItemLayout = R.layout.item_pending_comment;
    public static final int commentHeaderItem = R.layout.comment_header_item;
    public static final int comments = R.layout.comments;
    public static final int refreshList = R.layout.refresh_list;
    public static final int header = R.layout.notification_settings;
    public static final int card = R.layout.card;
    public static final int webScreen = R.layout.web_screen;
    public static final int contentOptionsSheet = R.layout.sheet_content_options;
    /**
     * fragment_content_detail keeps its file's snake_case name, unlike the camel-case fields
     * around it.
     */
    public static final int fragment_content_detail = R.layout.fragment_content_detail;
    /**
     * accountItem and accountItemLayout are different layouts, content_reacted_account and
     * content_account_row, despite their similar names.
     */
    public static final int accountItem = R.layout.content_reacted_account;
    public static final int accountLoadingItem = R.layout.content_reacted_loading;
    public static final int accountItemLayout = R.layout.content_account_row;
}
