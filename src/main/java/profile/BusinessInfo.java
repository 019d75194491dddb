/*
 * Protobuf lite message describing a business as four strings (id, name, logo, role) and a
 * verified flag. Every string starts empty and every setter rejects null, so the getters never
 * return null, and the flag defaults to false. Construction goes through newBuilder(): each
 * Builder setter copies the held message if needed, then calls the matching private setter. The
 * protobuf runtime reaches the message through dynamicMethod, which supplies the shared default,
 * fresh instances, a parser made on first use and the schema built from the field list.
 */
package profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BusinessInfo extends GeneratedMessageLite<BusinessInfo, BusinessInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOGO_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int ROLE_FIELD_NUMBER = 4;
    public static final int VERIFIED_FIELD_NUMBER = 5;
    /**
     * Shared message with all strings empty and verified false. getDefaultInstance returns it, and
     * every new builder copies it.
     */
    private static final BusinessInfo DEFAULT_INSTANCE;
    private static volatile Parser<BusinessInfo> PARSER;
    private String id_ = "";
    private String name_ = "";
    private String logo_ = "";
    private String role_ = "";
    /**
     * False until the builder sets it.
     */
    private boolean verified_;

    static {
        BusinessInfo defaultInstance = new BusinessInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BusinessInfo.class, defaultInstance);
    }

    private BusinessInfo() {
    }

    public static BusinessInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getId() {
        return id_;
    }

    public String getName() {
        return name_;
    }

    public String getLogo() {
        return logo_;
    }

    public String getRole() {
        return role_;
    }

    public boolean isVerified() {
        return verified_;
    }

    private void setId(String value) {
        // getClass throws NullPointerException for a null argument, which keeps id_ empty rather
        // than null; the other string setters do the same.
        value.getClass();
        id_ = value;
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    private void setLogo(String value) {
        value.getClass();
        logo_ = value;
    }

    private void setRole(String value) {
        value.getClass();
        role_ = value;
    }

    private void setVerified(boolean value) {
        verified_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BusinessInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The order must match the field entries of the schema string, with one name per
                // field declared above.
                Object[] objects = {"id_", "name_", "logo_", "role_", "verified_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BusinessInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (BusinessInfo.class) {
                        parser = PARSER;
                        // Checked again inside the lock because another thread may have set PARSER
                        // while this one waited.
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // None of these fields is required, so the runtime is told the message is always
                // initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BusinessInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(String value) {
            // copyOnWrite gives the builder its own message before the change, so a message
            // returned by an earlier build keeps its values.
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setLogo(String value) {
            copyOnWrite();
            instance.setLogo(value);
            return this;
        }

        public Builder setRole(String value) {
            copyOnWrite();
            instance.setRole(value);
            return this;
        }

        public Builder setVerified(boolean value) {
            copyOnWrite();
            instance.setVerified(value);
            return this;
        }
    }
}
