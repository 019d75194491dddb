/*
 * Defines the fieldless message that CommentServiceGrpc parses as the SpamComment reply, so a
 * successful call yields this type with no data. The runtime works with it only through
 * dynamicMethod, and its default instance is registered at class load so the reply marshaller can
 * be built from getDefaultInstance.
 */
package app.comment;

public final class SpamCommentResponse extends
        com.google.protobuf.GeneratedMessageLite<
                SpamCommentResponse, SpamCommentResponse.SpamCommentResponseBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Private; instances come from the runtime's NEW_MUTABLE_INSTANCE case and from the static
     * initializer.
     */
    private SpamCommentResponse() {
    }


    public static final class SpamCommentResponseBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            SpamCommentResponse, SpamCommentResponse.SpamCommentResponseBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private SpamCommentResponseBuilder() {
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
                return new SpamCommentResponse();
            }
            case NEW_BUILDER: {
                return new SpamCommentResponse.SpamCommentResponseBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // No fields means no names for the runtime to find, so objects is null; the info
                // string describes an empty layout.
                Object[] objects = null;
                String info = "\0\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the first caller builds the parser under the class lock,
                // and the volatile PARSER publishes it to later callers.
                com.google.protobuf.Parser<SpamCommentResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (SpamCommentResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SpamCommentResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is required, so the message counts as initialized in every state, and
                // the set request has nothing to store.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    private static final SpamCommentResponse DEFAULT_INSTANCE;

    static {
        // Must run before the SpamComment descriptor is built, because its response marshaller is
        // created from getDefaultInstance; class loading guarantees that order.
        DEFAULT_INSTANCE = new SpamCommentResponse();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SpamCommentResponse.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the one shared instance; with no fields and no setters it cannot be changed.
     */
    public static SpamCommentResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SpamCommentResponse> PARSER;
}
