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

    private void setUserId(String str) {
        str.getClass();
        this.userId_ = str;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppUserId();
            case NEW_BUILDER:
                return new AppUserIdBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"appId_", "userId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objArr);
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
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AppUserIdBuilder extends GeneratedMessageLite.Builder<AppUserId, AppUserIdBuilder> implements MessageLiteOrBuilder {
        public AppUserIdBuilder setUserId(String str) {
            copyOnWrite();
            this.instance.setUserId(str);
            return this;
        }

        private AppUserIdBuilder() {
            super(AppUserId.DEFAULT_INSTANCE);
        }

    }
}
