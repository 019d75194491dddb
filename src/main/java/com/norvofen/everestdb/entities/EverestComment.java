/*
 * Flat, mutable model of one comment: text, type, author, optional business identity, counters,
 * status and flags. Static factories fill it from the server message types, from a reply target
 * plus caller-supplied text, or from the signed-in user held by the EverestBackend singleton with
 * a placeholder id. Every String field starts as an empty string, so a fresh object reports ""
 * rather than null until a setter or factory stores null.
 */
package com.norvofen.everestdb.entities;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.EverestBackend;

import app.comment.Comment2;
import app.comment.CommentDetailResponse;
import app.comment.CommentReactions;
import app.comment.ReplyTarget;

public class EverestComment {
    /**
     * Because of these empty-string defaults, getters on a blank instance, such as the one
     * createForActiveUser returns when no user is signed in, return "" rather than null.
     */
    private String appId = "";
    private String id = "";
    private String creationId = "";
    private String type = "";
    private String content = "";
    private String userId = "";
    private String userName = "";
    private String userImage = "";
    private String businessId = "";
    private String businessName = "";
    private String businessImage = "";
    private long likes;
    private long dislikes;
    /**
     * Set only by the Comment2 factory, which stores the status enum constant's name.
     */
    private String status = "";
    private long spams;
    private long replies;
    private long timestamp;
    private boolean deleted;
    private String postUri = "";
    private String postOwnerId = "";
    private boolean edited;
    private boolean verified;
    private boolean pending;

    /**
     * Both lookups run before the null check, but the business account is used only when a user is
     * signed in. With no user, the blank object is returned with id "" and verified false.
     */
    public static EverestComment createForActiveUser() {
        EverestComment comment = new EverestComment();

        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        BusinessAccountInfo businessAccountInfo = EverestBackend.getInstance().getActiveBusinessAccount();

        if (user == null) {
            return comment;
        }

        // Every comment built here gets this same fixed id until setId replaces it.
        comment.setId("placeholder_comment_id");
        comment.setUserId(user.getUid());
        comment.setUserImage(user.getPhotoUrl());
        comment.setUserName(user.getDisplayName());
        // The user's verified flag is the default; an active business account overwrites it below,
        // along with the business fields, so verified reflects the business account whenever one
        // is active.
        comment.setVerified(user.isVerified());


        if (businessAccountInfo != null) {
            comment.setBusinessId(businessAccountInfo.getId());
            comment.setBusinessImage(businessAccountInfo.getLogo());
            comment.setBusinessName(businessAccountInfo.getName());
            comment.setVerified(businessAccountInfo.isVerified());
        }

        return comment;
    }

    /**
     * Copies each field from the server comment. The type and status enums are stored by name, and
     * the content and image wrappers are unwrapped with getValue. creationId, deleted and pending
     * are not touched, so they keep their defaults.
     */
    public static EverestComment create(Comment2 comment, String postOwnerId) {
        EverestComment everestComment = new EverestComment();

        everestComment.appId = comment.getAppId();
        everestComment.id = comment.getId();
        everestComment.type = comment.getCommentType().name();
        everestComment.content = comment.getContent().getValue();
        everestComment.userId = comment.getAccountInfo().getAccountId();
        everestComment.userName = comment.getAccountInfo().getAccountName();
        everestComment.userImage = comment.getAccountInfo().getAccountImage().getValue();
        everestComment.businessId = comment.getBusinessAccountInfo().getAccountId();
        everestComment.businessName = comment.getBusinessAccountInfo().getAccountName();
        everestComment.businessImage = comment.getBusinessAccountInfo().getAccountImage().getValue();
        everestComment.likes = comment.getLikes();
        everestComment.postOwnerId = postOwnerId;
        everestComment.dislikes = comment.getDislikes();
        // This value is replaced further down: the final verified flag comes from the business
        // account when isBusinessComment is true and from the personal account otherwise.
        everestComment.verified = comment.getAccountInfo().getIsVerified();
        everestComment.spams = comment.getSpams();
        everestComment.replies = comment.getReplies();
        everestComment.status = comment.getStatus().name();
        everestComment.timestamp = comment.getTimestamp();
        everestComment.postUri = comment.getPostUri();
        everestComment.edited = comment.isEdited();
        everestComment.verified = comment.isBusinessComment() ? comment.getBusinessAccountInfo().getIsVerified() : comment.getAccountInfo().getIsVerified();

        return everestComment;
    }

    /**
     * Builds the comment that a reply is aimed at from the reply target, with the text and type
     * supplied by the caller. Counters, timestamp and status stay at their defaults, images are
     * read with getImageUrl rather than getValue, and postOwnerId is the post owner's business id.
     * verified follows the business account when the target has one and the personal account
     * otherwise.
     */
    public static EverestComment create(ReplyTarget replyTarget, String comment, String type) {
        EverestComment everestComment = new EverestComment();
        everestComment.appId = replyTarget.getAppId();
        everestComment.postUri = replyTarget.getPostUri();
        everestComment.postOwnerId = replyTarget.getPostOwnerBusinessId();
        everestComment.id = replyTarget.getCommentId();
        everestComment.userName = replyTarget.getAccountInfo().getAccountName();
        everestComment.userId = replyTarget.getAccountInfo().getAccountId();
        everestComment.userImage = replyTarget.getAccountInfo().getAccountImage().getImageUrl();
        everestComment.businessId = replyTarget.getBusinessAccountInfo().getAccountId();
        everestComment.businessName = replyTarget.getBusinessAccountInfo().getAccountName();
        everestComment.businessImage = replyTarget.getBusinessAccountInfo().getAccountImage().getImageUrl();
        boolean isVerified = replyTarget.hasBusinessAccountInfo() ? replyTarget.getBusinessAccountInfo().getIsVerified() : replyTarget.getAccountInfo().getIsVerified();
        everestComment.verified = isVerified;
        everestComment.content = comment;
        everestComment.type = type;
        return everestComment;
    }

    /**
     * Unwraps the nested comment and hands it, with the same postOwnerId, to the matching
     * two-argument overload.
     */
    public static EverestComment create(CommentReactions reactions, String postOwnerId) {
        return create(reactions.getComment(), postOwnerId);
    }

    /**
     * Does the same unwrapping for a comment detail response.
     */
    public static EverestComment create(CommentDetailResponse commentDetail, String postOwnerId) {
        return create(commentDetail.getCommentDetail(), postOwnerId);
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContent() {
        return content;
    }

    /**
     * No factory here sets creationId, so it stays "" until setCreationId is called.
     */
    public String getCreationId() {
        return creationId;
    }

    public long getDislikes() {
        return dislikes;
    }

    public String getId() {
        return id;
    }

    public long getLikes() {
        return likes;
    }

    public String getPostOwnerId() {
        return postOwnerId;
    }

    public String getPostUri() {
        return postUri;
    }

    public long getReplies() {
        return replies;
    }

    public long getSpams() {
        return spams;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public void setDislikes(long dislikes) {
        this.dislikes = dislikes;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setPostOwnerId(String postOwnerId) {
        this.postOwnerId = postOwnerId;
    }

    public void setPostUri(String postUri) {
        this.postUri = postUri;
    }

    public void setReplies(long replies) {
        this.replies = replies;
    }

    public void setSpams(long spams) {
        this.spams = spams;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
