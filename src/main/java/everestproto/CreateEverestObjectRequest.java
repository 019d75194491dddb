/*
 * Holds a parent string, a key string and a nested PutEverestObjectRequest as a protobuf lite
 * message that callers can read but not change. Builder.newBuilder starts from the shared
 * DEFAULT_INSTANCE, and each Builder setter calls copyOnWrite and then the message's private
 * setter. dynamicMethod is the single entry the protobuf runtime calls to get new instances,
 * builders, the field layout, the default instance and the shared parser.
 */
package everestproto;

import app.everest.PutEverestObjectRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CreateEverestObjectRequest extends GeneratedMessageLite<CreateEverestObjectRequest, CreateEverestObjectRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are parent 1, key 2 and object 3, and stored or sent messages depend on
     * them staying fixed.
     */
    public static final int KEY_FIELD_NUMBER = 2;
    public static final int OBJECT_FIELD_NUMBER = 3;
    public static final int PARENT_FIELD_NUMBER = 1;
    private static final CreateEverestObjectRequest DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request; volatile so that the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<CreateEverestObjectRequest> PARSER;
    private String parent_ = "";
    private String key_ = "";
    /**
     * Null until set; getObject hides that null from callers.
     */
    private PutEverestObjectRequest object_;

    static {
        // Registering the empty instance lets the runtime find it by class when it parses or
        // builds this type.
        CreateEverestObjectRequest defaultInstance = new CreateEverestObjectRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CreateEverestObjectRequest.class, defaultInstance);
    }

    private CreateEverestObjectRequest() {
    }

    public static CreateEverestObjectRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getParent() {
        return parent_;
    }

    public String getKey() {
        return key_;
    }

    public PutEverestObjectRequest getObject() {
        // An unset object reads as PutEverestObjectRequest's default instance, so callers never
        // get null but cannot tell an unset object from an empty one.
        return object_ == null ? PutEverestObjectRequest.getDefaultInstance() : object_;
    }

    private void setParent(String value) {
        // Calling getClass on null throws NullPointerException, so a null value is rejected before
        // the field changes; an empty string is accepted.
        value.getClass();
        parent_ = value;
    }

    private void setKey(String value) {
        value.getClass();
        key_ = value;
    }

    private void setObject(PutEverestObjectRequest value) {
        value.getClass();
        object_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CreateEverestObjectRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime looks fields up by these names, so they must match the declared
                // field names exactly.
                Object[] objects = {"parent_", "key_", "object_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\u0208\003\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked read is the fast path, and the second read inside the class lock
                // stops two threads from each creating and storing a parser.
                Parser<CreateEverestObjectRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CreateEverestObjectRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always reports itself as initialized, so build never fails a
                // required-field check and the SET request has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // The runtime gets an UnsupportedOperationException for any request not handled
                // above.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CreateEverestObjectRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setParent(String value) {
            // copyOnWrite has to run before the write so that a message already returned by build
            // is not changed by later setter calls.
            copyOnWrite();
            instance.setParent(value);
            return this;
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setObject(PutEverestObjectRequest value) {
            copyOnWrite();
            instance.setObject(value);
            return this;
        }
    }
}
