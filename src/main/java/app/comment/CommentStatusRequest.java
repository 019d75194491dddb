/*
 * Immutable protobuf-lite request naming one comment by post URI and comment id, with a status
 * number, an account id and the business account's AccountInfo2. The builder from newBuilder has
 * setters for post URI, comment id and business account info. Each setter copies on write and
 * forwards to a private, null-checking setter. status_ and accountId_ have no builder setter here,
 * so they are written by the runtime, for example while parsing.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentStatusRequest extends GeneratedMessageLite<CommentStatusRequest, CommentStatusRequest.CommentStatusRequestBuilder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_ID_FIELD_NUMBER = 4;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private static final CommentStatusRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 3;
    /**
     * Null until set; the setter rejects null, so once set it stays non-null.
     */
    private AccountInfo2 businessAccountInfo_;
    private String commentId_ = "";
    private String postUri_ = "";
    /**
     * Starts empty, the protobuf string default, and stays so unless the runtime fills it.
     */
    private String accountId_ = "";
    /**
     * Plain int holding the status number, zero by default.
     */
    private int status_;

    static {
        CommentStatusRequest commentStatusRequest = new CommentStatusRequest();
        DEFAULT_INSTANCE = commentStatusRequest;
        GeneratedMessageLite.registerDefaultInstance(CommentStatusRequest.class, commentStatusRequest);
    }

    private CommentStatusRequest() {
    }

    public static CommentStatusRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CommentStatusRequestBuilder newBuilder() {
        // The cast is safe because dynamicMethod's NEW_BUILDER case creates exactly this builder
        // type.
        return (CommentStatusRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() throws NullPointerException on null, so a null account info never reaches the
        // field.
        accountInfo2.getClass();
        this.businessAccountInfo_ = accountInfo2;
    }

    private void setCommentId(String value) {
        // Only null is rejected; an empty comment id is stored as given.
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
                return new CommentStatusRequest();
            case NEW_BUILDER:
                return new CommentStatusRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Names in field-number order 1 to 5: postUri_, commentId_, status_, accountId_,
                // businessAccountInfo_. The constants above are declared in another order but are
                // numbered to match this list.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\004\004\u0208\005\011", new Object[]{"postUri_", "commentId_", "status_", "accountId_", "businessAccountInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // Checked again under the lock so only one parser is ever stored.
                if (parser == null) {
                    synchronized (CommentStatusRequest.class) {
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

    public static final class CommentStatusRequestBuilder extends GeneratedMessageLite.Builder<CommentStatusRequest, CommentStatusRequestBuilder> implements MessageLiteOrBuilder {
        public CommentStatusRequestBuilder setBusinessAccountInfo(AccountInfo2 accountInfo2) {
            // Copy first if already built, so earlier built messages are not changed by this call.
            copyOnWrite();
            this.instance.setBusinessAccountInfo(accountInfo2);
            return this;
        }

        public CommentStatusRequestBuilder setCommentId(String value) {
            // Each builder setter repeats the copy step before writing, so a builder call order
            // like build(), then setCommentId, then build() gives two distinct messages.
            copyOnWrite();
            this.instance.setCommentId(value);
            return this;
        }

        public CommentStatusRequestBuilder setPostUri(String value) {
            copyOnWrite();
            this.instance.setPostUri(value);
            return this;
        }

        private CommentStatusRequestBuilder() {
            // An untouched builder therefore builds a message equal to the default instance.
            super(CommentStatusRequest.DEFAULT_INSTANCE);
        }
    }
}
