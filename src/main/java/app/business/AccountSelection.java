/*
 * Holds a two-string protobuf-lite message: a current business account id and a business account
 * id. BusinessAccountServiceGrpc sends it as the request of its
 * business-account-as-business-account call. Callers create values only through newBuilder. The
 * Builder copies the shared default instance on its first write and forwards each set to the
 * private setters. The runtime drives everything else through dynamicMethod, which supplies new
 * instances, builders, the field layout, the shared default and a lazily built parser.
 * DEFAULT_INSTANCE is created and registered in the static block, and all of these paths read it.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AccountSelection extends
        GeneratedMessageLite<AccountSelection, AccountSelection.Builder> implements
        MessageLiteOrBuilder {
    private AccountSelection() {
        // Both fields start as non-null strings, so serializing an untouched message never reads
        // null.
        currentBusinessAccountId_ = "";
        businessAccountId_ = "";
    }

    /**
     * Wire field number of the current account id; the objects array in BUILD_MESSAGE_INFO names
     * the fields in this same order, current id first.
     */
    public static final int CURRENT_BUSINESS_ACCOUNT_ID_FIELD_NUMBER = 1;
    private String currentBusinessAccountId_;

    public static final int BUSINESS_ACCOUNT_ID_FIELD_NUMBER = 2;
    private String businessAccountId_;

    public static AccountSelection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each call returns a fresh builder over the shared default instance; nothing is copied until
     * a setter runs.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountId(String value) {
        // Throws NullPointerException on a null value before the field is touched, so the field
        // never becomes null.
        value.getClass();
        businessAccountId_ = value;
    }

    private void setCurrentBusinessAccountId(String value) {
        value.getClass();
        currentBusinessAccountId_ = value;
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AccountSelection, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Begins wrapping the shared default instance, which copyOnWrite replaces with a private
         * copy before the first change.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string business_account_id = 2;</code>
         * @param value The businessAccountId to set.
         * @return This builder for chaining.
         */
        public Builder setBusinessAccountId(
                String value) {
            // Copies the wrapped instance first if it may be shared with an already built message,
            // so earlier results keep their values.
            copyOnWrite();
            instance.setBusinessAccountId(value);
            return this;
        }
        /**
         * <code>string current_business_account_id = 1;</code>
         *
         * @param value The currentBusinessAccountId to set.
         * @return This builder for chaining.
         */
        public Builder setCurrentBusinessAccountId(
                String value) {
            copyOnWrite();
            instance.setCurrentBusinessAccountId(value);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AccountSelection();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime reads these field names positionally against the info string, so
                // reordering either one alone breaks parsing and serialization.
                Object[] objects = new Object[]{
                        "currentBusinessAccountId_",
                        "businessAccountId_",
                };
                String info =
                        "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AccountSelection> parser = PARSER;
                // Double-checked locking: the volatile PARSER lets later calls skip the lock, and
                // the second read inside it stops two threads from each installing a parser.
                if (parser == null) {
                    synchronized (AccountSelection.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AccountSelection>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports initialized, so build and parse never reject this message for
                // missing fields.
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is memoized; the value passed in is ignored.
                return null;
            }
        }
        // Any method kind not handled above is refused.
        throw new UnsupportedOperationException();
    }


    private static final AccountSelection DEFAULT_INSTANCE;

    static {
        // The default instance must exist and be registered before newBuilder, getDefaultInstance
        // or the parser are used, since all of them read it.
        AccountSelection defaultInstance = new AccountSelection();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AccountSelection.class, defaultInstance);
    }

    /**
     * Null until the first parser request; volatile so the double-checked locking above publishes
     * the fully built parser.
     */
    private static volatile Parser<AccountSelection> PARSER;

}
