/*
 * Holds a paging request for comments on a post: a post URI, a comment id, a page size, a page
 * token and a business account record, serialized by the protobuf lite runtime. Callers get a
 * CommentPageRequestBuilder from newBuilder. Each builder setter first calls copyOnWrite and then
 * the matching private setter, so the registered DEFAULT_INSTANCE is not changed by building. The
 * runtime reaches the class only through dynamicMethod, which hands out new instances, builders,
 * the field layout, the default instance and a parser created on first request.
 */
package app.comment;

import java.util.Objects;

public final class CommentPageRequest extends
        com.google.protobuf.GeneratedMessageLite<
                CommentPageRequest, CommentPageRequest.CommentPageRequestBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Strings start empty rather than null, and the private setters refuse null, so the three
     * string fields hold a value from construction on. pageSize_ keeps the Java default 0 and
     * businessAccountInfo_ stays null until set.
     */
    private CommentPageRequest() {
        postUri_ = "";
        commentId_ = "";
        pageToken_ = "";
    }

    /**
     * Protobuf field numbers identify each field on the wire, so changing one breaks compatibility
     * with any peer that encodes this message with the old number.
     */
    public static final int POST_URI_FIELD_NUMBER = 1;
    private String postUri_;

    private void setPostUri(
            String value) {
        // Throws NullPointerException before assigning, so a null passed to a builder setter fails
        // at that call instead of later during serialization.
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

    public static final int PAGE_SIZE_FIELD_NUMBER = 3;
    private int pageSize_;

    /**
     * No range check: zero or a negative count is stored as given, and zero is also the value of
     * an unset field.
     */
    private void setPageSize(int value) {

        pageSize_ = value;
    }

    public static final int PAGE_TOKEN_FIELD_NUMBER = 4;
    private String pageToken_;

    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
    private AccountInfo2 businessAccountInfo_;

    private void setPageToken(
            String value) {
        Objects.requireNonNull(value);

        pageToken_ = value;
    }

    private void setBusinessAccountInfo(
            AccountInfo2 value) {
        // Same null rule as the string setters; a message value cannot be cleared back to null
        // through this path.
        Objects.requireNonNull(value);
        businessAccountInfo_ = value;
    }

    public static final class CommentPageRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            CommentPageRequest, CommentPageRequest.CommentPageRequestBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        /**
         * copyOnWrite gives the builder its own instance before the change, so the default
         * instance, or a message already built from this builder, is not altered. Returning this
         * allows chained calls.
         */
        public CommentPageRequest.CommentPageRequestBuilder setPostUri(
                String value) {
            copyOnWrite();
            instance.setPostUri(value);
            return this;
        }

        public CommentPageRequest.CommentPageRequestBuilder setBusinessAccountInfo(
                AccountInfo2 value) {
            copyOnWrite();
            instance.setBusinessAccountInfo(value);
            return this;
        }

        public CommentPageRequest.CommentPageRequestBuilder setCommentId(
                String value) {
            copyOnWrite();
            instance.setCommentId(value);
            return this;
        }

        public CommentPageRequest.CommentPageRequestBuilder setPageSize(int value) {
            copyOnWrite();
            instance.setPageSize(value);
            return this;
        }

        public CommentPageRequest.CommentPageRequestBuilder setPageToken(
                String value) {
            copyOnWrite();
            instance.setPageToken(value);
            return this;
        }

        /**
         * Private; outside code gets a builder through newBuilder, and the runtime through the
         * NEW_BUILDER case.
         */
        private CommentPageRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Single dispatch point the lite runtime calls instead of virtual methods; each case answers
     * one kind of request. arg0 and arg1 are unused here.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommentPageRequest();
            }
            case NEW_BUILDER: {
                return new CommentPageRequest.CommentPageRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names of the private fields, in declaration order. The runtime finds the fields
                // by these strings, so renaming a field without changing its entry here breaks
                // parsing and serialization.
                Object[] objects = new Object[]{
                        "postUri_",
                        "commentId_",
                        "pageSize_",
                        "pageToken_",
                        "businessAccountInfo_",
                };
                String info = "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\004\004\u0208\005\011";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER: the first caller creates the
                // parser under the class lock, and later callers read it without locking.
                com.google.protobuf.Parser<CommentPageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CommentPageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CommentPageRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1 unconditionally because no field is required; the matching set request
                // has nothing to store and returns null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    private static final CommentPageRequest DEFAULT_INSTANCE;

    static {
        // Registering the default instance lets the runtime look it up by class, for instance when
        // this type appears as a nested field in another message.
        DEFAULT_INSTANCE = new CommentPageRequest();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CommentPageRequest.class, DEFAULT_INSTANCE);
    }

    public static CommentPageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommentPageRequest> PARSER;

    public static CommentPageRequest.CommentPageRequestBuilder newBuilder() {
        // createBuilder returns the generic builder type, so the cast to CommentPageRequestBuilder
        // is needed.
        return (CommentPageRequest.CommentPageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
