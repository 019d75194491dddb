/*
 * Defines the reply to the audience update call as a protobuf lite message with no declared
 * fields. The runtime drives it through dynamicMethod just as it drives the request: new
 * instances, a builder, a lazily built shared parser and a field layout. Here the layout gets a
 * minimal schema string and no field objects. The builder adds no setters, so callers get
 * instances from parsing a server reply or from getDefaultInstance.
 */
package audience2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UpdateAudienceResponse extends GeneratedMessageLite<UpdateAudienceResponse, UpdateAudienceResponse.UpdateAudienceResponseBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Created before the static block registers it, since static initializers run in textual
     * order.
     */
    private static final UpdateAudienceResponse DEFAULT_INSTANCE = new UpdateAudienceResponse();
    private static volatile Parser<UpdateAudienceResponse> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(UpdateAudienceResponse.class, DEFAULT_INSTANCE);
    }

    private UpdateAudienceResponse() {}

    public static UpdateAudienceResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateAudienceResponse();
            case NEW_BUILDER:
                return new UpdateAudienceResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // The objects array is null because there are no field names to bind.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // Same double-checked lazy setup as the request parser: one volatile read on
                    // the fast path, then a recheck under the class lock.
                    Parser<UpdateAudienceResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (UpdateAudienceResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateAudienceResponse>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized, so parsing never fails an initialization
                // check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class UpdateAudienceResponseBuilder
            extends GeneratedMessageLite.Builder<UpdateAudienceResponse, UpdateAudienceResponse.UpdateAudienceResponseBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the shared default; with no setters, build yields an instance equal to it.
         */
        private UpdateAudienceResponseBuilder() {
            super(UpdateAudienceResponse.DEFAULT_INSTANCE);
        }
    }
}
