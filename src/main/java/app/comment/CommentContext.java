/*
 * Immutable protobuf-lite message that identifies a comment context: app id, post URI, comment and
 * reply ids, an acting account, an optional business account and a post-owner business id. When
 * the class loads, it creates one default instance and registers it with the protobuf runtime. The
 * runtime then calls dynamicMethod to get fresh instances, builders, the schema description and a
 * lazily built, shared parser. Getters read the fields directly. For message-typed fields, the
 * getters substitute AccountInfo2's default instead of returning null.
 */
package app.comment;

public final class CommentContext extends com.google.protobuf.GeneratedMessageLite<CommentContext, CommentContext.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ACCOUNT_INFO_FIELD_NUMBER = 5;
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    private static final CommentContext DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request. It is volatile so the double-checked lock in
     * dynamicMethod publishes a fully constructed parser to other threads.
     */
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 7;
    public static final int POST_URI_FIELD_NUMBER = 2;
    public static final int REPLY_ID_FIELD_NUMBER = 4;
    /**
     * Message-typed fields stay null until a value is stored. Getters hide that null, and
     * hasBusinessAccountInfo exposes it.
     */
    private AccountInfo2 accountInfo_;
    /**
     * String fields start as the empty string, so a fresh or default instance never returns null
     * from their getters.
     */
    private String appId_ = "";
    private AccountInfo2 businessAccountInfo_;
    private String commentId_ = "";
    private String postOwnerBusinessId_ = "";
    private String postUri_ = "";
    private String replyId_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentContext, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() { super(CommentContext.DEFAULT_INSTANCE); }
    }

    static {
        // This block must finish before any builder exists, because the Builder constructor and
        // GET_DEFAULT_INSTANCE both read DEFAULT_INSTANCE.
        CommentContext commentContext = new CommentContext();
        DEFAULT_INSTANCE = commentContext;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CommentContext.class, commentContext);
    }

    private CommentContext() {
    }

    public static CommentContext getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public AccountInfo2 getAccountInfo() {
        AccountInfo2 accountInfo2 = this.accountInfo_;
        // Returns the shared default when unset, so an unset account and an empty one read the
        // same here.
        return accountInfo2 == null ? AccountInfo2.getDefaultInstance() : accountInfo2;
    }

    public String getAppId() {
        return this.appId_;
    }

    public AccountInfo2 getBusinessAccountInfo() {
        AccountInfo2 accountInfo2 = this.businessAccountInfo_;
        return accountInfo2 == null ? AccountInfo2.getDefaultInstance() : accountInfo2;
    }

    public String getCommentId() {
        return this.commentId_;
    }

    public String getPostOwnerBusinessId() {
        return this.postOwnerBusinessId_;
    }

    public String getPostUri() {
        return this.postUri_;
    }

    public String getReplyId() {
        return this.replyId_;
    }

    /**
     * True once any business account has been stored, even if the stored value is itself a default
     * instance.
     */
    public boolean hasBusinessAccountInfo() {
        return this.businessAccountInfo_ != null;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentContext();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime resolves these names against the Java fields and pairs them, in
                // order, with the encoded info string. Renaming or reordering a field means
                // changing both together.
                Object[] objects = new Object[]{"appId_", "postUri_", "commentId_", "replyId_", "accountInfo_", "businessAccountInfo_", "postOwnerBusinessId_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\007\000\000\001\007\007\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\011\006\011\007\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser commentContext = PARSER;
                if (commentContext == null) {
                    synchronized (CommentContext.class) {
                        commentContext = PARSER;
                        if (commentContext == null) {
                            commentContext = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = commentContext;
                        }
                    }
                }
                return commentContext;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so build() and parsing never reject
                // it for missing fields.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // The runtime should not ask for anything else, so any other request fails loudly.
                throw new UnsupportedOperationException();
        }
    }
}
