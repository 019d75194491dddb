/*
 * Holds one account's id, name, type, optional image, and verified and suspended flags as a
 * protobuf-lite message. Outside code cannot change an instance: the setters are private, and only
 * Builder calls them, after copyOnWrite gives it a private copy of its instance. The library
 * reaches the class through dynamicMethod, which creates instances and builders, describes the
 * fields for encoding and hands out one shared parser.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

public final class AccountInfo extends GeneratedMessageLite<AccountInfo, AccountInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * These numbers identify each field on the wire and must stay stable for data already encoded.
     */
    public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
    public static final int ACCOUNT_IMAGE_FIELD_NUMBER = 5;
    public static final int ACCOUNT_NAME_FIELD_NUMBER = 2;
    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 3;
    public static final int IS_SUSPENDED_FIELD_NUMBER = 7;
    public static final int IS_VERIFIED_FIELD_NUMBER = 6;
    private static final AccountInfo DEFAULT_INSTANCE;
    private static volatile Parser<AccountInfo> PARSER;
    /**
     * Strings start empty and the setters reject null, so the string getters never return null.
     */
    private String accountId_ = "";
    private String accountName_ = "";
    private String accountType_ = "";
    /**
     * Left null until set; getAccountImage substitutes the StringValue default, so callers never
     * see null.
     */
    private StringValue accountImage_;
    private boolean isVerified_;
    private boolean isSuspended_;

    static {
        AccountInfo defaultInstance = new AccountInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AccountInfo.class, defaultInstance);
    }

    private AccountInfo() {
    }

    public static AccountInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getAccountId() {
        return accountId_;
    }

    public String getAccountName() {
        return accountName_;
    }

    public String getAccountType() {
        return accountType_;
    }

    public StringValue getAccountImage() {
        return accountImage_ == null ? StringValue.getDefaultInstance() : accountImage_;
    }

    public boolean getIsVerified() {
        return isVerified_;
    }

    /**
     * Returns the same value as getIsVerified under a second name.
     */
    public boolean isVerified() {
        return isVerified_;
    }

    public boolean getIsSuspended() {
        return isSuspended_;
    }

    private void setAccountId(String value) {
        // Throws NullPointerException on null before anything is stored, so the field keeps its
        // old value.
        value.getClass();
        accountId_ = value;
    }

    private void setAccountName(String value) {
        value.getClass();
        accountName_ = value;
    }

    private void setAccountType(String value) {
        value.getClass();
        accountType_ = value;
    }

    private void setAccountImage(StringValue value) {
        value.getClass();
        accountImage_ = value;
    }

    private void setIsVerified(boolean value) {
        isVerified_ = value;
    }

    private void setIsSuspended(boolean value) {
        isSuspended_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Gives the library a new empty message to fill when parsing or copying.
            case NEW_MUTABLE_INSTANCE:
                return new AccountInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in field-number order; the encoded string that follows refers to
                // them by position, so adding or reordering a field means changing both together.
                Object[] objects = {"accountId_", "accountName_", "accountType_", "accountImage_", "isVerified_", "isSuspended_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\007\006\000\000\000\001\u0208\002\u0208\003\u0208\005\011\006\007\007\007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads PARSER once and, if it is still null, checks it again under the class lock
                // so that concurrent callers create a single parser; the volatile field makes it
                // visible to other threads.
                Parser<AccountInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AccountInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, so SET_MEMOIZED_IS_INITIALIZED has
                // nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Each setter first calls copyOnWrite, so a message already returned by build is not changed
     * by later calls. It then delegates to the private setter and returns itself for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AccountInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountId(String value) {
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }

        public Builder setAccountName(String value) {
            copyOnWrite();
            instance.setAccountName(value);
            return this;
        }

        public Builder setAccountType(String value) {
            copyOnWrite();
            instance.setAccountType(value);
            return this;
        }

        public Builder setAccountImage(StringValue value) {
            copyOnWrite();
            instance.setAccountImage(value);
            return this;
        }

        public Builder setIsVerified(boolean value) {
            copyOnWrite();
            instance.setIsVerified(value);
            return this;
        }

        public Builder setIsSuspended(boolean value) {
            copyOnWrite();
            instance.setIsSuspended(value);
            return this;
        }
    }
}
