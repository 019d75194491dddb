/*
 * Holds a request that names one reply by post URI, comment id and reply id, along with owner id,
 * account id and account type, all strings. Callers get a ReplyRequestBuilder from newBuilder. Its
 * setters call copyOnWrite and then the private setters, which reject null. dynamicMethod gives
 * the protobuf lite runtime instances, builders, the field layout, the default instance and a
 * parser that is built once.
 */
package app.comment;

import java.util.Objects;

public final class ReplyRequest extends
        com.google.protobuf.GeneratedMessageLite<
                ReplyRequest, ReplyRequest.ReplyRequestBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * All six strings start empty, so a field that is never set is encoded and read back as ""
     * rather than null.
     */
    private ReplyRequest() {
        postUri_ = "";
        commentId_ = "";
        replyId_ = "";
        ownerId_ = "";
        accountId_ = "";
        accountType_ = "";
    }

    /**
     * Field numbers 1 to 6 identify the fields on the wire; changing one breaks compatibility with
     * any peer encoding this message the old way.
     */
    public static final int POST_URI_FIELD_NUMBER = 1;
    private String postUri_;

    private void setPostUri(
            String value) {
        // Throws NullPointerException before assigning, so a null from the builder fails at the
        // setter call instead of during serialization.
        Objects.requireNonNull(value);

        postUri_ = value;
    }

    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private String commentId_;

    private void setCommentId(
            String value) {
        Objects.requireNonNull(value);

        commentId_ = value;
    }

    public static final int REPLY_ID_FIELD_NUMBER = 3;
    private String replyId_;

    public static final int OWNER_ID_FIELD_NUMBER = 4;
    private String ownerId_;

    public static final int ACCOUNT_ID_FIELD_NUMBER = 5;
    private String accountId_;

    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 6;
    private String accountType_;

    /**
     * Same null rule as the other string setters; there is no further validation, so an empty
     * string is accepted.
     */
    private void setReplyId(
            String value) {
        Objects.requireNonNull(value);

        replyId_ = value;
    }

    private void setAccountId(
            String value) {
        Objects.requireNonNull(value);

        accountId_ = value;
    }

    private void setAccountType(
            String value) {
        Objects.requireNonNull(value);

        accountType_ = value;
    }

    /**
     * Starts a builder from DEFAULT_INSTANCE; the cast narrows the generic builder type that
     * createBuilder returns.
     */
    public static ReplyRequest.ReplyRequestBuilder newBuilder() {
        return (ReplyRequest.ReplyRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class ReplyRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            ReplyRequest, ReplyRequest.ReplyRequestBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        public ReplyRequest.ReplyRequestBuilder setReplyId(
                String value) {
            // copyOnWrite separates the builder's instance from the shared default instance and
            // from any message already built, before the private setter changes it.
            copyOnWrite();
            instance.setReplyId(value);
            return this;
        }

        public ReplyRequest.ReplyRequestBuilder setAccountId(
                String value) {
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }

        public ReplyRequest.ReplyRequestBuilder setAccountType(
                String value) {
            copyOnWrite();
            instance.setAccountType(value);
            return this;
        }

        public ReplyRequest.ReplyRequestBuilder setCommentId(
                String value) {
            copyOnWrite();
            instance.setCommentId(value);
            return this;
        }

        public ReplyRequest.ReplyRequestBuilder setPostUri(
                String value) {
            copyOnWrite();
            instance.setPostUri(value);
            return this;
        }

        /**
         * Private; builders come from newBuilder or from the runtime's NEW_BUILDER case.
         */
        private ReplyRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReplyRequest();
            }
            case NEW_BUILDER: {
                return new ReplyRequest.ReplyRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names in declaration order. The runtime finds the private fields by these
                // strings, so a renamed field must be renamed here too.
                Object[] objects = new Object[]{
                        "postUri_",
                        "commentId_",
                        "replyId_",
                        "ownerId_",
                        "accountId_",
                        "accountType_",
                };
                String info = "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER ensures that racing first callers
                // share one parser.
                com.google.protobuf.Parser<ReplyRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ReplyRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No required fields, so this returns 1 regardless of content.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    private static final ReplyRequest DEFAULT_INSTANCE;

    static {
        // Runs at class load, before newBuilder can use DEFAULT_INSTANCE as the builder's starting
        // point.
        DEFAULT_INSTANCE = new ReplyRequest();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ReplyRequest.class, DEFAULT_INSTANCE);
    }

    public static ReplyRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReplyRequest> PARSER;
}
