/*
 * Wraps one mini-app id string in a protobuf-lite message, built through newBuilder and
 * setMiniAppId. The builder copies its instance on write and calls the private setter, which
 * rejects null. Instance creation, schema lookup and parser creation go through dynamicMethod.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MiniAppId extends GeneratedMessageLite<MiniAppId, MiniAppId.MiniAppIdBuilder> implements MessageLiteOrBuilder {
    public static final int MINI_APP_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final MiniAppId DEFAULT_INSTANCE = new MiniAppId();
    /**
     * Empty by default, so a built message whose id was never set returns an empty string.
     */
    private String miniAppId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MiniAppId.class, DEFAULT_INSTANCE);
    }

    private MiniAppId() {
    }

    public static MiniAppId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MiniAppIdBuilder newBuilder() {
        // The runtime answers createBuilder through the NEW_BUILDER case below. The cast narrows
        // the generic builder to this type.
        return (MiniAppIdBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    private void setMiniAppId(String miniAppId) {
        // Calling getClass on null throws NullPointerException, which keeps the field non-null.
        miniAppId.getClass();
        this.miniAppId_ = miniAppId;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MiniAppId();
            }
            case NEW_BUILDER: {
                return new MiniAppIdBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"miniAppId_"};
                // The single name here must match the field declared above and stay in step with
                // the descriptor string. The runtime finds the field by this name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the class object. Without the inner null check,
                    // two threads that both saw null could each create and store a parser.
                    synchronized (MiniAppId.class) {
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
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class MiniAppIdBuilder
    extends GeneratedMessageLite.Builder<MiniAppId, MiniAppIdBuilder>
    implements MessageLiteOrBuilder {
        public MiniAppIdBuilder setMiniAppId(String miniAppId) {
            // copyOnWrite makes the builder own a private copy before the write, so a message
            // built earlier keeps its old id.
            this.copyOnWrite();
            this.instance.setMiniAppId(miniAppId);
            return this;
        }

        private MiniAppIdBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
