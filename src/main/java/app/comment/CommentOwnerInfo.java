/*
 * Holds five string fields naming a comment and its owner as a protobuf lite message: post URI,
 * comment ID, owner ID, account ID and account type. Callers start from newBuilder() and set
 * values through the Builder, which forwards each call to a private setter on its own copy of the
 * message. The GeneratedMessageLite base class calls dynamicMethod for new instances, builders,
 * the field layout and the parser. DEFAULT_INSTANCE is the shared empty message that builders
 * start from and that the parser uses as its template.
 */
package app.comment;

public final class CommentOwnerInfo extends com.google.protobuf.GeneratedMessageLite<CommentOwnerInfo, CommentOwnerInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Strings start as empty rather than null. An unset field therefore reads and serializes as
     * the empty string, and the setters that reject null keep the field non-null.
     */
    private CommentOwnerInfo() {
        postUri_ = "";
        commentId_ = "";
        ownerId_ = "";
        accountId_ = "";
        accountType_ = "";
    }

    /**
     * Field numbers are the tags written on the wire. Changing one breaks compatibility with
     * messages encoded under the old number.
     */
    public static final int POST_URI_FIELD_NUMBER = 1;
    private String postUri_;

    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    private String commentId_;

    public static final int OWNER_ID_FIELD_NUMBER = 3;
    private String ownerId_;

    public static final int ACCOUNT_ID_FIELD_NUMBER = 4;
    private String accountId_;

    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 5;
    private String accountType_;

    public static CommentOwnerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built lazily in dynamicMethod under a class lock. It is volatile so that a thread skipping
     * the lock sees a fully constructed parser.
     */
    private static volatile com.google.protobuf.Parser PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<CommentOwnerInfo, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountId(String value) {
            // copyOnWrite gives the builder its own mutable instance before the change, so a
            // message already returned by build() is not altered.
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }

        public Builder setAccountType(String value) {
            copyOnWrite();
            instance.setAccountType(value);
            return this;
        }

        public Builder setCommentId(String value) {
            copyOnWrite();
            instance.setCommentId(value);
            return this;
        }

        public Builder setPostUri(String value) {
            copyOnWrite();
            instance.setPostUri(value);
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
                return new CommentOwnerInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The names must follow the field order that the info string below describes. If
                // the two disagree, wire values bind to the wrong fields.
                java.lang.Object[] objects = new java.lang.Object[]{
                        "postUri_",
                        "commentId_",
                        "ownerId_",
                        "accountId_",
                        "accountType_",
                };
                // The layout string is read by newMessageInfo together with objects. It must be
                // edited whenever a field is added, removed or renumbered.
                String info = "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommentOwnerInfo.class) {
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
                // Returns 1 (initialized) in every case because no field is required, so
                // isInitialized checks pass without inspecting any field.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached for any MethodToInvoke value that this message does not handle.
        throw new UnsupportedOperationException();
    }

    private void setPostUri(String value) {
        // getClass() on null throws NullPointerException, which rejects null before the field is
        // overwritten.
        value.getClass();
        postUri_ = value;
    }


    private void setCommentId(String value) {
        value.getClass();
        commentId_ = value;
    }


    private void setAccountId(String value) {
        value.getClass();
        accountId_ = value;
    }

    private void setAccountType(String value) {
        value.getClass();
        accountType_ = value;
    }

    /**
     * Assigned during class initialization. The static block below then registers it so the
     * library can look up the default instance by class.
     */
    private static final CommentOwnerInfo DEFAULT_INSTANCE = new CommentOwnerInfo();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CommentOwnerInfo.class, DEFAULT_INSTANCE);
    }

}
