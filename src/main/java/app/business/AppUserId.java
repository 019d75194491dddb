/*
 * Protobuf-lite message that pairs an app id with a user id, both strings that default to empty.
 * Only the user id can be set, through the builder from newBuilder, which copies on write and then
 * calls the private setter. The runtime drives creation, schema lookup and parsing through
 * dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AppUserId extends GeneratedMessageLite<AppUserId, AppUserId.AppUserIdBuilder> implements MessageLiteOrBuilder {
    public static final int APPID_FIELD_NUMBER = 1;
    private static final AppUserId DEFAULT_INSTANCE = new AppUserId();
    private static volatile Parser<AppUserId> PARSER;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private String appId_ = "";
    private String userId_ = "";

    static {
        // Registers the default instance with the protobuf runtime under this class so it can be
        // found by type; DEFAULT_INSTANCE is initialized earlier in source order, so it is
        // non-null here.
        registerDefaultInstance(AppUserId.class, DEFAULT_INSTANCE);
    }

    private AppUserId() {
    }

    public static AppUserId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppUserIdBuilder newBuilder() {
        return (AppUserIdBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setUserId(String value) {
        // A null argument fails with NullPointerException here, before the field is touched.
        value.getClass();
        this.userId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppUserId();
            case NEW_BUILDER:
                return new AppUserIdBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"appId_", "userId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppUserId> parser = PARSER;
                if (parser == null) {
                    synchronized (AppUserId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<AppUserId>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and the SET case below discards what
                // it is given, so no per-instance flag is kept.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AppUserIdBuilder extends GeneratedMessageLite.Builder<AppUserId, AppUserIdBuilder> implements MessageLiteOrBuilder {
        /**
         * Returns this so that calls can be chained before build().
         */
        public AppUserIdBuilder setUserId(String value) {
            copyOnWrite();
            this.instance.setUserId(value);
            return this;
        }

        private AppUserIdBuilder() {
            super(AppUserId.DEFAULT_INSTANCE);
        }

    }
}
