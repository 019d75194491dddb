/*
 * Protobuf lite message holding a whole-second count and a nanosecond part as plain numbers, with
 * no range checks. Callers can only read it; values are set through newBuilder(), whose setters
 * copy the held message and then call the private setters. The protobuf runtime reaches the class
 * through dynamicMethod, which hands out the shared default, new instances, the parser and the
 * field schema.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Timestamp extends GeneratedMessageLite<Timestamp, Timestamp.Builder> implements MessageLiteOrBuilder {
    public static final int NANOS_FIELD_NUMBER = 2;
    public static final int SECONDS_FIELD_NUMBER = 1;
    /**
     * Shared empty message with both fields zero; getDefaultInstance returns it and every new
     * Builder starts from it.
     */
    private static final Timestamp DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request. It is volatile so that a thread reading it after
     * another thread set it sees the finished parser.
     */
    private static volatile Parser<Timestamp> PARSER;
    private long seconds_;
    private int nanos_;

    static {
        Timestamp defaultInstance = new Timestamp();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering lets the runtime find the default by class without calling
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(Timestamp.class, defaultInstance);
    }

    private Timestamp() {
    }

    public static Timestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public long getSeconds() {
        return seconds_;
    }

    public int getNanos() {
        return nanos_;
    }

    private void setSeconds(long value) {
        seconds_ = value;
    }

    private void setNanos(int value) {
        nanos_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Timestamp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order the schema string below refers to them, so renaming a
                // field means changing this list too.
                Object[] objects = {"seconds_", "nanos_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\002\002\004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Timestamp> parser = PARSER;
                if (parser == null) {
                    synchronized (Timestamp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // There are no required fields, so every message counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Timestamp, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSeconds(long value) {
            // Copies the message the builder holds before its first change, so messages already
            // built keep their values.
            copyOnWrite();
            instance.setSeconds(value);
            return this;
        }

        public Builder setNanos(int value) {
            copyOnWrite();
            instance.setNanos(value);
            return this;
        }
    }
}
