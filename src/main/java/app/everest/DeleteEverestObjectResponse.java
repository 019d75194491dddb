/*
 * Defines a protobuf-lite message holding one 64-bit number, field 1, which EverestDbGrpc uses as
 * the reply of the DeleteEverestObject call and which callers read through getUsn. The protobuf
 * runtime never touches the field directly. Instead it calls dynamicMethod to get the default
 * instance, the field layout, builders, new mutable instances and the parser. The static block
 * must have run before any of that, because every case and the Builder start from
 * DEFAULT_INSTANCE.
 */
package app.everest;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DeleteEverestObjectResponse extends com.google.protobuf.GeneratedMessageLite<DeleteEverestObjectResponse, DeleteEverestObjectResponse.Builder> implements MessageLiteOrBuilder {
    private DeleteEverestObjectResponse() {}

    private static final DeleteEverestObjectResponse DEFAULT_INSTANCE;
    public static final int USN_FIELD_NUMBER = 1;
    private static volatile Parser<DeleteEverestObjectResponse> PARSER;

    /**
     * Field 1 stays 0 on the default instance, and the Builder has no setter, so only parsing a
     * reply gives it another value.
     */
    private long uSN_;

    public static DeleteEverestObjectResponse getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    public final long getUsn(){
        return uSN_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                // The runtime finds the field by this exact Java name, so renaming uSN_ without
                // changing this entry breaks parsing and serializing.
                Object[] objects = new Object[]{"uSN_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\002", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new DeleteEverestObjectResponse();
            case SET_MEMOIZED_IS_INITIALIZED:
                arg0 = null;
                return arg0;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, meaning initialized, so isInitialized succeeds without
                // checking any field; the setter case above stores nothing.
                arg0 = ((byte)1);
                return arg0;
            case GET_PARSER:
                Parser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so concurrent first calls install a single parser and later
                // calls skip the lock entirely.
                if (parser == null){
                    synchronized(DeleteEverestObjectResponse.class){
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
        DeleteEverestObjectResponse defaultInstance = new DeleteEverestObjectResponse();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the instance with the runtime so that lookups of this class's default, such as
        // by marshallers and parsers, can find it.
        registerDefaultInstance(DeleteEverestObjectResponse.class, defaultInstance);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeleteEverestObjectResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DeleteEverestObjectResponse.DEFAULT_INSTANCE);
        }

    }
}
