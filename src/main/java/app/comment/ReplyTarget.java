/*
 * Identifies what a reply is aimed at: app ID, post URI, comment ID, the acting account, an
 * optional business account and the post owner's business ID. It exposes getters only, and its
 * Builder has no setters, so instances come from parsing or from the default instance. String
 * getters return empty strings when a field is unset, and message getters return AccountInfo2's
 * default instance. hasBusinessAccountInfo tells an absent business account from an empty one.
 */
package app.comment;

public final class ReplyTarget extends com.google.protobuf.GeneratedMessageLite<ReplyTarget, ReplyTarget.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private ReplyTarget() {
        // All four strings start empty, so an unset field reads as the empty string.
        appId_ = "";
        postUri_ = "";
        commentId_ = "";
        postOwnerBusinessId_ = "";
    }

    public static final int APP_ID_FIELD_NUMBER = 1;
    private String appId_;

    public String getAppId() {
        return appId_;
    }

    public static final int POST_URI_FIELD_NUMBER = 2;
    private String postUri_;

    public String getPostUri() {
        return postUri_;
    }

    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    private String commentId_;

    public String getCommentId() {
        return commentId_;
    }

    public static final int ACCOUNT_INFO_FIELD_NUMBER = 4;
    private AccountInfo2 accountInfo_;

    public AccountInfo2 getAccountInfo() {
        // Substitutes AccountInfo2's default instance when the field is unset.
        return accountInfo_ == null ? AccountInfo2.getDefaultInstance() : accountInfo_;
    }

    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
    private AccountInfo2 businessAccountInfo_;

    public boolean hasBusinessAccountInfo() {
        // Presence check for the business account. Use it before relying on
        // getBusinessAccountInfo, which returns a default instance when the account is absent.
        return businessAccountInfo_ != null;
    }

    public AccountInfo2 getBusinessAccountInfo() {
        return businessAccountInfo_ == null ? AccountInfo2.getDefaultInstance() : businessAccountInfo_;
    }

    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 6;
    private String postOwnerBusinessId_;

    public String getPostOwnerBusinessId() {
        return postOwnerBusinessId_;
    }

    public static ReplyTarget getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser PARSER;

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<ReplyTarget, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReplyTarget();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "appId_",
                        "postUri_",
                        "commentId_",
                        "accountInfo_",
                        "businessAccountInfo_",
                        "postOwnerBusinessId_",
                };
                // Layout for the six fields, in the same order as the names in objects.
                String info = "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\011\005\011\006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyTarget.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No field is required, so the message reports itself initialized without
                // checking.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Shared empty target that builders copy from and that the parser uses as its template.
     */
    private static final ReplyTarget DEFAULT_INSTANCE = new ReplyTarget();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ReplyTarget.class, DEFAULT_INSTANCE);
    }

}
