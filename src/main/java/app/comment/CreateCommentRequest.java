/*
 * Request message for creating a comment. It carries the post URI, the comment ID, the creator's
 * and a business account's AccountInfo2, the CommentText body and a numeric comment type. Callers
 * fill it through Builder, whose setters copy on write and delegate to the private instance
 * setters. dynamicMethod supplies the library with instances, builders, the field layout and a
 * lazily built parser, using DEFAULT_INSTANCE as the empty template for all of them.
 */
package app.comment;

public final class CreateCommentRequest extends com.google.protobuf.GeneratedMessageLite<CreateCommentRequest, CreateCommentRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private CreateCommentRequest() {
    }

    public static final int POST_URI_FIELD_NUMBER = 1;
    /**
     * Initialized inline rather than in the constructor. An empty string means the field is unset.
     */
    private String postUri_ = "";

    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private String commentId_ = "";

    public static final int ACCOUNT_INFO_FIELD_NUMBER = 3;
    /**
     * Message fields stay null until set, unlike strings, which default to empty.
     */
    private AccountInfo2 accountInfo_;

    public static final int COMMENT_FIELD_NUMBER = 4;
    private CommentText comment_;

    public static final int COMMENT_TYPE_FIELD_NUMBER = 5;
    /**
     * Holds the number taken from ReplyType.getNumber(), not the enum itself, and stays 0 when
     * never set.
     */
    private int commentType_;

    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    private AccountInfo2 businessAccountInfo_;

    public static CreateCommentRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<CreateCommentRequest, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPostUri(String value) {
            copyOnWrite();
            instance.setPostUri(value);
            return this;
        }

        public Builder setBusinessAccountInfo(AccountInfo2 value) {
            copyOnWrite();
            instance.setBusinessAccountInfo(value);
            return this;
        }

        public Builder setComment(CommentText value) {
            copyOnWrite();
            instance.setComment(value);
            return this;
        }

        public Builder setCommentId(String value) {
            copyOnWrite();
            instance.setCommentId(value);
            return this;
        }

        public Builder setCommentType(ReplyType value) {
            copyOnWrite();
            instance.setCommentType(value);
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CreateCommentRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "postUri_",
                        "commentId_",
                        "accountInfo_",
                        "comment_",
                        "commentType_",
                        "businessAccountInfo_",
                };
                // Layout string read alongside objects. Keep it in step with the six names above
                // when fields change.
                String info = "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\011\004\011\005\004\006\011";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The unlocked read serves the common case, and the
                // re-read inside the lock stops two threads from each building a parser.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CreateCommentRequest.class) {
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
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private void setPostUri(String value) {
        value.getClass();
        this.postUri_ = value;
    }


    private void setCommentId(String value) {
        value.getClass();
        this.commentId_ = value;
    }

    private void setComment(CommentText value) {
        value.getClass();
        comment_ = value;
    }

    private void setCommentType(ReplyType value) {
        // No explicit null check is needed here because a null value throws NullPointerException
        // at getNumber().
        commentType_ = value.getNumber();
    }


    private void setBusinessAccountInfo(AccountInfo2 value) {
        // Rejects null, so businessAccountInfo_ is null only while unset.
        value.getClass();
        businessAccountInfo_ = value;
    }

    private static final CreateCommentRequest DEFAULT_INSTANCE = new CreateCommentRequest();

    static {
        // Runs once at class load, after DEFAULT_INSTANCE has been assigned above, and lets the
        // library find the default instance by class.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CreateCommentRequest.class, DEFAULT_INSTANCE);
    }

}
