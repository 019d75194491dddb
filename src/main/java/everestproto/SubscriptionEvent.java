/*
 * Reports an event on a path as a protobuf lite message that keeps the type as a raw int and shows
 * it as the Type enum. getType maps the stored number through Type.forNumber and turns any number
 * without a match into UNRECOGNIZED, so a number the enum lacks can still be held in the message.
 * Builder writes through copyOnWrite, and dynamicMethod serves the runtime with instances, the
 * field layout and a shared parser.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SubscriptionEvent extends GeneratedMessageLite<SubscriptionEvent, SubscriptionEvent.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are path 1 and type 2.
     */
    public static final int PATH_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    private static final SubscriptionEvent DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionEvent> PARSER;
    private String path_ = "";
    /**
     * Raw number, 0 by default, which getType reads as CHANGED.
     */
    private int type_;

    static {
        SubscriptionEvent defaultInstance = new SubscriptionEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionEvent.class, defaultInstance);
    }

    private SubscriptionEvent() {
    }

    public static SubscriptionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getPath() {
        return path_;
    }

    public Type getType() {
        // For example, type_ 0 gives CHANGED, while type_ 7 has no match, so forNumber returns
        // null and getType returns UNRECOGNIZED.
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    private void setPath(String value) {
        // getClass on null throws NullPointerException, so a null path is rejected; an empty path
        // is accepted.
        value.getClass();
        path_ = value;
    }

    private void setType(Type value) {
        // A null Type throws NullPointerException from getNumber; otherwise the enum's number is
        // what gets stored.
        type_ = value.getNumber();
    }

    public static enum Type implements Internal.EnumLite {
        /**
         * UNRECOGNIZED carries -1 only as a marker, and forNumber never returns it.
         */
        CHANGED(0), UNRECOGNIZED(-1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        public static Type forNumber(int value) {
            for (Type v : values()) {
                // Linear scan over every constant; skipping UNRECOGNIZED means forNumber(-1)
                // returns null like any other unknown number, and getType then gives UNRECOGNIZED
                // anyway.
                if (v.value == value && v != UNRECOGNIZED) return v;
            }
            return null;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields by these names, so they must match the declared
                // fields.
                Object[] objects = {"path_", "type_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\014", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionEvent> parser = PARSER;
                if (parser == null) {
                    // The second read inside the class lock stops two threads that both saw null
                    // from each creating a parser.
                    synchronized (SubscriptionEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionEvent, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPath(String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        public Builder setType(Type value) {
            // copyOnWrite first, so an event already returned by build keeps its type.
            copyOnWrite();
            instance.setType(value);
            return this;
        }
    }
}
