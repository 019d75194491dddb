/*
 * Wraps a single optional PutEverestObjectRequest message as field 1 of a protobuf-lite message,
 * read through getEverestObject. The protobuf-lite runtime creates instances, builders, the parser
 * and the field layout through dynamicMethod. The registered default instance is the template for
 * each of these.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EverestRequest extends GeneratedMessageLite<EverestRequest, EverestRequest.EverestRequestBuilder> implements MessageLiteOrBuilder {

    public static final int EVEREST_OBJECT_FIELD_NUMBER = 1;
    private static final EverestRequest DEFAULT_INSTANCE = new EverestRequest();
    private static volatile Parser PARSER;
    /**
     * Stays null until the runtime fills it. The getter hides that null from callers.
     */
    private PutEverestObjectRequest everestObject_;

    static {
        GeneratedMessageLite.registerDefaultInstance(EverestRequest.class, DEFAULT_INSTANCE);
    }

    private EverestRequest() {
    }

    public static EverestRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PutEverestObjectRequest getEverestObject() {
        // Reads the field once into a local, so the null check and the return see the same value.
        // When the field is unset, this returns PutEverestObjectRequest's default instance.
        // Callers therefore never receive null, and this getter cannot tell them apart from an
        // empty message.
        final PutEverestObjectRequest putEverestObjectRequest = everestObject_;
        if (putEverestObjectRequest == null) {
            return PutEverestObjectRequest.getDefaultInstance();
        }
        return putEverestObjectRequest;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EverestRequest();
            case NEW_BUILDER:
                return new EverestRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // The single name in the array must match the field everestObject_ exactly,
                // because the runtime finds the field by that name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", new Object[]{"everestObject_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EverestRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, since there are no required fields to
                // check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class EverestRequestBuilder extends GeneratedMessageLite.Builder<EverestRequest, EverestRequestBuilder>
            implements MessageLiteOrBuilder {

        private EverestRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
