/*
 * Defines the request message for GetEverestCounter: two strings, key as field 1 and group as
 * field 2, both starting empty. Callers fill it through newBuilder and the Builder's setters. The
 * protobuf runtime parses and serializes it through dynamicMethod, using DEFAULT_INSTANCE and a
 * shared parser.
 */
package app.everest;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GetEverestCounterRequest extends com.google.protobuf.GeneratedMessageLite<GetEverestCounterRequest, GetEverestCounterRequest.Builder> implements MessageLiteOrBuilder {

    /**
     * createBuilder on the shared default returns a Builder that copies the default before its
     * first change, so DEFAULT_INSTANCE is never altered.
     */
    public static final Builder newBuilder(){
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    private GetEverestCounterRequest() {}

    private static final GetEverestCounterRequest DEFAULT_INSTANCE;
    public static final int GROUP_FIELD_NUMBER = 2;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<app.everest.GetEverestCounterRequest> PARSER;
    private String group_ = "";
    private String key_ = "";

    public static GetEverestCounterRequest getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }
    private final void setGroup(String group){
        // Calling getClass forces a NullPointerException for a null group, so a null never reaches
        // group_; setKey below guards key the same way.
        group.getClass();
        this.group_ = group;
    }
    private final void setKey(String key){
        key.getClass();
        this.key_ = key;
    }
    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                // Field names in the order the info string expects: key_ first, then group_,
                // matching field numbers 1 and 2.
                Object[] objects = new Object[]{"key_", "group_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new GetEverestCounterRequest();
            case SET_MEMOIZED_IS_INITIALIZED:
                arg0 = null;
                return arg0;
            case GET_MEMOIZED_IS_INITIALIZED:
                arg0 = ((byte)1);
                return arg0;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(GetEverestCounterRequest.class){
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
        GetEverestCounterRequest defaultInstance = new GetEverestCounterRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(GetEverestCounterRequest.class, defaultInstance);
    }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetEverestCounterRequest, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setGroup(String group){
            // copyOnWrite gives the Builder its own instance before mutating it, so messages
            // already built from this Builder keep their old values.
            this.copyOnWrite();
            // Delegates to the message's private setter; a null group throws there after the copy
            // is made, and the previous group value is kept.
            this.instance.setGroup(group);
            return this;
        }
        public final Builder setKey(String key){
            this.copyOnWrite();
            this.instance.setKey(key);
            return this;
        }
    }

}
