/*
 * Protobuf lite request for ProfileServiceGrpc's getProfile, holding two strings, id and type.
 * Both start empty and both setters reject null, so getId and getType never return null. Values
 * are set through newBuilder(): each Builder setter copies the held message when needed and then
 * calls the private setter. dynamicMethod gives the protobuf runtime the shared default, new
 * instances, a parser made on first use and the schema.
 */
package profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ProfileRequest extends GeneratedMessageLite<ProfileRequest, ProfileRequest.Builder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Empty message that serves as the template for builders and as the marshaller prototype in
     * ProfileServiceGrpc.
     */
    private static final ProfileRequest DEFAULT_INSTANCE;
    private static volatile Parser<ProfileRequest> PARSER;
    private String id_ = "";
    private String type_ = "";

    static {
        ProfileRequest defaultInstance = new ProfileRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProfileRequest.class, defaultInstance);
    }

    private ProfileRequest() {
    }

    public static ProfileRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getId() {
        return id_;
    }

    public String getType() {
        return type_;
    }

    private void setId(String value) {
        // getClass on null throws NullPointerException, so a null id never replaces the empty
        // default; setType works the same way.
        value.getClass();
        id_ = value;
    }

    private void setType(String value) {
        value.getClass();
        type_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProfileRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The names follow the field order the schema string expects: id, then type.
                Object[] objects = {"id_", "type_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProfileRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ProfileRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // PARSER is volatile, so once it is set here, other threads read it
                            // without taking the lock.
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

    public static final class Builder extends GeneratedMessageLite.Builder<ProfileRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(String value) {
            // Copies before changing, so the result of an earlier build() keeps its id.
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
    }
}
