package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UpdateUserProfileResponse extends GeneratedMessageLite<UpdateUserProfileResponse, UpdateUserProfileResponse.Builder> implements MessageLiteOrBuilder {
    private static final UpdateUserProfileResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        UpdateUserProfileResponse updateUserProfileResponse = new UpdateUserProfileResponse();
        DEFAULT_INSTANCE = updateUserProfileResponse;
        GeneratedMessageLite.registerDefaultInstance(UpdateUserProfileResponse.class, updateUserProfileResponse);
    }

    private UpdateUserProfileResponse() {
    }

    public static UpdateUserProfileResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1,
                                         Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateUserProfileResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateUserProfileResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateUserProfileResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(UpdateUserProfileResponse.DEFAULT_INSTANCE);
        }
    }
}
