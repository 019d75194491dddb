/*
 * Describes a user as carried inside AuthenticateResponse. It holds a string id, display name,
 * photo URL, email and phone number, plus an optional nested UserInternalProfile with verified,
 * admin and suspended flags and a repeated list of business strings. Both classes are read-only in
 * the shown code: the getters return parsed values. getInternalProfile replaces a missing nested
 * profile with its empty default, and hasInternalProfile tells that case apart. Each class keeps
 * its own DEFAULT_INSTANCE, lazily built parser and field-name array, so the nested class is
 * registered and initialized independently of the outer one.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.Builder> implements MessageLiteOrBuilder {
    /**
     * The shared empty profile that AuthenticateResponse.getUserProfile returns when no profile is
     * present.
     */
    private static final UserProfile DEFAULT_INSTANCE;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
    public static final int EMAIL_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int INTERNAL_PROFILE_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 5;
    public static final int PHOTO_URL_FIELD_NUMBER = 3;
    /**
     * Null when the nested message was not on the wire; hasInternalProfile reports exactly that
     * state.
     */
    private UserInternalProfile internalProfile_;
    /**
     * String fields start as "", so their getters never yield null.
     */
    private String id_ = "";
    private String displayName_ = "";
    private String photoUrl_ = "";
    private String email_ = "";
    private String phoneNumber_ = "";

    static {
        UserProfile userProfile = new UserProfile();
        DEFAULT_INSTANCE = userProfile;
        GeneratedMessageLite.registerDefaultInstance(UserProfile.class, userProfile);
    }

    private UserProfile() {
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getDisplayName() {
        return this.displayName_;
    }

    public String getEmail() {
        return this.email_;
    }

    public String getId() {
        return this.id_;
    }

    public UserInternalProfile getInternalProfile() {
        UserInternalProfile internalProfile = this.internalProfile_;
        // Never null: a missing internal profile reads as the empty default, whose flags are all
        // false and whose business list is empty.
        return internalProfile == null ? UserInternalProfile.getDefaultInstance() : internalProfile;
    }

    public String getPhotoUrl() {
        return this.photoUrl_;
    }

    public boolean hasInternalProfile() {
        // This is the only way to tell a missing internal profile from one sent with all flags
        // false and no businesses, because getInternalProfile returns an empty-looking value in
        // both cases.
        return this.internalProfile_ != null;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new UserProfile();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers 1 to 6 in order, id_ through internalProfile_, and
                // each must equal its private field's name for the runtime to bind it.
                Object[] objects = new Object[]{"id_", "displayName_", "photoUrl_", "email_", "phoneNumber_", "internalProfile_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: the recheck under the class lock keeps racing
                // threads from storing two parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfile.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<UserProfile, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Builders copy the shared empty profile before the first change.
            super(UserProfile.DEFAULT_INSTANCE);
        }
    }

    /**
     * Nested message with its own default instance, registration and parser, used only through
     * UserProfile.getInternalProfile in the shown code.
     */
    public static final class UserInternalProfile extends GeneratedMessageLite<UserInternalProfile, UserInternalProfile.Builder> implements MessageLiteOrBuilder {
        public static final int ADMIN_FIELD_NUMBER = 2;
        public static final int BUSINESSES_FIELD_NUMBER = 4;
        private static final UserInternalProfile DEFAULT_INSTANCE;
        private static volatile Parser PARSER = null;
        public static final int SUSPENDED_FIELD_NUMBER = 3;
        public static final int VERIFIED_FIELD_NUMBER = 1;
        private boolean admin_;
        /**
         * Initialized inline to the shared empty list, so getBusinessesList returns an empty list,
         * never null, when no businesses were sent.
         */
        private Internal.ProtobufList<String> businesses_ = GeneratedMessageLite.emptyProtobufList();
        private boolean suspended_;
        private boolean verified_;

        static {
            UserInternalProfile userInternalProfile = new UserInternalProfile();
            DEFAULT_INSTANCE = userInternalProfile;
            GeneratedMessageLite.registerDefaultInstance(UserInternalProfile.class, userInternalProfile);
        }

        private UserInternalProfile() {
        }

        public static UserInternalProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public boolean isAdmin() {
            return this.admin_;
        }

        public List<String> getBusinessesList() {
            // Returns the backing list itself rather than a copy.
            return this.businesses_;
        }

        public boolean isSuspended() {
            return this.suspended_;
        }

        public boolean isVerified() {
            return this.verified_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new UserInternalProfile();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Order is verified_, admin_, suspended_, businesses_, matching field numbers
                    // 1 to 4 rather than the alphabetical order of the field declarations above.
                    Object[] objects = new Object[]{"verified_", "admin_", "suspended_", "businesses_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\001\000\001\007\002\007\003\007\004\u021a", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Locks on UserInternalProfile.class, a separate monitor from the outer class,
                    // so the two parsers are created independently.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (UserInternalProfile.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<UserInternalProfile, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                // Builders start from this class's own empty default, not from the outer
                // UserProfile.
                super(UserInternalProfile.DEFAULT_INSTANCE);
            }
        }
    }
}
