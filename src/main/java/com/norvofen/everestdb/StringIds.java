/*
 * Gives each string used by the social screens, the notification settings screen and the image url
 * builder a field name that holds a resource id from the app's R class. The class is abstract and
 * holds only static fields, so it is not instantiated directly. Several names point at the same
 * resource, so changing that one string changes the text everywhere any of those names is used.
 */
package com.norvofen.everestdb;

import com.norviria.R;

/**
 * String resource ids, by the names the social screens and the image url builder use.
 */
public abstract class StringIds {
    public static final int noRepliesLabel = R.string.social_no_replies;
    public static final int zeroRepliesLabel = R.string.social_zero_replies;
    public static final int repliesLabel = R.string.social_replies;
    /**
     * imageSecret, imageStandardKey and imageSecureKey hold resource ids only; the image url
     * builder reads the actual values from string resources at run time, so changing them needs no
     * code change.
     */
    public static final int imageSecret = R.string.image_secret;
    public static final int imageStandardKey = R.string.image_standard_host;
    public static final int imageSecureKey = R.string.image_secure_host;
    /**
     * NOW, AGO and YESTERDAY are the words the social screens use for relative times.
     */
    public static final int NOW = R.string.social_time_now;
    public static final int AGO = R.string.social_time_ago;
    public static final int YESTERDAY = R.string.social_time_yesterday;
    public static final int postLoadError = R.string.oldscreen_post_load_error;
    public static final int postLoading = R.string.oldscreen_post_loading;
    /**
     * postLoadSuccess, postSuccessMessage and commentHint all point at the same write-comment
     * resource, so editing that string changes all three uses.
     */
    public static final int postLoadSuccess = R.string.oldscreen_write_comment;
    public static final int postSuccessMessage = R.string.oldscreen_write_comment;
    public static final int detailSuccessMessage = R.string.oldscreen_write_reply;
    public static final int postTitle = R.string.title_post;
    public static final int detailTitle = R.string.title_comment;
    public static final int postLabel = R.string.oldscreen_loading_comments;
    public static final int commentLabel = R.string.oldscreen_loading_replies;
    public static final int replyLabel = R.string.oldscreen_loading_reply;
    public static final int emptyMessage = R.string.oldscreen_empty;
    public static final int likeText = R.string.like;
    public static final int likeHighlightText = R.string.liked;
    public static final int dislikeText = R.string.dislike;
    public static final int dislikeHighlightText = R.string.disliked;
    /**
     * reply points at the same resource as zeroRepliesLabel.
     */
    public static final int reply = R.string.social_zero_replies;
    public static final int commentPrompt = R.string.oldscreen_comments_error;
    public static final int likes = R.string.oldscreen_likes_label;
    public static final int dislikes = R.string.oldscreen_dislikes_label;
    public static final int commentHint = R.string.oldscreen_write_comment;
    /**
     * likeNormal through dislikeHighlighted reuse the four resources of likeText through
     * dislikeHighlightText, so the two sets always show the same text.
     */
    public static final int likeNormal = R.string.like;
    public static final int likeHighlighted = R.string.liked;
    public static final int dislikeNormal = R.string.dislike;
    public static final int dislikeHighlighted = R.string.disliked;
    public static final int loadComments = R.string.oldscreen_load_comments;
    public static final int loadMoreComments = R.string.oldscreen_load_more_comments;
    public static final int REPLIES_EMPTY = R.string.no_replies;
    public static final int REPLIES_LOAD_MORE = R.string.oldscreen_load_more_replies;
    /**
     * These four ids are the title, description and on and off labels of the notification settings
     * screen.
     */
    public static final int editTitle = R.string.notification_settings_title;
    public static final int description = R.string.notification_settings_description;
    public static final int onLabel = R.string.notification_settings_on;
    public static final int offLabel = R.string.notification_settings_off;
    public static final int accountListTitle = R.string.account_list_title;
    public static final int accountSuspendedMessage = R.string.account_suspended;
    public static final int actionMessage = R.string.abusive_comment;
    public static final int actionMessageAlternate = R.string.abusive_reply;
    public static final int loginRequiredMessage = R.string.login_required;
    public static final int okLabel = R.string.ok;
    public static final int delete = R.string.delete;
    public static final int delete_confirmation = R.string.confirm_delete_comment;
    /**
     * dislike points at the same resource as dislikeText and dislikeNormal.
     */
    public static final int dislike = R.string.dislike;
    public static final int edit = R.string.edit;
    public static final int empty_comments = R.string.empty_comments;
    public static final int empty_replies = R.string.empty_replies;
    public static final int no = R.string.no;
    public static final int report = R.string.report_spam;
    public static final int report_confirmation = R.string.confirm_report;
    public static final int undoDislike = R.string.undo_dislike;
    public static final int yes = R.string.yes;
}
