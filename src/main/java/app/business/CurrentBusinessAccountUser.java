/*
 * Protobuf-lite message that links a user id to the business account currently selected for that
 * user, both strings that default to empty. Callers use the builder from newBuilder and set either
 * field in any order, because the two setters touch separate fields. Each builder setter copies on
 * write and then calls a private setter that rejects null. The runtime handles creation, schema
 * and the shared parser through dynamicMethod.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CurrentBusinessAccountUser extends GeneratedMessageLite<CurrentBusinessAccountUser, CurrentBusinessAccountUser.CurrentBusinessAccountUserBuilder> implements MessageLiteOrBuilder {
    public static final int CURRENT_BUSINESS_ACCOUNT_ID_FIELD_NUMBER = 1;
    private static final CurrentBusinessAccountUser DEFAULT_INSTANCE = new CurrentBusinessAccountUser();
    private static volatile Parser<CurrentBusinessAccountUser> PARSER;
    public static final int USER_ID_FIELD_NUMBER = 2;
    /**
     * Empty string until set; never null, because the only setter rejects null.
     */
    private String currentBusinessAccountId_ = "";
    /**
     * Same rule as the field above: empty until set and never null.
     */
    private String userId_ = "";

    static {
        registerDefaultInstance(CurrentBusinessAccountUser.class, DEFAULT_INSTANCE);
    }

    private CurrentBusinessAccountUser() {
    }

    public static CurrentBusinessAccountUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CurrentBusinessAccountUserBuilder newBuilder() {
        return (CurrentBusinessAccountUserBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCurrentBusinessAccountId(String value) {
        // Throws NullPointerException on null, so a message cannot hold a null account id.
        value.getClass();
        this.currentBusinessAccountId_ = value;
    }

    private void setUserId(String value) {
        value.getClass();
        // A null user id is rejected the same way, before assignment.
        this.userId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CurrentBusinessAccountUser();
            case NEW_BUILDER:
                return new CurrentBusinessAccountUserBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names for the runtime's by-name lookup; they must keep matching the two
                // declared fields.
                Object[] objects = {"currentBusinessAccountId_", "userId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CurrentBusinessAccountUser> parser = PARSER;
                if (parser == null) {
                    synchronized (CurrentBusinessAccountUser.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built at most once per class: a thread that loses the race finds the
                            // parser already set on its second read and uses it.
                            parser = new DefaultInstanceBasedParser<CurrentBusinessAccountUser>(DEFAULT_INSTANCE);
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

    public static final class CurrentBusinessAccountUserBuilder extends GeneratedMessageLite.Builder<CurrentBusinessAccountUser, CurrentBusinessAccountUserBuilder> implements MessageLiteOrBuilder {
        public CurrentBusinessAccountUserBuilder setCurrentBusinessAccountId(String value) {
            // Each setter copies on write independently, so calling one after build() does not
            // alter the message already returned.
            copyOnWrite();
            this.instance.setCurrentBusinessAccountId(value);
            return this;
        }

        public CurrentBusinessAccountUserBuilder setUserId(String value) {
            // Independent of the other setter; for example setUserId followed by
            // setCurrentBusinessAccountId gives the same message as the reverse order.
            copyOnWrite();
            this.instance.setUserId(value);
            return this;
        }

        private CurrentBusinessAccountUserBuilder() {
            super(CurrentBusinessAccountUser.DEFAULT_INSTANCE);
        }

    }
}
