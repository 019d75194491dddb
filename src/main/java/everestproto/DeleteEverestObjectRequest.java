/*
 * Carries a single name string as a protobuf lite message, set through Builder.setName and read
 * with getName. dynamicMethod answers the runtime's requests for new instances, builders, the
 * field layout, the default instance and a parser that is made once and then shared.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DeleteEverestObjectRequest extends GeneratedMessageLite<DeleteEverestObjectRequest, DeleteEverestObjectRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * name is wire field 1.
     */
    public static final int NAME_FIELD_NUMBER = 1;
    private static final DeleteEverestObjectRequest DEFAULT_INSTANCE;
    private static volatile Parser<DeleteEverestObjectRequest> PARSER;
    /**
     * Starts empty, so an unset name reads as an empty string and never as null.
     */
    private String name_ = "";

    static {
        DeleteEverestObjectRequest defaultInstance = new DeleteEverestObjectRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DeleteEverestObjectRequest.class, defaultInstance);
    }

    private DeleteEverestObjectRequest() {
    }

    public static DeleteEverestObjectRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getName() {
        return name_;
    }

    private void setName(String value) {
        // getClass on a null value throws NullPointerException, so a null name never reaches the
        // field.
        value.getClass();
        name_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeleteEverestObjectRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds the field by this name, so it must match the declared field
                // exactly.
                Object[] objects = {"name_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeleteEverestObjectRequest> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the second read inside the lock stops a thread that
                    // waited on it from replacing a parser another thread has just stored.
                    synchronized (DeleteEverestObjectRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports itself initialized, so build cannot fail a required-field check;
                // the SET request stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other runtime request throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeleteEverestObjectRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            // copyOnWrite must come before the write, or a request already returned by build could
            // change under its holder.
            copyOnWrite();
            instance.setName(value);
            return this;
        }
    }
}
