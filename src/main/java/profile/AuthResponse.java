/*
 * Protobuf lite message carrying a UserProfile, a token string and a long expiresIn value;
 * ProfileServiceGrpc returns it from getProfile. Readers use the public getters, and values are
 * set only through newBuilder(), whose setters copy the held message and then call the private
 * setters. dynamicMethod serves the protobuf runtime with the shared default, new instances, a
 * parser built on first use, and the schema made from the field list and string.
 */
package profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AuthResponse extends GeneratedMessageLite<AuthResponse, AuthResponse.Builder> implements MessageLiteOrBuilder {
    public static final int EXPIRES_IN_FIELD_NUMBER = 3;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int USER_FIELD_NUMBER = 1;
    private static final AuthResponse DEFAULT_INSTANCE;
    private static volatile Parser<AuthResponse> PARSER;
    /**
     * Null until set; getUser substitutes the default UserProfile, so it never returns null.
     */
    private UserProfile user_;
    /**
     * Starts empty rather than null, so getToken never returns null, even on the default message.
     */
    private String token_ = "";
    /**
     * Zero when unset; any long is stored as given, including negative values.
     */
    private long expiresIn_;

    static {
        AuthResponse defaultInstance = new AuthResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthResponse.class, defaultInstance);
    }

    private AuthResponse() {
    }

    public static AuthResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public UserProfile getUser() {
        return user_ == null ? UserProfile.getDefaultInstance() : user_;
    }

    public String getToken() {
        return token_;
    }

    public long getExpiresIn() {
        return expiresIn_;
    }

    private void setUser(UserProfile value) {
        // getClass on a null value throws NullPointerException before user_ changes.
        value.getClass();
        user_ = value;
    }

    private void setToken(String value) {
        value.getClass();
        token_ = value;
    }

    private void setExpiresIn(long value) {
        expiresIn_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order the schema string lists the fields; this must match the
                // field declarations above.
                Object[] objects = {"user_", "token_", "expiresIn_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\011\002\u0208\003\002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AuthResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Made once under the class lock. Later calls return the same parser
                            // from the volatile field without locking.
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<AuthResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUser(UserProfile value) {
            // Detaches the builder's message from any message already built, so building and then
            // setting leaves the earlier result unchanged.
            copyOnWrite();
            instance.setUser(value);
            return this;
        }

        public Builder setToken(String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        public Builder setExpiresIn(long value) {
            copyOnWrite();
            instance.setExpiresIn(value);
            return this;
        }
    }
}
