/*
 * Holds one boolean pin flag in a protobuf-lite message, read through getPinned. No setter is
 * declared, so a value reaches the field only when the runtime fills it, such as during parsing.
 * The default instance reads false. dynamicMethod gives the runtime instances, the schema and a
 * lazily created parser.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PinnedState extends GeneratedMessageLite<PinnedState, PinnedState.PinnedStateBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int PINNED_FIELD_NUMBER = 1;
    private static final PinnedState DEFAULT_INSTANCE = new PinnedState();
    /**
     * Java's default of false is also what a message without the flag reads as.
     */
    private boolean pinned_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PinnedState.class, DEFAULT_INSTANCE);
    }

    private PinnedState() {
    }

    public static PinnedState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean getPinned() {
        // Returns the stored flag directly. For example, parsing an empty byte array yields a
        // message for which this returns false.
        return this.pinned_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PinnedState();
            }
            case NEW_BUILDER: {
                return new PinnedStateBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"pinned_"};
                // The single name must match the declared boolean field and stay in step with the
                // descriptor string, which the runtime reads to map the field.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\007", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The recheck under the class lock makes sure only one parser is stored, even
                    // when threads race on first use.
                    synchronized (PinnedState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // The flag is optional, so the message always counts as initialized.
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class PinnedStateBuilder
    extends GeneratedMessageLite.Builder<PinnedState, PinnedStateBuilder>
    implements MessageLiteOrBuilder {
        private PinnedStateBuilder() {
            // Starts the builder from the shared prototype. The private constructor leaves the
            // NEW_BUILDER case as the only way to create one.
            super(DEFAULT_INSTANCE);
        }
    }
}
