/*
 * Holds a read-only protobuf-lite message describing a user: seven string fields plus a role kept
 * as its wire number. Getters return the stored values, and getRole turns the number into a Role
 * constant on each call. The runtime creates, parses and describes instances through
 * dynamicMethod. It uses the DEFAULT_INSTANCE registered in the static block and a parser built
 * lazily on the first request.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserProfile extends
        GeneratedMessageLite<UserProfile, UserProfile.Builder> implements
        MessageLiteOrBuilder {
    private UserProfile() {
        // Every string field starts non-null, so getters and serialization never see null; role_
        // keeps Java's default of 0.
        appId_ = "";
        accountId_ = "";
        userId_ = "";
        username_ = "";
        profileImage_ = "";
        email_ = "";
        status_ = "";
    }

    public static final int APPID_FIELD_NUMBER = 1;
    private String appId_;

    /**
     * <code>string appId = 1;</code>
     *
     * @return The appId.
     */
    public String getAppId() {
        return appId_;
    }


    public static final int ACCOUNTID_FIELD_NUMBER = 2;
    private String accountId_;

    /**
     * <code>string accountId = 2;</code>
     *
     * @return The accountId.
     */
    public String getAccountId() {
        return accountId_;
    }


    public static final int USERID_FIELD_NUMBER = 3;
    private String userId_;

    /**
     * <code>string userId = 3;</code>
     *
     * @return The userId.
     */
    public String getUserId() {
        return userId_;
    }


    public static final int USERNAME_FIELD_NUMBER = 4;
    private String username_;

    /**
     * <code>string username = 4;</code>
     *
     * @return The username.
     */
    public String getUsername() {
        return username_;
    }


    public static final int PROFILE_IMAGE_FIELD_NUMBER = 5;
    private String profileImage_;

    /**
     * <code>string profile_image = 5;</code>
     *
     * @return The profileImage.
     */
    public String getProfileImage() {
        return profileImage_;
    }


    public static final int EMAIL_FIELD_NUMBER = 6;
    private String email_;

    /**
     * <code>string email = 6;</code>
     *
     * @return The email.
     */
    public String getEmail() {
        return email_;
    }


    public static final int ROLE_FIELD_NUMBER = 7;
    /**
     * Stored as the raw number rather than the enum, so a number with no matching Role constant is
     * still kept as received.
     */
    private int role_;

    /**
     * @return The role, or {@code UNRECOGNIZED} for an unknown number.
     */
    public Role getRole() {
        // forNumber yields null for a number with no Role constant, for example one added by a
        // newer sender; that case maps to UNRECOGNIZED, so callers never get null.
        Role result = Role.forNumber(role_);
        return result == null ? Role.UNRECOGNIZED : result;
    }


    public static final int STATUS_FIELD_NUMBER = 8;
    private String status_;

    /**
     * <code>string status = 8;</code>
     *
     * @return The status.
     */
    public String getStatus() {
        return status_;
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserProfile, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; the inherited builder copies it before any
         * change, so the default itself stays unchanged.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfile();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names listed in field-number order, 1 through 8; the runtime matches them
                // positionally with the info string, so both must change together.
                Object[] objects = new Object[]{
                        "appId_",
                        "accountId_",
                        "userId_",
                        "username_",
                        "profileImage_",
                        "email_",
                        "role_",
                        "status_",
                };
                String info =
                        "\000\010\000\000\001\010\010\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\u0208\007\014\010\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserProfile> parser = PARSER;
                // Double-checked locking on the class: the second read under the lock keeps a
                // single parser even when threads race here.
                if (parser == null) {
                    synchronized (UserProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<UserProfile>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, so building and parsing never fail
                // for missing fields.
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is memoized; the value passed in is ignored.
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final UserProfile DEFAULT_INSTANCE;

    static {
        // Created and registered before any builder, parser or default lookup reads it.
        UserProfile defaultInstance = new UserProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserProfile.class, defaultInstance);
    }

    /**
     * Null until the first GET_PARSER request; volatile for the double-checked locking above.
     */
    private static volatile Parser<UserProfile> PARSER;
}
