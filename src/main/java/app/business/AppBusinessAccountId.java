/*
 * Protobuf-lite message that carries an app id and a business account id as strings, both empty
 * until set. Callers get a builder from newBuilder and set the business account id. The builder
 * writes that value into its own instance through the private setter. The protobuf runtime reaches
 * everything else through dynamicMethod: creating instances and builders, reading the field schema
 * and getting the shared parser.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AppBusinessAccountId extends GeneratedMessageLite<AppBusinessAccountId, AppBusinessAccountId.AppBusinessAccountIdBuilder> implements MessageLiteOrBuilder {
    public static final int APPID_FIELD_NUMBER = 1;
    public static final int BUSINESS_ACCOUNT_ID_FIELD_NUMBER = 2;
    /**
     * Declared above the static block because static initializers run in source order, so the
     * instance being registered is already constructed.
     */
    private static final AppBusinessAccountId DEFAULT_INSTANCE = new AppBusinessAccountId();
    private static volatile Parser<AppBusinessAccountId> PARSER;
    private String appId_ = "";
    private String businessAccountId_ = "";

    static {
        registerDefaultInstance(AppBusinessAccountId.class, DEFAULT_INSTANCE);
    }

    private AppBusinessAccountId() {
    }

    public static AppBusinessAccountId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppBusinessAccountIdBuilder newBuilder() {
        return (AppBusinessAccountIdBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountId(String value) {
        // getClass dereferences the argument, so a null value throws NullPointerException and the
        // field stays a non-null string.
        value.getClass();
        this.businessAccountId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppBusinessAccountId();
            case NEW_BUILDER:
                return new AppBusinessAccountIdBuilder();
            case BUILD_MESSAGE_INFO:
                // The runtime looks these fields up by name, so each entry must match a declared
                // field exactly.
                Object[] objects = {"appId_", "businessAccountId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppBusinessAccountId> parser = PARSER;
                // Double-checked locking on the volatile field: the second read inside the lock
                // stops two racing threads from installing different parsers.
                if (parser == null) {
                    synchronized (AppBusinessAccountId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<AppBusinessAccountId>(DEFAULT_INSTANCE);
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

    public static final class AppBusinessAccountIdBuilder extends GeneratedMessageLite.Builder<AppBusinessAccountId, AppBusinessAccountIdBuilder> implements MessageLiteOrBuilder {
        public AppBusinessAccountIdBuilder setBusinessAccountId(String value) {
            // Copies the instance before mutating, so a message already returned by build() is not
            // changed by this call.
            copyOnWrite();
            this.instance.setBusinessAccountId(value);
            return this;
        }

        private AppBusinessAccountIdBuilder() {
            super(AppBusinessAccountId.DEFAULT_INSTANCE);
        }

    }
}
