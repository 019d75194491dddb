/*
 * Flat, mutable model of one reply to a comment, shaped like EverestComment but also holding the
 * parent comment's id. It is filled from a server CommentInfo, from a CommentContext plus
 * caller-supplied text and type, or from the signed-in user and active business account held by
 * the EverestBackend singleton, with a placeholder id. String fields default to the empty string
 * except creationId, which starts null.
 */
package com.norvofen.everestdb.entities;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.EverestBackend;

import app.comment.CommentContext;
import app.comment.CommentInfo;

public class EverestReply {
    private String appId = "";
    private String id = "";
    /**
     * Unlike the other String fields this one has no initializer, so getCreationId returns null on
     * a fresh reply, whereas EverestComment returns "".
     */
    private String creationId;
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
    private String status = "";
    private long spams;
    private long timestamp;
    private boolean deleted;
    private boolean edited;
    private boolean verified;
    private String postUri = "";
    private String postOwnerId = "";
    private boolean pending;
    /**
     * The parent comment's id, set by both server-based factories and by setCommentId.
     */
    private String commentId = "";
    private String commentOwnerId = "";

    /**
     * Maps a server reply record: the id comes from the reply id, the text from the nested reply's
     * getText and the timestamp from the reply timestamp, while commentId links the reply to its
     * parent. status, creationId, deleted and pending keep their defaults, and postOwnerId comes
     * from the caller.
     */
    public static EverestReply create(CommentInfo info, String postOwnerId) {
        EverestReply reply = new EverestReply();
        reply.appId = info.getAppId();
        reply.postUri = info.getPostUri();
        reply.commentId = info.getCommentId();
        reply.id = info.getReplyId();
        reply.userName = info.getAccountInfo().getAccountName();
        reply.userId = info.getAccountInfo().getAccountId();
        reply.userImage = info.getAccountInfo().getAccountImage().getValue();
        reply.edited = info.isEdited();
        reply.businessId = info.getBusinessAccountInfo().getAccountId();
        reply.businessName = info.getBusinessAccountInfo().getAccountName();
        reply.businessImage = info.getBusinessAccountInfo().getAccountImage().getValue();
        reply.content = info.getReply().getText();
        reply.type = info.getCommentType().name();
        // verified follows the business account when hasBusinessAccountInfo is true and the
        // personal account otherwise; EverestComment's Comment2 mapping makes the same choice with
        // isBusinessComment instead.
        boolean isVerified = info.hasBusinessAccountInfo() ? info.getBusinessAccountInfo().getIsVerified() : info.getAccountInfo().getIsVerified();
        reply.verified = isVerified;
        reply.likes = info.getLikes();
        reply.dislikes = info.getDislikes();
        reply.timestamp = info.getReplyTimestamp();
        reply.spams = info.getSpams();
        reply.postOwnerId = postOwnerId;
        return reply;
    }

    /**
     * Builds the reply that an action is aimed at from its context, with the text and type given
     * by the caller. Counters, timestamp and edited stay at their defaults, images are read with
     * getImageUrl, and postOwnerId is the post owner's business id.
     */
    public static EverestReply create(CommentContext replyTarget, String comment, String type) {
        EverestReply reply = new EverestReply();
        reply.appId = replyTarget.getAppId();
        reply.postUri = replyTarget.getPostUri();
        reply.postOwnerId = replyTarget.getPostOwnerBusinessId();
        reply.commentId = replyTarget.getCommentId();
        reply.id = replyTarget.getReplyId();
        reply.userName = replyTarget.getAccountInfo().getAccountName();
        reply.userId = replyTarget.getAccountInfo().getAccountId();
        reply.userImage = replyTarget.getAccountInfo().getAccountImage().getImageUrl();
        reply.businessId = replyTarget.getBusinessAccountInfo().getAccountId();
        reply.businessName = replyTarget.getBusinessAccountInfo().getAccountName();
        reply.businessImage = replyTarget.getBusinessAccountInfo().getAccountImage().getImageUrl();
        boolean isVerified = replyTarget.hasBusinessAccountInfo() ? replyTarget.getBusinessAccountInfo().getIsVerified() : replyTarget.getAccountInfo().getIsVerified();
        reply.verified = isVerified;
        reply.content = comment;
        reply.type = type;
        return reply;
    }

    /**
     * Works like EverestComment.createForActiveUser. With no signed-in user, the blank reply is
     * returned even if a business account is active. Otherwise the user's fields are set, and an
     * active business account overwrites the business fields and the verified flag.
     */
    public static EverestReply createForActiveUser() {
        EverestReply reply = new EverestReply();

        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        BusinessAccountInfo businessAccountInfo = EverestBackend.getInstance().getActiveBusinessAccount();

        if (user == null) {
            return reply;
        }

        // Every reply built here shares this fixed id until setId replaces it. commentId is left
        // "" here, so setCommentId is the only way to attach such a reply to a parent comment.
        reply.setId("placeholder_reply_id");
        reply.setUserId(user.getUid());
        reply.setUserImage(user.getPhotoUrl());
        reply.setUserName(user.getDisplayName());
        reply.setVerified(user.isVerified());


        if (businessAccountInfo != null) {
            reply.setBusinessId(businessAccountInfo.getId());
            reply.setBusinessImage(businessAccountInfo.getLogo());
            reply.setBusinessName(businessAccountInfo.getName());
            reply.setVerified(businessAccountInfo.isVerified());
        }

        return reply;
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

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Can return null, because the field has no initializer.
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

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    /**
     * The last call decides the flag; createForActiveUser relies on this so that the business
     * account's flag replaces the user's.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
