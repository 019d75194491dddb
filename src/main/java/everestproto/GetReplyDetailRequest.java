/*
 * Carries an updated result, a CreateEverestObjectResponse, and an UpdateConflict as protobuf lite
 * sub-messages; nothing here stops both from being set at once. Each field stays null until it is
 * set; its getter then returns that type's default instance, while isUpdated and isConflict report
 * whether a value was really stored. Builder writes through copyOnWrite, and dynamicMethod serves
 * the runtime with instances, the field layout and a lazily made parser.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GetReplyDetailRequest extends GeneratedMessageLite<GetReplyDetailRequest, GetReplyDetailRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are updated 1 and conflict 2.
     */
    public static final int CONFLICT_FIELD_NUMBER = 2;
    public static final int UPDATED_FIELD_NUMBER = 1;
    private static final GetReplyDetailRequest DEFAULT_INSTANCE;
    private static volatile Parser<GetReplyDetailRequest> PARSER;
    /**
     * A null field means unset, and the is methods test exactly that.
     */
    private CreateEverestObjectResponse updated_;
    private UpdateConflict conflict_;

    static {
        GetReplyDetailRequest defaultInstance = new GetReplyDetailRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetReplyDetailRequest.class, defaultInstance);
    }

    private GetReplyDetailRequest() {
    }

    public static GetReplyDetailRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public CreateEverestObjectResponse getUpdated() {
        // Never returns null: an unset field reads as the default response, whose usn is 0, so
        // callers must check isUpdated to tell that apart from a real usn of 0.
        return updated_ == null ? CreateEverestObjectResponse.getDefaultInstance() : updated_;
    }

    public boolean isUpdated() {
        // True once setUpdated has stored a value, even when that value is itself the default
        // instance.
        return updated_ != null;
    }

    public UpdateConflict getConflict() {
        // An unset conflict reads as UpdateConflict's default instance; use isConflict to tell
        // that apart from a conflict that was really stored.
        return conflict_ == null ? UpdateConflict.getDefaultInstance() : conflict_;
    }

    public boolean isConflict() {
        return conflict_ != null;
    }

    private void setUpdated(CreateEverestObjectResponse value) {
        // getClass on null throws NullPointerException, so a null never clears the field; once
        // set, it stays set.
        value.getClass();
        updated_ = value;
    }

    private void setConflict(UpdateConflict value) {
        value.getClass();
        conflict_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetReplyDetailRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields by these names, so they must match the declared
                // fields.
                Object[] objects = {"updated_", "conflict_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\011\002\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetReplyDetailRequest> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking over the volatile PARSER; only the first caller to
                    // take the lock builds the parser.
                    synchronized (GetReplyDetailRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GetReplyDetailRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUpdated(CreateEverestObjectResponse value) {
            copyOnWrite();
            // copyOnWrite before the write keeps a request already returned by build unchanged.
            instance.setUpdated(value);
            return this;
        }

        public Builder setConflict(UpdateConflict value) {
            copyOnWrite();
            instance.setConflict(value);
            return this;
        }
    }
}
