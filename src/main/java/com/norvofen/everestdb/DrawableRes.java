/*
 * Maps screen-level names to drawable resource ids from the app's R class, so feature code refers
 * to these constants instead of to R.drawable.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * Drawable resource ids, by the names the screens use.
 */
public abstract class DrawableRes {
    /**
     * The three miniapp drawables cover the error, server-error and no-connection states under the
     * names the screens use.
     */
    public static final int errorIcon = R.drawable.miniapp_error;
    public static final int serverError = R.drawable.miniapp_server_error;
    public static final int noConnection = R.drawable.miniapp_no_connection;
    public static final int paymentSuccess = R.drawable.payment_success;
    public static final int paymentFailed = R.drawable.payment_failed;
    public static final int paymentMethodIcon = R.drawable.payment_method;
    public static final int defaultIcon = R.drawable.browser_default_icon;
    public static final int VERIFIED = R.drawable.social_verified;
    public static final int DOT = R.drawable.social_dot;
    public static final int messageIcon = R.drawable.oldscreen_message;
    public static final int emptyIcon = R.drawable.oldscreen_empty;
    public static final int likeCountBackground = R.drawable.oldscreen_like_count;
    public static final int DEFAULT_AVATAR = R.drawable.ic_account_placeholder;
    /**
     * DIVIDER and divider are the same drawable under two names, so either field can be used and
     * both change together only through the resource itself.
     */
    public static final int DIVIDER = R.drawable.social_divider;
    public static final int divider = R.drawable.social_divider;
    public static final int icDelete = R.drawable.content_ic_delete;
    public static final int icDislike = R.drawable.content_ic_dislike;
    public static final int icDislikeActive = R.drawable.content_ic_dislike_active;
    public static final int icEdit = R.drawable.content_ic_edit;
    public static final int icReport = R.drawable.content_ic_report;
    public static final int badgeBackground = R.drawable.content_badge_background;
    /**
     * badgeIconPrimary and badgeIconSecondary use the same primary and secondary naming as the
     * badge colours in OtpColorRes.
     */
    public static final int badgeIconPrimary = R.drawable.content_badge_like;
    public static final int badgeIconSecondary = R.drawable.content_badge_dislike;
}
