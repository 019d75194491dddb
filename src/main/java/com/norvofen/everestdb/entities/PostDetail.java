/*
 * Pairs a post's stored data with the current user's reaction to it, exposing both through one
 * flat set of accessors. Counts, metadata, URL, liked users and cursor are delegated to the
 * wrapped EverestPostDetail. The liked and disliked flags are delegated to the wrapped
 * EverestUserReaction. Setters write into those wrapped objects rather than copying them, so
 * changes are visible to any other holder of the same instances.
 */
package com.norvofen.everestdb.entities;

import androidx.annotation.Keep;

import com.norvofen.sociallayer.AccountInfo;

import java.util.List;

@Keep
public class PostDetail {


    /**
     * Same as the two-argument constructor: both objects are stored by reference, not copied.
     */
    public static PostDetail merge(EverestPostDetail post, EverestUserReaction reaction) {
        return new PostDetail(post, reaction);
    }

    /**
     * Both parts default to empty instances, so the delegating getters work right after the no-arg
     * constructor; the two-argument constructor replaces them with whatever is passed.
     */
    private EverestPostDetail postDetail = new EverestPostDetail();
    private EverestUserReaction reaction = new EverestUserReaction();

    @Keep
    public PostDetail() {
    }

    /**
     * No null check is done, so a null argument makes the matching delegating getters throw later.
     */
    public PostDetail(EverestPostDetail postDetail, EverestUserReaction reaction) {
        this.postDetail = postDetail;
        this.reaction = reaction;
    }

    public EverestUserReaction getReaction() {
        return reaction;
    }

    public void setReaction(EverestUserReaction reaction) {
        this.reaction = reaction;
    }

    public EverestPostDetail getPost() {
        return postDetail;
    }

    public void setPostDetail(EverestPostDetail postDetail) {
        this.postDetail = postDetail;
    }

    public long getUniqueViews() {
        return postDetail.getUniqueViews();
    }

    public long getViews() {
        return postDetail.getViews();
    }

    /**
     * Writes through to the wrapped post detail, so the new count is shared with anyone else
     * holding that EverestPostDetail.
     */
    public void setViews(long views) {
        postDetail.setViews(views);
    }

    public long getLikes() {
        return postDetail.getLikes();
    }

    public void setLikes(long likes) {
        postDetail.setLikes(likes);
    }

    public long getApprovedComments() {
        return postDetail.getApprovedComments();
    }

    public void setApprovedComments(long approvedComments) {
        postDetail.setApprovedComments(approvedComments);
    }

    public long getTotalComments() {
        return postDetail.getTotalComments();
    }

    public void setTotalComments(long totalComments) {
        postDetail.setTotalComments(totalComments);
    }

    public long getDislikes() {
        return postDetail.getDislikes();
    }

    public void setDislikes(long dislikes) {
        postDetail.setDislikes(dislikes);
    }

    public ContentMetadata getMetadata() {
        return postDetail.getMetadata();
    }

    public void setMetadata(ContentMetadata metadata) {
        postDetail.setMetadata(metadata);
    }

    public String getUrl() {
        return postDetail.getUrl();
    }

    public List<AccountInfo> getLikedUsers() {
        return postDetail.getLikedUsers();
    }

    public String getCursor() {
        return postDetail.getCursor();
    }

    /**
     * Reaction state comes from the user reaction object, while like and dislike totals come from
     * the post detail.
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
}
