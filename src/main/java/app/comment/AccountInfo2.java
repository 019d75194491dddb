/*
 * Holds one account's id, name, type, image and two flags as an immutable protobuf-lite message,
 * set only through its Builder. The protobuf runtime drives the class through dynamicMethod, which
 * creates instances and builders, supplies the field layout from the field-name array, and lazily
 * creates one shared parser. Builder setters first copy-on-write the builder's instance, then call
 * the private setters, which reject null. Getters never return null: unset strings read as "" and
 * an unset image reads as the ImageInfo default instance.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AccountInfo2 extends GeneratedMessageLite<AccountInfo2, AccountInfo2.Builder> implements MessageLiteOrBuilder {
    /**
     * These are the tags each field carries on the wire; changing one makes data encoded under the
     * old number unreadable as that field.
     */
    public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
    public static final int ACCOUNT_IMAGE_FIELD_NUMBER = 5;
    public static final int ACCOUNT_NAME_FIELD_NUMBER = 2;
    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 3;
    public static final int IS_SUSPENDED_FIELD_NUMBER = 7;
    public static final int IS_VERIFIED_FIELD_NUMBER = 6;
    private static final AccountInfo2 DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so a parser published inside the lock is
     * seen by threads that read it without locking.
     */
    private static volatile Parser PARSER;
    private ImageInfo accountImage_;
    private boolean isSuspended_;
    private boolean isVerified_;
    private String accountId_ = "";
    private String accountName_ = "";
    private String accountType_ = "";

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountInfo2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The names must match the declared fields in the order the descriptor string
                // beside them expects; renaming or reordering a field without updating both breaks
                // encoding and parsing.
                Object[] objects = {"accountId_", "accountName_", "accountType_", "accountImage_", "isVerified_", "isSuspended_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\007\006\000\000\000\001\u0208\002\u0208\003\u0208\005\011\006\007\007\007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // inside the lock stops two racing threads from each storing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AccountInfo2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, so the runtime's initialization checks pass for this type; the
                // SET case has nothing to record.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private void setAccountId(String value) {
        // getClass() on a null value throws NullPointerException before the field is touched, so
        // the string fields never hold null.
        value.getClass();
        this.accountId_ = value;
    }

    private void setAccountImage(ImageInfo imageInfo) {
        // The same null check guards the image; a null here fails before the field changes.
        imageInfo.getClass();
        this.accountImage_ = imageInfo;
    }

    private void setAccountName(String value) {
        value.getClass();
        this.accountName_ = value;
    }

    private void setAccountType(String value) {
        value.getClass();
        this.accountType_ = value;
    }

    private void setIsVerified(boolean value) {
        this.isVerified_ = value;
    }

    static {
        // The default instance must be assigned before it is registered; every Builder starts from
        // it and GET_DEFAULT_INSTANCE returns it.
        AccountInfo2 accountInfo2 = new AccountInfo2();
        DEFAULT_INSTANCE = accountInfo2;
        GeneratedMessageLite.registerDefaultInstance(AccountInfo2.class, accountInfo2);
    }

    private AccountInfo2() {
    }

    public static AccountInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getAccountId() {
        return this.accountId_;
    }

    public ImageInfo getAccountImage() {
        ImageInfo imageInfo = this.accountImage_;
        // An unset image is null internally but reads as the ImageInfo default instance, so
        // callers can chain getters without null checks.
        return imageInfo == null ? ImageInfo.getDefaultInstance() : imageInfo;
    }

    public String getAccountName() {
        return this.accountName_;
    }

    public String getAccountType() {
        return this.accountType_;
    }

    public boolean getIsSuspended() {
        return this.isSuspended_;
    }

    public boolean getIsVerified() {
        return this.isVerified_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AccountInfo2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AccountInfo2.DEFAULT_INSTANCE);
        }

        public Builder setAccountId(String value) {
            // copyOnWrite gives this builder its own copy of the message before the change, so
            // messages already returned by build() keep their values.
            copyOnWrite();
            this.instance.setAccountId(value);
            return this;
        }

        public Builder setAccountImage(ImageInfo.Builder builder) {
            copyOnWrite();
            // Stores the message built from the builder as it stands at this call; a null builder
            // throws NullPointerException at builder.build().
            this.instance.setAccountImage(builder.build());
            return this;
        }

        public Builder setAccountName(String value) {
            copyOnWrite();
            this.instance.setAccountName(value);
            return this;
        }

        public Builder setAccountType(String value) {
            copyOnWrite();
            this.instance.setAccountType(value);
            return this;
        }

        public Builder setIsVerified(boolean value) {
            copyOnWrite();
            this.instance.setIsVerified(value);
            return this;
        }
    }
}
