/*
 * Flattens one reaction record into plain fields: who reacted to which content, how and when, plus
 * that account's name, type, image and verification state. Only the account fields have getters.
 */
package com.norvofen.everestdb.entities;

import app.comment.ReactionInfo;

public class ContentReactionUser {
    private String appId;
    private String contentId;
    private String summary;
    private String reactionType;
    private String accountId;
    private long time;
    private String accountName;
    private String accountType;
    private String accountImage;
    private boolean isVerified;
    private boolean isSuspended;

    /**
     * contentId comes from the caller rather than from reactionInfo; every other field is read
     * from the record and its nested user info.
     */
    public static ContentReactionUser create(ReactionInfo reactionInfo, String contentId) {
        ContentReactionUser contentRecord = new ContentReactionUser();
        contentRecord.appId = reactionInfo.getAppId();
        contentRecord.contentId = contentId;
        contentRecord.accountId = reactionInfo.getAccountId();
        // Keeps the reaction type as its enum constant's name rather than the enum itself, so the
        // field stays a plain string.
        contentRecord.reactionType = reactionInfo.getReactionType().name();
        contentRecord.time = reactionInfo.getTime();
        contentRecord.summary = reactionInfo.getSummary();
        contentRecord.accountName = reactionInfo.getReactionUserInfo().getAccountName();
        contentRecord.accountType = reactionInfo.getReactionUserInfo().getAccountType();
        // The image URL is unwrapped with getValue, the same accessor the comment mappings use for
        // server images.
        contentRecord.accountImage = reactionInfo.getReactionUserInfo().getAccountImage().getValue();
        contentRecord.isVerified = reactionInfo.getReactionUserInfo().getIsVerified();
        contentRecord.isSuspended = reactionInfo.getReactionUserInfo().getIsSuspended();
        return contentRecord;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountImage() {
        return accountImage;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isVerified() {
        return isVerified;
    }
}
