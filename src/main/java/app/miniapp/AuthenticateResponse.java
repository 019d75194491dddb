/*
 * Carries an authentication result: a mini-app id, an access token, a long expiry value and a
 * nested UserProfile. In the shown code the message is read-only. The getters return the parsed
 * fields, and Builder declares no setters of its own, so values come from the parser that
 * dynamicMethod(GET_PARSER) supplies. UserMiniAppServiceGrpc uses that parser through the
 * marshaller it builds from getDefaultInstance. The static block creates and registers the single
 * empty default that builders, the parser and getUserProfile's fallback path all depend on.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AuthenticateResponse extends GeneratedMessageLite<AuthenticateResponse, AuthenticateResponse.Builder> implements MessageLiteOrBuilder {
    /**
     * Field numbers are not in declaration order; the names array in BUILD_MESSAGE_INFO runs from
     * 1, miniAppId_, to 4, userProfile_.
     */
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 2;
    private static final AuthenticateResponse DEFAULT_INSTANCE;
    public static final int EXPIRES_IN_FIELD_NUMBER = 3;
    public static final int MINI_APP_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int USER_PROFILE_FIELD_NUMBER = 4;
    private String accessToken_ = "";
    /**
     * Reads as 0 when the field is absent.
     */
    private long expiresIn_;
    private String miniAppId_ = "";
    /**
     * Null until a profile is parsed; getUserProfile hides that null from callers.
     */
    private UserProfile userProfile_;

    static {
        AuthenticateResponse authenticateResponse = new AuthenticateResponse();
        DEFAULT_INSTANCE = authenticateResponse;
        GeneratedMessageLite.registerDefaultInstance(AuthenticateResponse.class, authenticateResponse);
    }

    private AuthenticateResponse() {
    }

    public static AuthenticateResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getAccessToken() {
        return this.accessToken_;
    }

    public long getExpiresIn() {
        return this.expiresIn_;
    }

    public String getMiniAppId() {
        return this.miniAppId_;
    }

    public UserProfile getUserProfile() {
        UserProfile userProfile = this.userProfile_;
        // Never returns null: when no profile is present, the result is UserProfile's empty
        // default instance. This message has no has-method, so an absent profile and an empty one
        // look the same through this getter.
        return userProfile == null ? UserProfile.getDefaultInstance() : userProfile;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new AuthenticateResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Array order follows field numbers 1 to 4, and the runtime binds each name to the
                // private field of that name, so renaming a field requires the matching edit here.
                Object[] objects = new Object[]{"miniAppId_", "accessToken_", "expiresIn_", "userProfile_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\u0208\003\002\004\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation of the parser; the second read under the class lock
                // stops two threads from both building one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AuthenticateResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AuthenticateResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AuthenticateResponse.DEFAULT_INSTANCE);
        }
    }
}
