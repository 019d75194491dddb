/*
 * Defines the request message for GetEverestObject, holding one string, name, as field 1 with an
 * empty default. It is built only through newBuilder and Builder.setName. The protobuf runtime
 * handles parsing and serializing it through dynamicMethod, with DEFAULT_INSTANCE and a lazily
 * created shared parser.
 */
package app.everest;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GetEverestObjectRequest extends com.google.protobuf.GeneratedMessageLite<GetEverestObjectRequest, GetEverestObjectRequest.Builder> implements MessageLiteOrBuilder {
    private GetEverestObjectRequest() {}

    private static final GetEverestObjectRequest DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<app.everest.GetEverestObjectRequest> PARSER;

    /**
     * Never null: it starts as the empty string and setName rejects null.
     */
    private String name_ = "";

    public static final Builder newBuilder(){
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final GetEverestObjectRequest getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }
    private final void setName(String name){
        // getClass throws NullPointerException for a null name before the field is assigned.
        name.getClass();
        this.name_ = name;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"name_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new GetEverestObjectRequest();
            case SET_MEMOIZED_IS_INITIALIZED:
                arg0 = null;
                return arg0;
            case GET_MEMOIZED_IS_INITIALIZED:
                arg0 = ((byte)1);
                return arg0;
            case GET_PARSER:
                Parser parser = PARSER;
                // Only the first caller to find PARSER null takes the lock; the re-read inside
                // stops a second parser from replacing the first.
                if (parser == null) {
                    synchronized(GetEverestObjectRequest.class){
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
        // Built in the static block, so it exists before newBuilder or getDefaultInstance can run.
        GetEverestObjectRequest defaultInstance = new GetEverestObjectRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(GetEverestObjectRequest.class, defaultInstance);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetEverestObjectRequest, Builder> implements MessageLiteOrBuilder {
        public final Builder setName(String name){
            // copyOnWrite detaches the Builder's instance from DEFAULT_INSTANCE and from earlier
            // built messages before setName changes it.
            this.copyOnWrite();
            this.instance.setName(name);
            return this;
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
