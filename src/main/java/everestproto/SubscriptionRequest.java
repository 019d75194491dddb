/*
 * Asks to subscribe to or unsubscribe from a name, as a protobuf lite message that stores the
 * action as a raw int and shows it as the Action enum. getAction maps the number through
 * Action.forNumber and turns any number without a match into UNRECOGNIZED. Values are set only
 * through Builder, which calls copyOnWrite before each private setter, and dynamicMethod answers
 * the runtime with instances, the field layout and a parser made once.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SubscriptionRequest extends GeneratedMessageLite<SubscriptionRequest, SubscriptionRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are name 1 and action 2.
     */
    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static final SubscriptionRequest DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionRequest> PARSER;
    private String name_ = "";
    /**
     * 0 when unset, which getAction reads as SUBSCRIBE, so a request built without an action asks
     * to subscribe.
     */
    private int action_;

    static {
        SubscriptionRequest defaultInstance = new SubscriptionRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionRequest.class, defaultInstance);
    }

    private SubscriptionRequest() {
    }

    public static SubscriptionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getName() {
        return name_;
    }

    public Action getAction() {
        // For example, action_ 1 gives UNSUBSCRIBE, while action_ 2 has no match, so forNumber
        // returns null and this returns UNRECOGNIZED.
        Action result = Action.forNumber(action_);
        return result == null ? Action.UNRECOGNIZED : result;
    }

    private void setName(String value) {
        // getClass on null throws NullPointerException, so a null name is rejected before the
        // field changes.
        value.getClass();
        name_ = value;
    }

    private void setAction(Action value) {
        // A null Action throws NullPointerException from getNumber; otherwise the enum's number is
        // stored.
        action_ = value.getNumber();
    }

    public static enum Action implements Internal.EnumLite {
        /**
         * UNRECOGNIZED's -1 is only a marker that forNumber never returns.
         */
        SUBSCRIBE(0), UNSUBSCRIBE(1), UNRECOGNIZED(-1);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        public static Action forNumber(int value) {
            // Checks every constant in turn and skips UNRECOGNIZED, so forNumber(-1) returns null
            // just as an unknown number does.
            for (Action v : values()) {
                if (v.value == value && v != UNRECOGNIZED) return v;
            }
            return null;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields by these names, so they must match the declared
                // fields.
                Object[] objects = {"name_", "action_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\014", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionRequest> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the re-read inside the lock keeps a second parser
                    // from replacing the first.
                    synchronized (SubscriptionRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            // copyOnWrite must come first so a request already returned by build is not changed.
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setAction(Action value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }
    }
}
