/*
 * Pairs a mini-app id with a mini-app user id in a protobuf-lite message. Callers set both through
 * the builder from newBuilder. Its setters copy on write and then call private setters that reject
 * null. dynamicMethod supplies the runtime with new instances, the schema and a lazily made
 * parser.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MiniAppUser extends GeneratedMessageLite<MiniAppUser, MiniAppUser.MiniAppUserBuilder> implements MessageLiteOrBuilder {
    public static final int MINI_APP_ID_FIELD_NUMBER = 1;
    public static final int MINI_APP_USER_ID_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final MiniAppUser DEFAULT_INSTANCE = new MiniAppUser();
    /**
     * Both ids default to empty strings, so a message with only one id set still reads the other
     * as empty and not null.
     */
    private String miniAppId_ = "";
    private String miniAppUserId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MiniAppUser.class, DEFAULT_INSTANCE);
    }

    private MiniAppUser() {
    }

    public static MiniAppUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MiniAppUserBuilder newBuilder() {
        // createBuilder goes through the NEW_BUILDER case. The cast is required because the
        // runtime returns the generic builder type.
        return (MiniAppUserBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    private void setMiniAppId(String miniAppId) {
        // A null id throws NullPointerException here, leaving the field unchanged.
        miniAppId.getClass();
        this.miniAppId_ = miniAppId;
    }

    private void setMiniAppUserId(String miniAppUserId) {
        // Applies the same null rejection as setMiniAppId, to the second field.
        miniAppUserId.getClass();
        this.miniAppUserId_ = miniAppUserId;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MiniAppUser();
            }
            case NEW_BUILDER: {
                return new MiniAppUserBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"miniAppId_", "miniAppUserId_"};
                // The two names are in field-number order, miniAppId_ as 1 and miniAppUserId_ as
                // 2, matching the constants above and the descriptor string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile read avoids the lock after the first
                    // call, and the inner read keeps racing first callers from creating two
                    // parsers.
                    synchronized (MiniAppUser.class) {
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

    public static final class MiniAppUserBuilder
    extends GeneratedMessageLite.Builder<MiniAppUser, MiniAppUserBuilder>
    implements MessageLiteOrBuilder {
        public MiniAppUserBuilder setMiniAppId(String miniAppId) {
            // copyOnWrite runs before the write, so a message already returned from build keeps
            // its original id.
            this.copyOnWrite();
            this.instance.setMiniAppId(miniAppId);
            return this;
        }

        public MiniAppUserBuilder setMiniAppUserId(String miniAppUserId) {
            // Works independently of setMiniAppId. A field the caller never sets stays an empty
            // string in the built message.
            this.copyOnWrite();
            this.instance.setMiniAppUserId(miniAppUserId);
            return this;
        }

        private MiniAppUserBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
