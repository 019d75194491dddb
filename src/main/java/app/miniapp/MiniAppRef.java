/*
 * Parses bytes into a protobuf-lite message that wraps one nested MiniApp2 message. parseFrom
 * relies on the runtime and the schema from dynamicMethod to fill miniApp_. getMiniApp hides the
 * unset case by returning MiniApp2's default instance instead of null.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MiniAppRef extends GeneratedMessageLite<MiniAppRef, MiniAppRef.MiniAppRefBuilder> implements MessageLiteOrBuilder {
    public static final int MINI_APP_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final MiniAppRef DEFAULT_INSTANCE = new MiniAppRef();
    /**
     * Stays null until a value is parsed in. Unlike the string fields in this package, a message
     * field has no empty default.
     */
    private MiniApp2 miniApp_;

    static {
        GeneratedMessageLite.registerDefaultInstance(MiniAppRef.class, DEFAULT_INSTANCE);
    }

    private MiniAppRef() {
    }

    public static MiniAppRef getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MiniAppRef parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes. An empty array parses to a
        // message whose miniApp_ stays null.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public MiniApp2 getMiniApp() {
        // The field is read once into a local, so the null check and the return act on the same
        // value. For example, after parsing an empty byte array, this returns
        // MiniApp2.getDefaultInstance().
        MiniApp2 miniApp2 = this.miniApp_;
        if (miniApp2 == null) {
            miniApp2 = MiniApp2.getDefaultInstance();
        }
        return miniApp2;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MiniAppRef();
            }
            case NEW_BUILDER: {
                return new MiniAppRefBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"miniApp_"};
                // No class follows the name, unlike the repeated fields in ContentList and
                // FeaturedLists, because the runtime takes a singular message field's type from
                // the Java field itself.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The volatile field plus the recheck inside the lock make sure one parser is
                    // built and seen by all threads. Later calls return without locking.
                    synchronized (MiniAppRef.class) {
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
                // The schema has no required fields, so initialization is always reported as
                // complete.
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class MiniAppRefBuilder
    extends GeneratedMessageLite.Builder<MiniAppRef, MiniAppRefBuilder>
    implements MessageLiteOrBuilder {
        private MiniAppRefBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
