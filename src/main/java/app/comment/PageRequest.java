/*
 * Paging parameters for list requests: a page size, a page token string and an optional business
 * account. It is built through Builder, whose setters copy on write and forward to the instance
 * setters. dynamicMethod describes the three fields to the protobuf lite runtime and supplies a
 * lazily created parser.
 */
package app.comment;

public final class PageRequest extends com.google.protobuf.GeneratedMessageLite<PageRequest, PageRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private PageRequest() {
        // Only the string needs an explicit default. pageSize_ already starts at 0 and
        // businessAccountInfo_ at null.
        pageToken_ = "";
    }

    public static final int PAGE_SIZE_FIELD_NUMBER = 1;
    /**
     * Stays 0 when unset. Proto3 does not send a zero scalar, so the receiver cannot tell an
     * explicit 0 from an unset size.
     */
    private int pageSize_;

    public static final int PAGE_TOKEN_FIELD_NUMBER = 2;
    private String pageToken_;

    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 3;
    /**
     * Null until setBusinessAccountInfo is called.
     */
    private AccountInfo2 businessAccountInfo_;

    public static PageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<PageRequest, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setBusinessAccountInfo(AccountInfo2 value) {
            copyOnWrite();
            instance.setBusinessAccountInfo(value);
            return this;
        }

        /**
         * Accepts any int, including zero and negatives. No range check happens here.
         */
        public Builder setPageSize(int value) {
            copyOnWrite();
            instance.setPageSize(value);
            return this;
        }

        public Builder setPageToken(String value) {
            copyOnWrite();
            instance.setPageToken(value);
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PageRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "pageSize_",
                        "pageToken_",
                        "businessAccountInfo_",
                };
                // Must list the fields in the same order as objects above. Edit both together.
                String info = "\000\003\000\000\001\003\003\000\000\000\001\004\002\u0208\003\011";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private void setPageSize(int value) {
        // Takes a primitive, so there is no null check, unlike the other two setters.
        pageSize_ = value;
    }


    private void setPageToken(String value) {
        value.getClass();
        pageToken_ = value;
    }


    private void setBusinessAccountInfo(AccountInfo2 value) {
        // Rejects null, so a null field can come only from the setter never being called.
        value.getClass();
        businessAccountInfo_ = value;
    }


    /**
     * Assigned during class initialization before the static block registers it. newBuilder and
     * the Builder constructor both need it to be non-null.
     */
    private static final PageRequest DEFAULT_INSTANCE = new PageRequest();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                PageRequest.class, DEFAULT_INSTANCE);
    }

}
