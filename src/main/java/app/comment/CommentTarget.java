/*
 * Immutable protobuf-lite message pointing at one comment by post URI and comment id, together
 * with the business account's AccountInfo2. It is made through newBuilder, whose setters copy on
 * write and delegate to private setters that reject null. Parsing and serialization run through
 * dynamicMethod, with one parser created on first use.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentTarget extends GeneratedMessageLite<CommentTarget, CommentTarget.CommentTargetBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 3;
    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private static final CommentTarget DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 1;
    /**
     * Null until set; after a successful set it cannot return to null through the builder.
     */
    private AccountInfo2 businessAccountInfo_;
    private String commentId_ = "";
    /**
     * Starts empty rather than null, the protobuf string default.
     */
    private String postUri_ = "";

    static {
        CommentTarget commentTarget = new CommentTarget();
        DEFAULT_INSTANCE = commentTarget;
        GeneratedMessageLite.registerDefaultInstance(CommentTarget.class, commentTarget);
    }

    private CommentTarget() {
    }

    public static CommentTarget getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CommentTargetBuilder newBuilder() {
        // createBuilder routes through dynamicMethod's NEW_BUILDER case, so the cast always holds.
        return (CommentTargetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() serves as a null check that throws before assignment.
        accountInfo2.getClass();
        this.businessAccountInfo_ = accountInfo2;
    }

    private void setCommentId(String value) {
        // Only null is rejected; an empty comment id is kept as given.
        value.getClass();
        this.commentId_ = value;
    }

    private void setPostUri(String value) {
        value.getClass();
        this.postUri_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentTarget();
            case NEW_BUILDER:
                return new CommentTargetBuilder();
            case BUILD_MESSAGE_INFO:
                // Names in field-number order (1 postUri_, 2 commentId_, 3 businessAccountInfo_);
                // keep this list aligned with the schema string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\u0208\003\011", new Object[]{"postUri_", "commentId_", "businessAccountInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // Double-checked locking ensures that racing first calls end up sharing a single
                // parser.
                if (parser == null) {
                    synchronized (CommentTarget.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class CommentTargetBuilder extends GeneratedMessageLite.Builder<CommentTarget, CommentTargetBuilder> implements MessageLiteOrBuilder {
        public CommentTargetBuilder setBusinessAccountInfo(AccountInfo2 accountInfo2) {
            // Copies a previously built message before the write, so it stays unchanged.
            copyOnWrite();
            this.instance.setBusinessAccountInfo(accountInfo2);
            return this;
        }

        public CommentTargetBuilder setCommentId(String value) {
            copyOnWrite();
            this.instance.setCommentId(value);
            return this;
        }

        public CommentTargetBuilder setPostUri(String value) {
            copyOnWrite();
            this.instance.setPostUri(value);
            return this;
        }

        private CommentTargetBuilder() {
            // Begins from the shared default instance, so unset fields read as empty or null.
            super(CommentTarget.DEFAULT_INSTANCE);
        }
    }
}
