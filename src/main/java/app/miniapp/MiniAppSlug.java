/*
 * Wraps a single mini-app slug string in a protobuf-lite message. Callers create it with
 * newBuilder and setMiniAppSlug, and the builder copies its instance on write and then calls the
 * private setter. The runtime gets new instances, the schema and a lazily created parser from
 * dynamicMethod.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MiniAppSlug extends GeneratedMessageLite<MiniAppSlug, MiniAppSlug.MiniAppSlugBuilder> implements MessageLiteOrBuilder {
    public static final int MINI_APP_SLUG_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final MiniAppSlug DEFAULT_INSTANCE = new MiniAppSlug();
    /**
     * Starts empty rather than null, so reading an unset slug gives an empty string.
     */
    private String miniAppSlug_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MiniAppSlug.class, DEFAULT_INSTANCE);
    }

    private MiniAppSlug() {
    }

    public static MiniAppSlug getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MiniAppSlugBuilder newBuilder() {
        // Reaches dynamicMethod's NEW_BUILDER case through the runtime. The cast narrows the
        // generic builder type.
        return (MiniAppSlugBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    private void setMiniAppSlug(String miniAppSlug) {
        // Throws NullPointerException for null before assigning, so the stored slug is never null.
        miniAppSlug.getClass();
        this.miniAppSlug_ = miniAppSlug;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MiniAppSlug();
            }
            case NEW_BUILDER: {
                return new MiniAppSlugBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"miniAppSlug_"};
                // Keep the field name here identical to the declared field, because the runtime
                // looks the field up by this name together with the descriptor string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Only threads that find PARSER null take the lock. The recheck keeps a second
                    // such thread from replacing the parser the first one stored.
                    synchronized (MiniAppSlug.class) {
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

    public static final class MiniAppSlugBuilder
    extends GeneratedMessageLite.Builder<MiniAppSlug, MiniAppSlugBuilder>
    implements MessageLiteOrBuilder {
        public MiniAppSlugBuilder setMiniAppSlug(String miniAppSlug) {
            // Copies the underlying message if it is shared with an already built result, so later
            // builds do not change earlier ones.
            this.copyOnWrite();
            this.instance.setMiniAppSlug(miniAppSlug);
            return this;
        }

        private MiniAppSlugBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
