/*
 * Summarises one post's engagement: its like, dislike, view and comment counters and a paging
 * cursor. The fuller response type also supplies the content metadata, the accounts that reacted
 * and whether metadata should be requested. Two factories map the two server response types. The
 * first leaves likedUsers and metadata null and requestMetadata false, so code reading those
 * fields must handle both shapes.
 */
package com.norvofen.everestdb.entities;

import android.text.TextUtils;

import androidx.annotation.Keep;

import annotations.FrequencyIndex;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.sociallayer.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.comment.AccountInfo2;
import app.comment.ReactionDetails;
import app.comment.ReactionDetailsResponse;

@Keep
public class EverestPostDetail {
    private String appId;
    private String url;
    private String ownerId;
    private long likes;
    private long dislikes;
    private long views;
    private long uniqueViews;
    private long totalComments;
    private long approvedComments;
    private long spamComments;
    private String cursor;
    /**
     * A mixed list: business reactors are wrapped from BusinessAccountInfo and personal ones from
     * EverestUser, both as AccountInfo.
     */
    private List<AccountInfo> likedUsers;
    private ContentMetadata metadata;
    /**
     * Set by the ReactionDetails factory to the negation of the server's contentMetadataLogged
     * flag; the other factory leaves it false.
     */
    @FrequencyIndex
    private boolean requestMetadata;

    /**
     * Copies only the counters, owner id, URL and next-page token; unlike the ReactionDetails
     * factory, it leaves likedUsers and metadata null.
     */
    public static EverestPostDetail create(ReactionDetailsResponse reactionDetail) {
        EverestPostDetail detail = new EverestPostDetail();
        detail.appId = reactionDetail.getReactionDetail().getAppId();
        detail.url = reactionDetail.getReactionDetail().getPostUri();
        // The owner id is the post owner's business id, not a personal account id.
        detail.ownerId = reactionDetail.getPostOwnerBusinessId();
        detail.likes = reactionDetail.getReactionDetail().getLikes();
        detail.dislikes = reactionDetail.getReactionDetail().getDislikes();
        detail.views = reactionDetail.getReactionDetail().getViews();
        detail.uniqueViews = reactionDetail.getReactionDetail().getUniqueViews();
        detail.totalComments = reactionDetail.getReactionDetail().getTotalComments();
        detail.approvedComments = reactionDetail.getReactionDetail().getApprovedComments();
        detail.spamComments = reactionDetail.getReactionDetail().getSpamComments();
        // Stores the server's next-page token as the paging cursor.
        detail.cursor = reactionDetail.getNextPageToken();
        return detail;
    }

    public static EverestPostDetail create(ReactionDetails reactionDetails) {
        EverestPostDetail detail = new EverestPostDetail();
        detail.appId = reactionDetails.getReactionDetail().getAppId();
        detail.url = reactionDetails.getReactionDetail().getPostUri();
        detail.ownerId = reactionDetails.getPostOwnerBusinessId();
        detail.likes = reactionDetails.getReactionDetail().getLikes();
        detail.dislikes = reactionDetails.getReactionDetail().getDislikes();
        detail.views = reactionDetails.getReactionDetail().getViews();
        detail.uniqueViews = reactionDetails.getReactionDetail().getUniqueViews();
        detail.totalComments = reactionDetails.getReactionDetail().getTotalComments();
        detail.approvedComments = reactionDetails.getReactionDetail().getApprovedComments();
        detail.spamComments = reactionDetails.getReactionDetail().getSpamComments();
        // Rebuilds the metadata from the server's string map, so any key other than title, image
        // and deeplink is dropped.
        detail.metadata = ContentMetadata.create(reactionDetails.getMetadataMap());

        // Starts a new list each time, then adds one entry per reacted user whose account type is
        // exactly "BUSINESS" or "PERSONAL". Any other or null type is skipped, so users of types
        // BUSINESS, PERSONAL and an unknown one yield a list of two.
        detail.likedUsers = new ArrayList<>();
        for (AccountInfo2 info : reactionDetails.getListOfReactedUsersList()) {
            // TextUtils.equals compares without throwing on null, so a null account type falls
            // through both branches.
            if (TextUtils.equals("BUSINESS", info.getAccountType())) {
                // Business entries carry id, name, logo and verified but no suspended flag; the
                // personal branch below also copies suspended.
                BusinessAccountInfo businessAccountInfo = new BusinessAccountInfo();
                businessAccountInfo.setId(info.getAccountId());
                businessAccountInfo.setName(info.getAccountName());
                businessAccountInfo.setLogo(info.getAccountImage().getImageUrl());
                businessAccountInfo.setVerified(info.getIsVerified());
                detail.likedUsers.add(new AccountInfo(businessAccountInfo));
            } else if (TextUtils.equals("PERSONAL", info.getAccountType())) {
                EverestUser user = new EverestUser();
                user.setId(info.getAccountId());
                user.setDisplayName(info.getAccountName());
                user.setPhotoUrl(info.getAccountImage().getImageUrl());
                user.setVerified(info.getIsVerified());
                user.setSuspended(info.getIsSuspended());
                detail.likedUsers.add(new AccountInfo(user));
            }
        }

        detail.cursor = reactionDetails.getNextPageToken();

        // The flag is inverted: requestMetadata is true when the server says the metadata has not
        // been logged, and false when it has.
        detail.requestMetadata = !reactionDetails.getContentMetadataLogged();
        return detail;
    }

    public String getAppId() {
        return appId;
    }

    public long getApprovedComments() {
        return approvedComments;
    }

    public String getCursor() {
        return cursor;
    }

    public long getDislikes() {
        return dislikes;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; the list
     * is null when built from a ReactionDetailsResponse.
     */
    public List<AccountInfo> getLikedUsers() {
        return likedUsers;
    }

    public long getLikes() {
        return likes;
    }

    public ContentMetadata getMetadata() {
        return metadata;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public long getSpamComments() {
        return spamComments;
    }

    public long getTotalComments() {
        return totalComments;
    }

    public long getUniqueViews() {
        return uniqueViews;
    }

    public String getUrl() {
        return url;
    }

    public long getViews() {
        return views;
    }

    public boolean isRequestMetadata() {
        return requestMetadata;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApprovedComments(long approvedComments) {
        this.approvedComments = approvedComments;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setDislikes(long dislikes) {
        this.dislikes = dislikes;
    }

    public void setLikedUsers(List<AccountInfo> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRequestMetadata(boolean requestMetadata) {
        this.requestMetadata = requestMetadata;
    }

    public void setSpamComments(long spamComments) {
        this.spamComments = spamComments;
    }

    public void setTotalComments(long totalComments) {
        this.totalComments = totalComments;
    }

    public void setUniqueViews(long uniqueViews) {
        this.uniqueViews = uniqueViews;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViews(long views) {
        this.views = views;
    }
}
