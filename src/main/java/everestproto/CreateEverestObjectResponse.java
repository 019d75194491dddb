/*
 * Holds one long usn as a protobuf lite message, read with getUsn and written only through
 * Builder.setUsn. The shared DEFAULT_INSTANCE seeds every builder and the lazily made parser, and
 * dynamicMethod answers all runtime requests. An unset usn reads as 0.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CreateEverestObjectResponse extends GeneratedMessageLite<CreateEverestObjectResponse, CreateEverestObjectResponse.Builder> implements MessageLiteOrBuilder {
    /**
     * usn is wire field 1.
     */
    public static final int USN_FIELD_NUMBER = 1;
    private static final CreateEverestObjectResponse DEFAULT_INSTANCE;
    /**
     * volatile so that the double-checked lock in dynamicMethod publishes a fully built parser.
     */
    private static volatile Parser<CreateEverestObjectResponse> PARSER;
    private long usn_;

    static {
        // Registering the default instance lets the runtime find it by class.
        CreateEverestObjectResponse defaultInstance = new CreateEverestObjectResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CreateEverestObjectResponse.class, defaultInstance);
    }

    private CreateEverestObjectResponse() {
    }

    public static CreateEverestObjectResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public long getUsn() {
        return usn_;
    }

    /**
     * A long cannot be null, so there is no check, and any value, negative ones included, is
     * stored unchanged.
     */
    private void setUsn(long value) {
        usn_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CreateEverestObjectResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Only usn_ is named, and the runtime finds the field by this exact name.
                Object[] objects = {"usn_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Unlocked read first, then a second read under the class lock, so only one parser
                // is ever stored.
                Parser<CreateEverestObjectResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (CreateEverestObjectResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports itself initialized; the SET request stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CreateEverestObjectResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUsn(long value) {
            // Writing through copyOnWrite keeps a response already returned by build at its old
            // usn.
            copyOnWrite();
            instance.setUsn(value);
            return this;
        }
    }
}
