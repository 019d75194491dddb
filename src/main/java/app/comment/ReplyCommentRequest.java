/*
 * Immutable protobuf-lite request describing a reply to a comment: the post URI, comment and reply
 * ids, an acting account, the reply content as TextWithMetadata, a reply type stored as an enum
 * number, and an optional business account. Callers build it with newBuilder() and chained
 * setters. Each setter copies the builder's working instance if needed, then calls a private
 * setter on the message that rejects null before writing. The class-load block registers the
 * default instance. dynamicMethod serves the runtime's requests for instances, builders, schema
 * and the shared, lazily created parser.
 */
package app.comment;

public final class ReplyCommentRequest extends com.google.protobuf.GeneratedMessageLite<ReplyCommentRequest, ReplyCommentRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ACCOUNT_INFO_FIELD_NUMBER = 5;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 8;
    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    private static final ReplyCommentRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 2;
    public static final int REPLY_FIELD_NUMBER = 6;
    public static final int REPLY_ID_FIELD_NUMBER = 4;
    public static final int REPLY_TYPE_FIELD_NUMBER = 7;
    private AccountInfo2 accountInfo_;
    private AccountInfo2 businessAccountInfo_;
    private String postUri_;
    private String commentId_;
    private String replyId_;
    /**
     * Holds the enum's numeric value, not the enum object. Zero until a type is set.
     */
    private int replyType_;
    /**
     * Null until set through setReply or setReplyBuilder.
     */
    private TextWithMetadata reply_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ReplyCommentRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The message is copied first if already built, so earlier results of build() keep their
         * old reply.
         */
        public Builder setReply(TextWithMetadata textWithMetadata) { copyOnWrite(); this.instance.setReply(textWithMetadata); return this; }
        public Builder setReplyId(String value) { copyOnWrite(); this.instance.setReplyId(value); return this; }
        /**
         * The enum is converted to its number by the private setter below.
         */
        public Builder setReplyType(ReplyType replyType) { copyOnWrite(); this.instance.setReplyType(replyType); return this; }
        public Builder setBusinessAccountInfo(AccountInfo2 accountInfo2) { copyOnWrite(); this.instance.setBusinessAccountInfo(accountInfo2); return this; }
        public Builder setCommentId(String value) { copyOnWrite(); this.instance.setCommentId(value); return this; }
        public Builder setPostUri(String value) { copyOnWrite(); this.instance.setPostUri(value); return this; }
        /**
         * buildPartial snapshots the given builder without the initialization check. Edits made to
         * that builder afterwards do not reach this request unless it is passed in again.
         */
        public Builder setReplyBuilder(TextWithMetadata.Builder builder) { copyOnWrite(); this.instance.setReply(builder.buildPartial()); return this; }
        private Builder() { super(ReplyCommentRequest.DEFAULT_INSTANCE); }
    }

    static {
        ReplyCommentRequest replyCommentRequest = new ReplyCommentRequest();
        DEFAULT_INSTANCE = replyCommentRequest;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ReplyCommentRequest.class, replyCommentRequest);
    }

    /**
     * Strings start empty, so a request built without them still returns non-null ids.
     */
    private ReplyCommentRequest() {
        this.postUri_ = "";
        this.commentId_ = "";
        this.replyId_ = "";
    }

    public static ReplyCommentRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Every builder starts from the default instance. Unset strings stay empty, message fields
        // stay null and replyType stays 0.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() throws NullPointerException on null, so the field keeps its previous value.
        accountInfo2.getClass();
        this.businessAccountInfo_ = accountInfo2;
    }

    private void setCommentId(String value) {
        value.getClass();
        this.commentId_ = value;
    }

    private void setPostUri(String value) {
        value.getClass();
        this.postUri_ = value;
    }

    private void setReply(TextWithMetadata textWithMetadata) {
        // Same null rejection as the other setters. The reply is stored as given.
        textWithMetadata.getClass();
        this.reply_ = textWithMetadata;
    }

    private void setReplyId(String value) {
        value.getClass();
        this.replyId_ = value;
    }

    private void setReplyType(ReplyType replyType) {
        // A null argument throws NullPointerException at getNumber(), before the field is written.
        this.replyType_ = replyType.getNumber();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReplyCommentRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These names are resolved against the Java fields and read in the order the info
                // string expects. Adding a field requires updating both.
                Object[] objects = new Object[]{"postUri_", "commentId_", "replyId_", "accountInfo_", "reply_", "replyType_", "businessAccountInfo_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\007\000\000\002\010\007\000\000\000\002\u0208\003\u0208\004\u0208\005\011\006\011\007\004\010\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking ensures a single parser is created and shared by all
                // callers.
                com.google.protobuf.Parser replyCommentRequest = PARSER;
                if (replyCommentRequest == null) {
                    synchronized (ReplyCommentRequest.class) {
                        replyCommentRequest = PARSER;
                        if (replyCommentRequest == null) {
                            replyCommentRequest = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = replyCommentRequest;
                        }
                    }
                }
                return replyCommentRequest;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, so build() and parsing never reject a request for
                // missing fields.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
