/*
 * Holds one comment as a protobuf-lite message: the app and post it belongs to, its text, its
 * account and optional business account, reaction and reply counts, status, and the liked,
 * disliked and spammed flags. Values go in only through Builder, whose setters call copyOnWrite
 * and then the private setters. The getters replace unset messages with default instances and
 * unknown enum numbers with UNRECOGNIZED. dynamicMethod is the entry point the protobuf library
 * uses to create instances and builders, describe the fields and share one lazily made parser.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

public final class Comment2 extends GeneratedMessageLite<Comment2, Comment2.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers, one per field from 1 to 18; they must stay stable for data already
     * encoded.
     */
    public static final int ACCOUNT_INFO_FIELD_NUMBER = 6;
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 7;
    public static final int BUSINESS_COMMENT_FIELD_NUMBER = 15;
    public static final int COMMENT_TYPE_FIELD_NUMBER = 5;
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int DISLIKED_FIELD_NUMBER = 17;
    public static final int DISLIKES_FIELD_NUMBER = 9;
    public static final int EDITED_FIELD_NUMBER = 14;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int LIKED_FIELD_NUMBER = 16;
    public static final int LIKES_FIELD_NUMBER = 8;
    public static final int POST_URI_FIELD_NUMBER = 3;
    public static final int REPLIES_FIELD_NUMBER = 11;
    public static final int SPAMMED_FIELD_NUMBER = 18;
    public static final int SPAMS_FIELD_NUMBER = 10;
    public static final int STATUS_FIELD_NUMBER = 12;
    public static final int TIMESTAMP_FIELD_NUMBER = 13;
    private static final Comment2 DEFAULT_INSTANCE;
    private static volatile Parser<Comment2> PARSER;
    /**
     * Strings start empty and the setters reject null, so the string getters never return null.
     */
    private String appId_ = "";
    private String id_ = "";
    private String postUri_ = "";
    /**
     * Message fields stay null until set; their getters return the type's default instance in that
     * case.
     */
    private StringValue content_;
    /**
     * Enums are stored as plain numbers; getCommentType and getStatus turn them back into
     * constants.
     */
    private int commentType_;
    private AccountInfo accountInfo_;
    private AccountInfo businessAccountInfo_;
    /**
     * Counts are 64-bit longs stored as given; the boolean flags further down are stored
     * separately from them.
     */
    private long likes_;
    private long dislikes_;
    private long spams_;
    private long replies_;
    private int status_;
    private long timestamp_;
    private boolean edited_;
    private boolean businessComment_;
    private boolean liked_;
    private boolean disliked_;
    private boolean spammed_;

    static {
        Comment2 defaultInstance = new Comment2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Comment2.class, defaultInstance);
    }

    private Comment2() {
    }

    public static Comment2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getAppId() {
        return appId_;
    }

    public String getId() {
        return id_;
    }

    public String getPostUri() {
        return postUri_;
    }

    public StringValue getContent() {
        return content_ == null ? StringValue.getDefaultInstance() : content_;
    }

    public CommentType getCommentType() {
        // forNumber returns null for an unknown number, which is shown as UNRECOGNIZED; for
        // example, a stored 3 yields UNRECOGNIZED and a stored 0 yields TEXT.
        CommentType result = CommentType.forNumber(commentType_);
        return result == null ? CommentType.UNRECOGNIZED : result;
    }

    public AccountInfo getAccountInfo() {
        // Never null: an unset account reads as the AccountInfo default, whose strings are all
        // empty. There is no has method for this field.
        return accountInfo_ == null ? AccountInfo.getDefaultInstance() : accountInfo_;
    }

    public AccountInfo getBusinessAccountInfo() {
        return businessAccountInfo_ == null ? AccountInfo.getDefaultInstance() : businessAccountInfo_;
    }

    /**
     * The only presence check here. It tells an unset business account apart from one set to
     * default values, which getBusinessAccountInfo cannot do.
     */
    public boolean hasBusinessAccountInfo() {
        return businessAccountInfo_ != null;
    }

    public long getLikes() {
        return likes_;
    }

    public long getDislikes() {
        return dislikes_;
    }

    public long getSpams() {
        return spams_;
    }

    public long getReplies() {
        return replies_;
    }

    public CommentStatus getStatus() {
        // Uses the same mapping as getCommentType: 0, 1 and 2 give APPROVED, SPAM and DELETED, and
        // any other number gives UNRECOGNIZED.
        CommentStatus result = CommentStatus.forNumber(status_);
        return result == null ? CommentStatus.UNRECOGNIZED : result;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public boolean isEdited() {
        return edited_;
    }

    public boolean isBusinessComment() {
        return businessComment_;
    }

    public boolean isLiked() {
        return liked_;
    }

    public boolean isDisliked() {
        return disliked_;
    }

    public boolean isSpammed() {
        return spammed_;
    }

    private void setAppId(String value) {
        // Throws NullPointerException on null before the assignment, leaving the old value in
        // place.
        value.getClass();
        appId_ = value;
    }

    private void setId(String value) {
        value.getClass();
        id_ = value;
    }

    private void setPostUri(String value) {
        value.getClass();
        postUri_ = value;
    }

    private void setContent(StringValue value) {
        value.getClass();
        content_ = value;
    }

    private void setCommentType(CommentType value) {
        // Stores only the number. Passing UNRECOGNIZED stores -1, which getCommentType then reads
        // back as UNRECOGNIZED, and a null value throws NullPointerException.
        commentType_ = value.getNumber();
    }

    private void setAccountInfo(AccountInfo value) {
        value.getClass();
        accountInfo_ = value;
    }

    private void setBusinessAccountInfo(AccountInfo value) {
        value.getClass();
        businessAccountInfo_ = value;
    }

    private void setLikes(long value) {
        likes_ = value;
    }

    private void setDislikes(long value) {
        dislikes_ = value;
    }

    private void setSpams(long value) {
        spams_ = value;
    }

    private void setReplies(long value) {
        replies_ = value;
    }

    private void setStatus(CommentStatus value) {
        // Works like setCommentType: only the number is stored, so setStatus(SPAM) keeps 1.
        status_ = value.getNumber();
    }

    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    private void setEdited(boolean value) {
        edited_ = value;
    }

    private void setBusinessComment(boolean value) {
        businessComment_ = value;
    }

    private void setLiked(boolean value) {
        liked_ = value;
    }

    private void setDisliked(boolean value) {
        disliked_ = value;
    }

    private void setSpammed(boolean value) {
        spammed_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Hands the library an empty message to fill when parsing or copying.
            case NEW_MUTABLE_INSTANCE:
                return new Comment2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names listed by field number from 1 to 18; the encoded string that follows
                // matches them by position, so both must change together when a field is added.
                Object[] objects = {"appId_", "id_", "postUri_", "content_", "commentType_", "accountInfo_", "businessAccountInfo_", "likes_", "dislikes_", "spams_", "replies_", "status_", "timestamp_", "edited_", "businessComment_", "liked_", "disliked_", "spammed_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\022\000\000\001\022\022\000\000\000\001\u0208\002\u0208\003\u0208\004\011\005\014\006\011\007\011\010\002\011\002\012\002\013\002\014\014\015\002\016\007\017\007\020\007\021\007\022\007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates the parser lazily. The volatile read skips the lock once PARSER is set,
                // and the second check under the class lock keeps racing threads from making two.
                Parser<Comment2> parser = PARSER;
                if (parser == null) {
                    synchronized (Comment2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, so the memoizing set request has nothing to record.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Every Builder setter calls copyOnWrite before writing, so messages already built from this
     * builder stay unchanged, and returns the builder for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Comment2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setPostUri(String value) {
            copyOnWrite();
            instance.setPostUri(value);
            return this;
        }

        public Builder setContent(StringValue value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder setCommentType(CommentType value) {
            copyOnWrite();
            instance.setCommentType(value);
            return this;
        }

        /**
         * Stores the account as given, replacing any earlier one; null throws
         * NullPointerException.
         */
        public Builder setAccountInfo(AccountInfo value) {
            copyOnWrite();
            instance.setAccountInfo(value);
            return this;
        }

        public Builder setBusinessAccountInfo(AccountInfo value) {
            copyOnWrite();
            instance.setBusinessAccountInfo(value);
            return this;
        }

        public Builder setLikes(long value) {
            copyOnWrite();
            instance.setLikes(value);
            return this;
        }

        public Builder setDislikes(long value) {
            copyOnWrite();
            instance.setDislikes(value);
            return this;
        }

        public Builder setSpams(long value) {
            copyOnWrite();
            instance.setSpams(value);
            return this;
        }

        public Builder setReplies(long value) {
            copyOnWrite();
            instance.setReplies(value);
            return this;
        }

        public Builder setStatus(CommentStatus value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setEdited(boolean value) {
            copyOnWrite();
            instance.setEdited(value);
            return this;
        }

        public Builder setBusinessComment(boolean value) {
            copyOnWrite();
            instance.setBusinessComment(value);
            return this;
        }

        public Builder setLiked(boolean value) {
            copyOnWrite();
            instance.setLiked(value);
            return this;
        }

        public Builder setDisliked(boolean value) {
            copyOnWrite();
            instance.setDisliked(value);
            return this;
        }

        public Builder setSpammed(boolean value) {
            copyOnWrite();
            instance.setSpammed(value);
            return this;
        }
    }
}
