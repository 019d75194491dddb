/*
 * Immutable protobuf-lite message that locates a comment or reply by post URI, comment id and
 * reply id, with an acting account and an optional business account. Callers get a Builder from
 * newBuilder(). Each builder setter copies the builder's working instance if needed, then
 * delegates to a private setter on the message, which rejects null before writing the field. The
 * class-load block registers the default instance. dynamicMethod serves the runtime's requests for
 * instances, builders, schema and a lazily created parser.
 */
package app.comment;

public final class CommentLocator extends com.google.protobuf.GeneratedMessageLite<CommentLocator, CommentLocator.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ACCOUNT_INFO_FIELD_NUMBER = 4;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private static final CommentLocator DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 1;
    public static final int REPLY_ID_FIELD_NUMBER = 3;
    /**
     * Account fields are null until set. Strings are assigned in the constructor, so they are
     * never null on a new instance.
     */
    private AccountInfo2 accountInfo_;
    private AccountInfo2 businessAccountInfo_;
    private String postUri_;
    private String commentId_;
    private String replyId_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentLocator, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * copyOnWrite runs before each write, so a message already returned by build() is copied
         * rather than changed; the builder then mutates only its own instance.
         */
        public Builder setBusinessAccountInfo(AccountInfo2 accountInfo2) { copyOnWrite(); this.instance.setBusinessAccountInfo(accountInfo2); return this; }
        public Builder setCommentId(String value) { copyOnWrite(); this.instance.setCommentId(value); return this; }
        public Builder setPostUri(String value) { copyOnWrite(); this.instance.setPostUri(value); return this; }
        public Builder setReplyId(String value) { copyOnWrite(); this.instance.setReplyId(value); return this; }
        private Builder() { super(CommentLocator.DEFAULT_INSTANCE); }
    }

    static {
        CommentLocator commentLocator = new CommentLocator();
        DEFAULT_INSTANCE = commentLocator;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CommentLocator.class, commentLocator);
    }

    /**
     * A new instance, including the default and every parser-created one, starts with empty
     * strings rather than null.
     */
    private CommentLocator() {
        this.postUri_ = "";
        this.commentId_ = "";
        this.replyId_ = "";
    }

    public static CommentLocator getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Every builder starts from the empty default instance. Fields not set keep their defaults
        // (empty strings, null accounts).
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() throws NullPointerException on a null argument, so a null is rejected before
        // the field changes.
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

    private void setReplyId(String value) {
        value.getClass();
        this.replyId_ = value;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentLocator();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These names must match the Java fields exactly and follow the order the info
                // string expects. Adding or renaming a field requires updating both.
                Object[] objects = new Object[]{"postUri_", "commentId_", "replyId_", "accountInfo_", "businessAccountInfo_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\u0208\004\011\005\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking builds a single parser for the class. The second read
                // inside the lock stops two threads from each creating one.
                com.google.protobuf.Parser commentLocator = PARSER;
                if (commentLocator == null) {
                    synchronized (CommentLocator.class) {
                        commentLocator = PARSER;
                        if (commentLocator == null) {
                            commentLocator = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = commentLocator;
                        }
                    }
                }
                return commentLocator;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Constant 1 means the message always counts as initialized, so no required-field
                // check is ever made.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
