/*
 * Protobuf-lite request message with a single string field, the business account id, which
 * defaults to empty. A caller obtains the builder from newBuilder and sets the id. The builder
 * copies on write and then forwards the value to the private setter. The runtime creates
 * instances, builders and the parser through dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BusinessAccountIdRequest extends GeneratedMessageLite<BusinessAccountIdRequest, BusinessAccountIdRequest.BusinessAccountIdRequestBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_ID_FIELD_NUMBER = 1;
    /**
     * Shared template: getDefaultInstance returns it, every builder starts from it, and the parser
     * is built from it.
     */
    private static final BusinessAccountIdRequest DEFAULT_INSTANCE = new BusinessAccountIdRequest();
    /**
     * Stays null until the first GET_PARSER request, then holds the one parser that every thread
     * reuses.
     */
    private static volatile Parser<BusinessAccountIdRequest> PARSER;
    private String businessAccountId_ = "";

    static {
        registerDefaultInstance(BusinessAccountIdRequest.class, DEFAULT_INSTANCE);
    }

    private BusinessAccountIdRequest() {
    }

    public static BusinessAccountIdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BusinessAccountIdRequestBuilder newBuilder() {
        // createBuilder dispatches back into the NEW_BUILDER case of dynamicMethod, which is why
        // the cast to this builder type holds.
        return (BusinessAccountIdRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountId(String value) {
        value.getClass();
        this.businessAccountId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BusinessAccountIdRequest();
            case NEW_BUILDER:
                return new BusinessAccountIdRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Lists exactly one backing field, matching the single declared field.
                Object[] objects = {"businessAccountId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BusinessAccountIdRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (BusinessAccountIdRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<BusinessAccountIdRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other runtime request is rejected with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public static final class BusinessAccountIdRequestBuilder extends GeneratedMessageLite.Builder<BusinessAccountIdRequest, BusinessAccountIdRequestBuilder> implements MessageLiteOrBuilder {
        public BusinessAccountIdRequestBuilder setBusinessAccountId(String value) {
            copyOnWrite();
            this.instance.setBusinessAccountId(value);
            return this;
        }

        private BusinessAccountIdRequestBuilder() {
            // Starts from the default instance, so a builder whose setter is never called yields
            // an empty-string id.
            super(BusinessAccountIdRequest.DEFAULT_INSTANCE);
        }

    }
}
