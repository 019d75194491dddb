/*
 * Defines a message with no fields, whose only content is its type. The runtime reaches it through
 * dynamicMethod, and its one default instance is created and registered when the class loads.
 */
package app.comment;

/**
 * Message without fields.
 */
public final class EmptyMessage extends
        com.google.protobuf.GeneratedMessageLite<
                EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Private; new instances come only from the runtime's NEW_MUTABLE_INSTANCE case and from the
     * static initializer.
     */
    private EmptyMessage() {
    }

    public static final class EmptyMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private EmptyMessageBuilder() {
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
                return new EmptyMessage();
            }
            case NEW_BUILDER: {
                return new EmptyMessage.EmptyMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // With no fields there are no names to pass, so objects is null and the info
                // string describes an empty layout.
                Object[] objects = null;
                String info = "\0\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the parser is built at most once under the class lock
                // and then read without locking.
                com.google.protobuf.Parser<EmptyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EmptyMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is required, so the message counts as initialized in every state, and
                // the set case has nothing to record.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    private static final EmptyMessage DEFAULT_INSTANCE;

    static {
        // Registration by class lets the runtime find this default instance when EmptyMessage is
        // used as a field or a call reply.
        DEFAULT_INSTANCE = new EmptyMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                EmptyMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the same shared instance each time; it cannot be changed because the class has no
     * setters.
     */
    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EmptyMessage> PARSER;
}
