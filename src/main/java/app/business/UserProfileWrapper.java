/*
 * Protobuf-lite message with the same shape as UserProfileResponse: one UserProfile field read
 * through a getter that falls back to the default profile. The class declares no setters and no
 * newBuilder. The field gets a value through the runtime paths in dynamicMethod, including the
 * parser created once and shared across threads.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import profile.UserProfile;

public final class UserProfileWrapper extends GeneratedMessageLite<UserProfileWrapper, UserProfileWrapper.UserProfileWrapperBuilder> implements MessageLiteOrBuilder {
    private static final UserProfileWrapper DEFAULT_INSTANCE = new UserProfileWrapper();
    private static volatile Parser<UserProfileWrapper> PARSER;
    public static final int USER_PROFILE_FIELD_NUMBER = 1;
    /**
     * Left null until a value is present; getUserProfile replaces that null with the default
     * profile.
     */
    private UserProfile userProfile_;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in source
        // order.
        registerDefaultInstance(UserProfileWrapper.class, DEFAULT_INSTANCE);
    }

    private UserProfileWrapper() {
    }

    public static UserProfileWrapper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public UserProfile getUserProfile() {
        UserProfile userProfile = this.userProfile_;
        // Returns the stored profile when one is present, otherwise the shared default, never
        // null.
        return userProfile == null ? UserProfile.getDefaultInstance() : userProfile;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserProfileWrapper();
            case NEW_BUILDER:
                return new UserProfileWrapperBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"userProfile_"};
                // The field name here must match the declared userProfile_ field for the runtime's
                // by-name lookup.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserProfileWrapper> parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfileWrapper.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UserProfileWrapper>(DEFAULT_INSTANCE);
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
                // Requests the class does not handle fail with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public static final class UserProfileWrapperBuilder extends GeneratedMessageLite.Builder<UserProfileWrapper, UserProfileWrapperBuilder> implements MessageLiteOrBuilder {
        private UserProfileWrapperBuilder() {
            // Every builder starts from the shared default instance, whose profile field is null.
            super(UserProfileWrapper.DEFAULT_INSTANCE);
        }

    }
}
