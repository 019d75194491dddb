/*
 * Protobuf-lite message with one message-typed field, profile, at field number 1; callers set it
 * only through Builder because the constructor and setter are private. The static block creates
 * the shared default instance and registers it with GeneratedMessageLite, which then drives
 * creation, parsing and serialization through dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import profile.UserProfile;

public final class UpdateUserProfileRequest extends GeneratedMessageLite<UpdateUserProfileRequest, UpdateUserProfileRequest.Builder> implements MessageLiteOrBuilder {
    private static final UpdateUserProfileRequest DEFAULT_INSTANCE;
    public static final int PROFILE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private UserProfile profile_;

    private UpdateUserProfileRequest() {
    }

    static {
        UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
        DEFAULT_INSTANCE = updateUserProfileRequest;
        GeneratedMessageLite.registerDefaultInstance(UpdateUserProfileRequest.class, updateUserProfileRequest);
    }

    public static UpdateUserProfileRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * value.getClass() throws NullPointerException for null, so a null profile is rejected before
     * the field changes.
     */
    private void setProfile(UserProfile value) {
        value.getClass();
        this.profile_ = value;
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls for each operation; any MethodToInvoke
     * not listed falls through to UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1,
                                         Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateUserProfileRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The array lists Java field names in schema order, and the runtime resolves them
                // by name, so renaming profile_ without updating this entry breaks serialization.
                Object[] objects = {"profile_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The parser is created lazily under the class lock with a re-check, so concurrent
            // first callers end up sharing one DefaultInstanceBasedParser.
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateUserProfileRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Reports the message as always initialized, so the SET case has nothing to store and
            // returns null.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateUserProfileRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(UpdateUserProfileRequest.DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite first gives the builder its own instance if the current one may be shared
         * with a built message, so setting here never alters a message already returned by build.
         */
        public Builder setProfile(UserProfile value) {
            copyOnWrite();
            this.instance.setProfile(value);
            return this;
        }
    }
}
