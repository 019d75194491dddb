/*
 * Protobuf lite message that wraps one PutEverestObjectRequest as its record field. Callers read
 * it with getRecord and build it with newBuilder().setRecord(...), where the builder copies the
 * message before each change and then calls the private setter. The protobuf runtime drives
 * parsing and defaults through dynamicMethod, which shares one default instance and one parser
 * made on first use.
 */
package everestproto;

import app.everest.PutEverestObjectRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UpdateConflict extends GeneratedMessageLite<UpdateConflict, UpdateConflict.Builder> implements MessageLiteOrBuilder {
    public static final int RECORD_FIELD_NUMBER = 1;
    private static final UpdateConflict DEFAULT_INSTANCE;
    private static volatile Parser<UpdateConflict> PARSER;
    /**
     * Null until set; readers go through getRecord, which never returns null.
     */
    private PutEverestObjectRequest record_;

    static {
        UpdateConflict defaultInstance = new UpdateConflict();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UpdateConflict.class, defaultInstance);
    }

    private UpdateConflict() {
    }

    public static UpdateConflict getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public PutEverestObjectRequest getRecord() {
        // An unset record reads as PutEverestObjectRequest's default instance rather than null, so
        // callers can chain getters without checks.
        return record_ == null ? PutEverestObjectRequest.getDefaultInstance() : record_;
    }

    private void setRecord(PutEverestObjectRequest value) {
        // Calling getClass on null throws NullPointerException, so a null record is rejected
        // before the field changes.
        value.getClass();
        record_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateConflict();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"record_"};
                // The one-entry objects array names the field that the schema string refers to.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UpdateConflict> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateConflict.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The second read under the lock keeps two racing threads from each
                            // creating a parser.
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // There are no required fields, so initialization is always reported as complete.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateConflict, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRecord(PutEverestObjectRequest value) {
            copyOnWrite();
            instance.setRecord(value);
            return this;
        }
    }
}
