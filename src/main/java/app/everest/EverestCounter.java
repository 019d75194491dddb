/*
 * Defines a protobuf-lite message carrying a single 64-bit counter, field 1, which EverestDbGrpc
 * returns from GetEverestCounter and callers read with getValue. All runtime work, from parsing to
 * building, goes through dynamicMethod. That method hands out DEFAULT_INSTANCE, the field layout,
 * builders and a lazily made shared parser.
 */
package app.everest;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EverestCounter extends com.google.protobuf.GeneratedMessageLite<EverestCounter, EverestCounter.Builder> implements MessageLiteOrBuilder {
    public static final EverestCounter getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns 0 for the default instance and for any parsed reply that did not carry field 1,
     * since counter_ starts at 0 and parsing only overwrites it when the field is present.
     */
    public final long getValue(){
        return this.counter_;
    }

    private EverestCounter() {}

    private static final EverestCounter DEFAULT_INSTANCE;
    public static final int COUNTER_FIELD_NUMBER = 1;
    private static volatile Parser<app.everest.EverestCounter> PARSER;

    private long counter_;

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                // Binds the info string to counter_ by name, so the Java field and this entry must
                // be renamed together.
                Object[] objects = new Object[]{"counter_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\002", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new EverestCounter();
            case SET_MEMOIZED_IS_INITIALIZED:
                arg0 = null;
                return arg0;
            case GET_MEMOIZED_IS_INITIALIZED:
                arg0 = ((byte)1);
                return arg0;
            case GET_PARSER:
                Parser parser = PARSER;
                // Lock-free fast path once PARSER is set; the second read under the class lock
                // stops two racing threads from each installing their own parser.
                if (parser == null) {
                    synchronized(EverestCounter.class){
                        parser = PARSER;
                        if(parser == null){
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
    static {
        EverestCounter defaultInstance = new EverestCounter();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs at class load, before any use of DEFAULT_INSTANCE, and registers it so the runtime
        // can find this type's default by class.
        registerDefaultInstance(EverestCounter.class, defaultInstance);
    }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EverestCounter, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
