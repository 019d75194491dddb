/*
 * Protobuf-lite message that wraps a single BusinessProfile field. Callers build it with
 * newBuilder and setBusinessAccount. The builder copies on write and then calls the private
 * setter, which rejects null. The class declares no getter for the profile; the protobuf runtime
 * reaches the field through the schema and field name given in dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BusinessAccountWrapper extends GeneratedMessageLite<BusinessAccountWrapper, BusinessAccountWrapper.BusinessAccountWrapperBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_FIELD_NUMBER = 1;
    private static final BusinessAccountWrapper DEFAULT_INSTANCE = new BusinessAccountWrapper();
    private static volatile Parser<BusinessAccountWrapper> PARSER;
    /**
     * Null in the default instance and in any message built without calling setBusinessAccount.
     */
    private BusinessProfile businessAccount_;

    static {
        // Static blocks run after the field initializers above, so the registered default instance
        // already exists.
        registerDefaultInstance(BusinessAccountWrapper.class, DEFAULT_INSTANCE);
    }

    private BusinessAccountWrapper() {
    }

    public static BusinessAccountWrapper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BusinessAccountWrapperBuilder newBuilder() {
        return (BusinessAccountWrapperBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccount(BusinessProfile businessProfile) {
        // Rejects null with NullPointerException, so setting through here never makes the field
        // null again.
        businessProfile.getClass();
        this.businessAccount_ = businessProfile;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BusinessAccountWrapper();
            case NEW_BUILDER:
                return new BusinessAccountWrapperBuilder();
            case BUILD_MESSAGE_INFO:
                // The single entry names the one message-typed field the runtime reads and writes.
                Object[] objects = {"businessAccount_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BusinessAccountWrapper> parser = PARSER;
                if (parser == null) {
                    synchronized (BusinessAccountWrapper.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The parser is built from the default instance and published through
                            // the volatile field only once, inside the lock.
                            parser = new DefaultInstanceBasedParser<BusinessAccountWrapper>(DEFAULT_INSTANCE);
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
                throw new UnsupportedOperationException();
        }
    }

    public static final class BusinessAccountWrapperBuilder extends GeneratedMessageLite.Builder<BusinessAccountWrapper, BusinessAccountWrapperBuilder> implements MessageLiteOrBuilder {
        public BusinessAccountWrapperBuilder setBusinessAccount(BusinessProfile businessProfile) {
            // Must run before the mutation so an earlier build() result is left untouched.
            copyOnWrite();
            this.instance.setBusinessAccount(businessProfile);
            return this;
        }

        private BusinessAccountWrapperBuilder() {
            // Only the NEW_BUILDER case constructs this builder within the class; newBuilder
            // reaches that case through createBuilder.
            super(BusinessAccountWrapper.DEFAULT_INSTANCE);
        }

    }
}
