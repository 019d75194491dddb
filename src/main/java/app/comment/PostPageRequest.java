/*
 * Builds a protobuf-lite page request holding a post URI, an int page size, a page token and an
 * AccountInfo2. Callers obtain a builder from newBuilder, chain its four setters and then build.
 * Each builder setter calls copyOnWrite and then the matching private setter on the builder's
 * instance. The private setters reject null objects but accept any int page size, including zero
 * or negative values.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PostPageRequest extends GeneratedMessageLite<PostPageRequest, PostPageRequest.PostPageRequestBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 4;
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 1;
    private static final PostPageRequest DEFAULT_INSTANCE = new PostPageRequest();
    private AccountInfo2 businessAccountInfo_;
    private int pageSize_;
    private String postUri_ = "";
    private String pageToken_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(PostPageRequest.class, DEFAULT_INSTANCE);
    }

    private PostPageRequest() {
    }

    public static PostPageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * createBuilder dispatches to the NEW_BUILDER case below, so the cast holds, and the returned
     * builder starts from DEFAULT_INSTANCE's empty values.
     */
    public static PostPageRequestBuilder newBuilder() {
        return (PostPageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo) {
        // Calling getClass on a null AccountInfo2 throws NullPointerException, leaving the
        // previous value in place.
        accountInfo.getClass();
        this.businessAccountInfo_ = accountInfo;
    }

    private void setPageSize(int pageSize) {
        this.pageSize_ = pageSize;
    }

    private void setPageToken(String pageToken) {
        pageToken.getClass();
        this.pageToken_ = pageToken;
    }

    private void setPostUri(String postUri) {
        postUri.getClass();
        this.postUri_ = postUri;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PostPageRequest();
            case NEW_BUILDER:
                return new PostPageRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers: postUri_ 1, pageSize_ 2, pageToken_ 3,
                // businessAccountInfo_ 4; the encoded info string matches them by position.
                Object[] objects = {"postUri_", "pageSize_", "pageToken_", "businessAccountInfo_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\004\003\u0208\004\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PostPageRequest.class) {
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

    public static final class PostPageRequestBuilder extends GeneratedMessageLite.Builder<PostPageRequest, PostPageRequestBuilder> implements MessageLiteOrBuilder {
        public PostPageRequestBuilder setBusinessAccountInfo(AccountInfo2 accountInfo) {
            copyOnWrite();
            this.instance.setBusinessAccountInfo(accountInfo);
            return this;
        }

        public PostPageRequestBuilder setPageSize(int pageSize) {
            // Example: newBuilder().setPostUri(uri).setPageSize(20).setPageToken(token).build()
            // yields a message whose pageSize_ is 20; each setter returns the same builder, so the
            // calls chain.
            copyOnWrite();
            this.instance.setPageSize(pageSize);
            return this;
        }

        public PostPageRequestBuilder setPageToken(String pageToken) {
            // A null token gets past copyOnWrite but then throws in the private setter, so the
            // builder keeps its earlier token.
            copyOnWrite();
            this.instance.setPageToken(pageToken);
            return this;
        }

        public PostPageRequestBuilder setPostUri(String postUri) {
            copyOnWrite();
            this.instance.setPostUri(postUri);
            return this;
        }

        private PostPageRequestBuilder() {
            super(PostPageRequest.DEFAULT_INSTANCE);
        }
    }
}
