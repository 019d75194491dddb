/*
 * Immutable protobuf-lite request for one page of comments: a page size, a page token and the
 * business account's AccountInfo2. Callers get a builder from newBuilder and call its public
 * setters. Each setter copies on write, then calls the matching private setter on the message
 * under construction, before build returns the message. Parsing and serialization go through
 * dynamicMethod.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentPageRequest2 extends GeneratedMessageLite<CommentPageRequest2, CommentPageRequest2.CommentPageRequestBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 3;
    private static final CommentPageRequest2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int PAGE_SIZE_FIELD_NUMBER = 1;
    public static final int PAGE_TOKEN_FIELD_NUMBER = 2;
    /**
     * Null until set; setBusinessAccountInfo rejects null, so once set it is never null again.
     */
    private AccountInfo2 businessAccountInfo_;
    /**
     * Zero when unset, the protobuf default for an int field.
     */
    private int pageSize_;
    /**
     * Starts empty; setPageToken rejects null, so the field is never null.
     */
    private String pageToken_ = "";

    static {
        CommentPageRequest2 commentPageRequest2 = new CommentPageRequest2();
        DEFAULT_INSTANCE = commentPageRequest2;
        GeneratedMessageLite.registerDefaultInstance(CommentPageRequest2.class, commentPageRequest2);
    }

    private CommentPageRequest2() {
    }

    public static CommentPageRequest2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CommentPageRequestBuilder newBuilder() {
        // createBuilder asks dynamicMethod for NEW_BUILDER, so the cast always matches the builder
        // created there.
        return (CommentPageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() acts as a null check: a null argument throws NullPointerException before the
        // field changes.
        accountInfo2.getClass();
        this.businessAccountInfo_ = accountInfo2;
    }

    /**
     * No range check: zero or negative sizes are stored exactly as given.
     */
    private void setPageSize(int value) {
        this.pageSize_ = value;
    }

    private void setPageToken(String value) {
        value.getClass();
        this.pageToken_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentPageRequest2();
            case NEW_BUILDER:
                return new CommentPageRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Names are listed by field number (1 pageSize_, 2 pageToken_, 3
                // businessAccountInfo_), and this order must match the schema string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\004\002\u0208\003\011", new Object[]{"pageSize_", "pageToken_", "businessAccountInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    // Lock and recheck so concurrent first calls share a single parser.
                    synchronized (CommentPageRequest2.class) {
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

    public static final class CommentPageRequestBuilder extends GeneratedMessageLite.Builder<CommentPageRequest2, CommentPageRequestBuilder> implements MessageLiteOrBuilder {
        public CommentPageRequestBuilder setBusinessAccountInfo(AccountInfo2 accountInfo2) {
            // copyOnWrite copies the message first if it has already been built, so a message
            // returned earlier by build() keeps its values.
            copyOnWrite();
            this.instance.setBusinessAccountInfo(accountInfo2);
            return this;
        }

        public CommentPageRequestBuilder setPageSize(int value) {
            copyOnWrite();
            this.instance.setPageSize(value);
            return this;
        }

        public CommentPageRequestBuilder setPageToken(String value) {
            copyOnWrite();
            this.instance.setPageToken(value);
            return this;
        }

        private CommentPageRequestBuilder() {
            // Starting from the default instance means building without calling any setter yields
            // all-default fields.
            super(CommentPageRequest2.DEFAULT_INSTANCE);
        }
    }
}
