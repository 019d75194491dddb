/*
 * Combines a stored reply with the current user's reaction so callers can read both through one
 * object. Two factories build both halves from the same source payload, a CommentContext or a
 * CommentInfo, plus the post URI. merge and the constructor pair existing objects by reference.
 * Reply fields such as content, counts, author and flags are delegated to EverestReply. Liked,
 * disliked and spammed are delegated to EverestUserReaction, and setters mutate those shared
 * instances.
 */
package com.norvofen.everestdb.entities;

import annotations.DataModel;

import app.comment.CommentContext;
import app.comment.CommentInfo;

@DataModel
public class Reply {
    private EverestReply reply;
    private EverestUserReaction reaction;

    /**
     * Starts with empty parts, so every delegating accessor is usable before any data is set.
     */
    public Reply() {
        reply = new EverestReply();
        reaction = new EverestUserReaction();
    }

    public Reply(EverestReply reply, EverestUserReaction reaction) {
        this.reply = reply;
        this.reaction = reaction;
    }

    /**
     * The comment ID is passed separately because EverestReply.create needs it alongside the
     * context. The reaction built from a CommentContext always has liked, disliked and spammed
     * false.
     */
    public static Reply create(CommentContext commentContext, String postUri, String commentId) {
        EverestReply everestReply = EverestReply.create(commentContext, postUri, commentId);
        EverestUserReaction reaction = EverestUserReaction.create(commentContext);

        return new Reply(everestReply, reaction);
    }

    /**
     * Unlike the CommentContext path, the reaction here copies the user's liked, disliked and
     * spammed flags from the CommentInfo.
     */
    public static Reply create(CommentInfo commentDetailInfo, String postUri) {
        EverestReply everestReply = EverestReply.create(commentDetailInfo, postUri);
        EverestUserReaction reaction = EverestUserReaction.create(commentDetailInfo);

        return new Reply(everestReply, reaction);
    }

    /**
     * Equivalent to the two-argument constructor; both arguments are kept as given, including
     * null.
     */
    public static Reply merge(EverestReply everestReply, EverestUserReaction everestUserReaction) {
        return new Reply(everestReply, everestUserReaction);
    }


    public EverestReply getReply() {
        return reply;
    }

    public void setReply(EverestReply reply) {
        this.reply = reply;
    }

    public EverestUserReaction getReaction() {
        return reaction;
    }

    public void setReaction(EverestUserReaction reaction) {
        this.reaction = reaction;
    }

    public String getPostUri() {
        return reply.getPostUri();
    }

    public void setPostUri(String postUri) {
        reply.setPostUri(postUri);
    }

    public String getPostOwnerId() {
        return reply.getPostOwnerId();
    }

    public String getCreationId() {
        return reply.getCreationId();
    }

    public String getCommentId() {
        return reply.getCommentId();
    }

    public void setCommentId(String commentId) {
        reply.setCommentId(commentId);
    }

    public String getId() {
        return reply.getId();
    }

    public void setId(String id) {
        reply.setId(id);
    }

    public String getUserId() {
        return reply.getUserId();
    }

    public String getContent() {
        return reply.getContent();
    }

    public void setContent(String content) {
        reply.setContent(content);
    }

    /**
     * This is the reply's spam count from EverestReply, distinct from isSpammed, which reports
     * whether this user flagged it.
     */
    public long getSpams() {
        return reply.getSpams();
    }

    public void setSpams(long spams) {
        reply.setSpams(spams);
    }

    public long getTimestamp() {
        return reply.getTimestamp();
    }

    public void setTimestamp(long timestamp) {
        reply.setTimestamp(timestamp);
    }

    public String getBusinessId() {
        return reply.getBusinessId();
    }

    public String getType() {
        return reply.getType();
    }

    public void setType(String type) {
        reply.setType(type);
    }

    public boolean isEdited() {
        return reply.isEdited();
    }

    public void setEdited(boolean edited) {
        reply.setEdited(edited);
    }

    public String getUserImage() {
        return reply.getUserImage();
    }

    /**
     * Reads verification from the reply object, not from the reaction, even though the reaction
     * also holds a verified flag.
     */
    public boolean isVerified() {
        return reply.isVerified();
    }

    public boolean isDeleted() {
        return reply.isDeleted();
    }

    public long getLikes() {
        return reply.getLikes();
    }

    public void setLikes(long likes) {
        reply.setLikes(likes);
    }

    public boolean isPending() {
        return reply.isPending();
    }

    public void setPending(boolean pending) {
        reply.setPending(pending);
    }

    public long getDislikes() {
        return reply.getDislikes();
    }

    public void setDislikes(long dislikes) {
        reply.setDislikes(dislikes);
    }

    /**
     * Liked and disliked here are the current user's flags, while getLikes and getDislikes above
     * are the reply's totals.
     */
    public boolean isLiked() {
        return reaction.isLiked();
    }

    public void setLiked(boolean liked) {
        reaction.setLiked(liked);
    }

    public boolean isDisliked() {
        return reaction.isDisliked();
    }

    public void setDisliked(boolean disliked) {
        reaction.setDisliked(disliked);
    }

    public boolean isSpammed() {
        return reaction.isSpammed();
    }

    public String getUserName() {
        return reply.getUserName();
    }

    public String getBusinessName() {
        return reply.getBusinessName();
    }

    public String getBusinessImage() {
        return reply.getBusinessImage();
    }
}
