/*
 * Holds one user's reaction flags (liked, disliked, spammed) together with a verified flag, filled
 * in by overloaded static factories from the different comment and reaction payloads. Each factory
 * creates a fresh instance and copies fields from its source. The verified flag prefers the
 * business account's verification when the source has business account info and otherwise falls
 * back to the personal account. Sources that carry no reaction data leave the reaction flags
 * false.
 */
package com.norvofen.everestdb.entities;

import androidx.annotation.Keep;

import app.comment.CommentInfo;
import app.comment.CommentContext;
import app.comment.CommentDetailResponse;
import app.comment.CommentReactions;
import app.comment.Comment2;
import app.comment.ReactionDetails;
import app.comment.ReactionDetailsResponse;
import app.comment.ReplyTarget;

/**
 * Plain mutable holder: nothing here keeps liked and disliked mutually exclusive, since each
 * setter and each factory writes the flags independently.
 */
@Keep
public class EverestUserReaction {
    private boolean liked;
    private boolean disliked;
    private boolean spammed;
    /**
     * Unlike the other three flags, this does not record something the viewer did; the factories
     * copy it from the account info of the comment's author.
     */
    private boolean verified;

    /**
     * All four flags start false, so an instance built this way reads as "no reaction, not
     * verified" until setters run.
     */
    @Keep
    public EverestUserReaction() {
    }

    /**
     * Reaction flags come from the wrapper itself, while verification is read from the comment
     * nested inside it.
     */
    public static EverestUserReaction create(CommentReactions commentReactions) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = commentReactions.isLiked();
        everestUserReaction.disliked = commentReactions.isDisliked();
        everestUserReaction.spammed = commentReactions.isSpammed();
        // The business branch wins whenever it is present. For example, a comment whose business
        // account is unverified but whose personal account is verified yields false.
        everestUserReaction.verified = commentReactions.getComment().hasBusinessAccountInfo() ? commentReactions.getComment().getBusinessAccountInfo().isVerified() : commentReactions.getComment().getAccountInfo().isVerified();

        return everestUserReaction;
    }

    public static EverestUserReaction create(Comment2 comment) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = comment.isLiked();
        everestUserReaction.disliked = comment.isDisliked();
        everestUserReaction.spammed = comment.isSpammed();
        everestUserReaction.verified = comment.hasBusinessAccountInfo() ? comment.getBusinessAccountInfo().isVerified() : comment.getAccountInfo().isVerified();

        return everestUserReaction;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSpammed() {
        return spammed;
    }

    public void setSpammed(boolean spammed) {
        this.spammed = spammed;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Each field reads the detail object afresh through getCommentDetail(), and verification goes
     * one level deeper into its comment.
     */
    public static EverestUserReaction create(CommentDetailResponse commentDetailResponse) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = commentDetailResponse.getCommentDetail().isLiked();
        everestUserReaction.disliked = commentDetailResponse.getCommentDetail().isDisliked();
        everestUserReaction.spammed = commentDetailResponse.getCommentDetail().isSpammed();
        everestUserReaction.verified = commentDetailResponse.getCommentDetail().getComment().hasBusinessAccountInfo() ? commentDetailResponse.getCommentDetail().getComment().getBusinessAccountInfo().isVerified() : commentDetailResponse.getCommentDetail().getComment().getAccountInfo().isVerified();

        return everestUserReaction;

    }

    public static EverestUserReaction create(CommentInfo commentInfo) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = commentInfo.isLiked();
        everestUserReaction.disliked = commentInfo.isDisliked();
        everestUserReaction.spammed = commentInfo.isSpammed();
        everestUserReaction.verified = commentInfo.hasBusinessAccountInfo() ? commentInfo.getBusinessAccountInfo().isVerified() : commentInfo.getAccountInfo().isVerified();

        return everestUserReaction;
    }

    /**
     * A reply target carries only account info, so all three reaction flags are set false and only
     * verified is copied, through getIsVerified rather than isVerified.
     */
    public static EverestUserReaction create(ReplyTarget replyTarget) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = false;
        everestUserReaction.disliked = false;
        everestUserReaction.spammed = false;
        everestUserReaction.verified = replyTarget.hasBusinessAccountInfo() ? replyTarget.getBusinessAccountInfo().getIsVerified() : replyTarget.getAccountInfo().getIsVerified();

        return everestUserReaction;
    }

    /**
     * Same shape as the ReplyTarget factory: reaction flags are false and verified comes from
     * business info when present, otherwise from personal account info.
     */
    public static EverestUserReaction create(CommentContext commentContext) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = false;
        everestUserReaction.disliked = false;
        everestUserReaction.spammed = false;
        everestUserReaction.verified = commentContext.hasBusinessAccountInfo() ? commentContext.getBusinessAccountInfo().getIsVerified() : commentContext.getAccountInfo().getIsVerified();

        return everestUserReaction;
    }

    /**
     * Spammed is always false here, and verified is read from the business account info directly,
     * with no presence check and no personal-account fallback.
     */
    public static EverestUserReaction create(ReactionDetailsResponse reactionDetailsResponse) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = reactionDetailsResponse.getLiked();
        everestUserReaction.disliked = reactionDetailsResponse.getDisliked();
        everestUserReaction.spammed = false;
        everestUserReaction.verified = reactionDetailsResponse.getBusinessAccountInfo().getIsVerified();

        return everestUserReaction;
    }

    /**
     * Mirrors the ReactionDetailsResponse factory: liked and disliked are copied, spammed is
     * forced false, and verified comes only from the business account info.
     */
    public static EverestUserReaction create(ReactionDetails reactionDetails) {
        EverestUserReaction everestUserReaction = new EverestUserReaction();

        everestUserReaction.liked = reactionDetails.isLiked();
        everestUserReaction.disliked = reactionDetails.isDisliked();
        everestUserReaction.spammed = false;
        everestUserReaction.verified = reactionDetails.getBusinessAccountInfo().getIsVerified();

        return everestUserReaction;
    }

}
