/*
 * Defines a read-only protobuf-lite message holding one string key, field 1, exposed through
 * getKey. The Builder has no setters. Any value other than the empty default therefore comes only
 * from parsing bytes with the parser that dynamicMethod supplies.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ObjectKey extends GeneratedMessageLite<ObjectKey, ObjectKey.Builder> implements MessageLiteOrBuilder {
    private ObjectKey() {}

    private static final app.everest.ObjectKey DEFAULT_INSTANCE;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<app.everest.ObjectKey> PARSER;

    /**
     * Starts as the empty string and is assigned here only by the runtime during parsing.
     */
    private String key_ = "";

    public final String getKey(){
        return this.key_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object
            args1, Object args2){
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"key_"};
                // objects names key_ so the runtime can bind the field described in the info
                // string to this Java field by name.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new ObjectKey();
            case SET_MEMOIZED_IS_INITIALIZED:
                args1 = null;
                return args1;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning initialized, on every call, so this type never reports
                // missing fields.
                args1 = ((byte)1);
                return args1;
            case GET_PARSER:
                Parser parser = PARSER;
                // Unlocked check first; the locked re-check ensures that concurrent first calls
                // agree on a single parser.
                if (parser == null){
                    synchronized(ObjectKey.class){
                        parser = PARSER;
                        if(parser == null){
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
        app.everest.ObjectKey defaultInstance = new app.everest.ObjectKey();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering the default lets the runtime and ProtoLiteUtils-style marshallers find it
        // from the class.
        registerDefaultInstance(app.everest.ObjectKey.class, defaultInstance);
    }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ObjectKey, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(ObjectKey.DEFAULT_INSTANCE);
        }
    }
}
