/*
 * Pairs a comment's stored data with the viewer's own reaction to it, so both can be handled as
 * one object. The EverestComment part holds content, author, business identity and counters, and
 * the EverestUserReaction part holds the liked, disliked and spammed flags. Instances come from
 * the constructors or the static create and merge factories. Every getter and setter below
 * forwards to whichever part currently fills that role, so replacing a part with setComment or
 * setReaction changes what later calls read and write.
 */
package com.norvofen.everestdb.entities;

import annotations.EverestEntity;

import app.comment.Comment2;

@EverestEntity
public class Comment {
    /**
     * Backs every delegated getter and setter except the three reaction flags; both fields are
     * package-private, so classes in the same package can swap them without going through the
     * setters.
     */
    EverestComment comment;
    EverestUserReaction reaction;

    /**
     * Starts with two blank parts so the delegating methods can be called right away without a
     * null check.
     */
    public Comment() {
        comment = new EverestComment();
        reaction = new EverestUserReaction();
    }

    /**
     * Stores the given parts as they are; passing null for either makes every method that forwards
     * to that part throw NullPointerException.
     */
    public Comment(EverestComment comment, EverestUserReaction reaction) {
        this.comment = comment;
        this.reaction = reaction;
    }

    /**
     * Builds both parts from the same server comment, so the counters and the viewer's flags
     * describe one comment; postOwnerId goes to the comment part only.
     */
    public static Comment create(Comment2 comment, String postOwnerId) {
        EverestComment everestComment = EverestComment.create(comment, postOwnerId);
        EverestUserReaction reaction = EverestUserReaction.create(comment);
        return new Comment(everestComment, reaction);
    }

    /**
     * Gives the same result as the two-argument constructor, under a factory name.
     */
    public static Comment merge(EverestComment comment, EverestUserReaction reaction) {
        return new Comment(comment, reaction);
    }

    public String getBusinessId() {
        return comment.getBusinessId();
    }

    public String getBusinessImage() {
        return comment.getBusinessImage();
    }

    public String getBusinessName() {
        return comment.getBusinessName();
    }

    public EverestComment getComment() {
        return comment;
    }

    public String getContent() {
        return comment.getContent();
    }

    public String getCreationId() {
        return comment.getCreationId();
    }

    public long getDislikes() {
        return comment.getDislikes();
    }

    public String getId() {
        return comment.getId();
    }

    public long getLikes() {
        return comment.getLikes();
    }

    public String getPostOwnerId() {
        return comment.getPostOwnerId();
    }

    public String getPostUri() {
        return comment.getPostUri();
    }

    public EverestUserReaction getReaction() {
        return reaction;
    }

    public long getReplies() {
        return comment.getReplies();
    }

    public long getSpams() {
        return comment.getSpams();
    }

    public long getTimestamp() {
        return comment.getTimestamp();
    }

    public String getType() {
        return comment.getType();
    }

    public String getUserId() {
        return comment.getUserId();
    }

    public String getUserImage() {
        return comment.getUserImage();
    }

    public String getUserName() {
        return comment.getUserName();
    }

    public boolean isDeleted() {
        return comment.isDeleted();
    }

    /**
     * The reaction flags come from the reaction part while the like and dislike counts come from
     * the comment part, so calling setLiked does not change getLikes.
     */
    public boolean isDisliked() {
        return reaction.isDisliked();
    }

    public boolean isEdited() {
        return comment.isEdited();
    }

    public boolean isLiked() {
        return reaction.isLiked();
    }

    public boolean isPending() {
        return comment.isPending();
    }

    public boolean isSpammed() {
        return reaction.isSpammed();
    }

    public boolean isVerified() {
        return comment.isVerified();
    }

    public void setComment(EverestComment comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        comment.setContent(content);
    }

    public void setDisliked(boolean disliked) {
        reaction.setDisliked(disliked);
    }

    public void setDislikes(long dislikes) {
        comment.setDislikes(dislikes);
    }

    public void setEdited(boolean edited) {
        comment.setEdited(edited);
    }

    public void setId(String id) {
        comment.setId(id);
    }

    public void setLiked(boolean liked) {
        reaction.setLiked(liked);
    }

    public void setLikes(long likes) {
        comment.setLikes(likes);
    }

    public void setPending(boolean pending) {
        comment.setPending(pending);
    }

    public void setPostUri(String postUri) {
        comment.setPostUri(postUri);
    }

    public void setReaction(EverestUserReaction reaction) {
        this.reaction = reaction;
    }

    public void setReplies(long replies) {
        comment.setReplies(replies);
    }

    public void setSpams(long spams) {
        comment.setSpams(spams);
    }

    public void setTimestamp(long timestamp) {
        comment.setTimestamp(timestamp);
    }

    public void setType(String type) {
        comment.setType(type);
    }
}
