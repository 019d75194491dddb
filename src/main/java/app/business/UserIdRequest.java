/*
 * Protobuf-lite request message holding one string, the user id, which defaults to empty. Callers
 * create it with newBuilder and setUserId. The builder copies on write and then forwards to the
 * private setter, which rejects null. The runtime creates instances, builders and the lazily made
 * shared parser through dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserIdRequest extends GeneratedMessageLite<UserIdRequest, UserIdRequest.UserIdRequestBuilder> implements MessageLiteOrBuilder {
    private static final UserIdRequest DEFAULT_INSTANCE = new UserIdRequest();
    private static volatile Parser<UserIdRequest> PARSER;
    /**
     * The user id gets field number 2; no field in this class is declared with number 1.
     */
    public static final int USER_ID_FIELD_NUMBER = 2;
    /**
     * Empty string by default; the setter below keeps it non-null.
     */
    private String userId_ = "";

    static {
        registerDefaultInstance(UserIdRequest.class, DEFAULT_INSTANCE);
    }

    private UserIdRequest() {
    }

    public static UserIdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserIdRequestBuilder newBuilder() {
        return (UserIdRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setUserId(String value) {
        // A null argument throws NullPointerException here, leaving the previous value in place.
        value.getClass();
        this.userId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserIdRequest();
            case NEW_BUILDER:
                return new UserIdRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // The one backing field the runtime looks up by name for reading and writing.
                Object[] objects = {"userId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\002\002\001\000\000\000\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserIdRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (UserIdRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UserIdRequest>(DEFAULT_INSTANCE);
                            // Assigned to the volatile field last, once the parser is fully
                            // constructed, so readers outside the lock see a complete object.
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

    public static final class UserIdRequestBuilder extends GeneratedMessageLite.Builder<UserIdRequest, UserIdRequestBuilder> implements MessageLiteOrBuilder {
        public UserIdRequestBuilder setUserId(String value) {
            copyOnWrite();
            // The copy made just before keeps earlier build() results unchanged.
            this.instance.setUserId(value);
            return this;
        }

        private UserIdRequestBuilder() {
            super(UserIdRequest.DEFAULT_INSTANCE);
        }

    }
}
