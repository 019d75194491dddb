/*
 * Holds a reaction request as a protobuf-lite message: the post, comment and reply it targets, an
 * account id, a reaction type and a business account record. Callers build it with newBuilder and
 * the Builder setters, each of which calls copyOnWrite and then the matching private setter on the
 * builder's own instance. The inherited build returns the message. GeneratedMessageLite encodes
 * and parses it through the schema and callbacks that dynamicMethod supplies.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionRequest extends
        GeneratedMessageLite<ReactionRequest, ReactionRequest.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Strings start empty, not null, so an unset id is encoded as an empty string rather than
     * causing a null error.
     */
    private ReactionRequest() {
        postUri_ = "";
        commentId_ = "";
        replyId_ = "";
        accountId_ = "";
    }

    /**
     * Wire tag numbers 1 to 6, shared with any peer that decodes this request.
     */
    public static final int POST_URI_FIELD_NUMBER = 1;
    public static final int COMMENT_ID_FIELD_NUMBER = 2;
    public static final int REPLY_ID_FIELD_NUMBER = 3;
    public static final int ACCOUNT_ID_FIELD_NUMBER = 4;
    public static final int REACTION_TYPE_FIELD_NUMBER = 5;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    private static final ReactionRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new ReactionRequest();
        GeneratedMessageLite.registerDefaultInstance(
                ReactionRequest.class, DEFAULT_INSTANCE);
    }

    private String postUri_;
    private String commentId_;
    private String replyId_;
    private String accountId_;
    private int reactionType_;
    /**
     * Null until set; a message field is written to the wire only when it is non-null.
     */
    private AccountInfo2 businessAccountInfo_;

    static public ReactionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static public ReactionRequest.Builder newBuilder() {
        // createBuilder goes through NEW_BUILDER in dynamicMethod; each call returns a separate
        // builder over the default instance.
        return (ReactionRequest.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBusinessAccountInfo(
            AccountInfo2 value) {
        // Calling getClass throws NullPointerException when value is null, so a null record is
        // rejected before the field changes; the string setters below use the same check.
        value.getClass();

        businessAccountInfo_ = value;
    }

    private void setCommentId(
            String value) {
        value.getClass();

        commentId_ = value;
    }

    private void setPostUri(
            String value) {
        value.getClass();

        postUri_ = value;
    }

    private void setReactionType(ReactionType value) {
        // Stores the constant's number rather than the constant; a null value throws
        // NullPointerException here.
        reactionType_ = value.getNumber();
    }

    private void setReplyId(
            String value) {
        value.getClass();

        replyId_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                              Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReactionRequest();
            }
            case NEW_BUILDER: {
                return new ReactionRequest.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names must match the private fields in the order the schema string lists them,
                // because the runtime finds the fields by name.
                Object[] objects = new Object[]{
                        "postUri_",
                        "commentId_",
                        "replyId_",
                        "accountId_",
                        "reactionType_",
                        "businessAccountInfo_",
                };
                // Encoded schema read together with the objects array; the two change together
                // whenever fields are added, removed or reordered.
                String info =
                        "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\004\006\011";
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: an unlocked read, then a second read under the class
                // lock, so at most one parser is created.
                Parser parser =
                        PARSER;
                if (parser == null) {
                    synchronized (ReactionRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports initialized, so build never fails an initialization check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Public builder, reached through newBuilder; each setter returns the same builder so calls
     * can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReactionRequest, ReactionRequest.Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public ReactionRequest.Builder setReplyId(
                String value) {
            // Gives the builder its own instance before the first change, so neither the default
            // instance nor an earlier built message is changed.
            copyOnWrite();
            // A null argument throws from the instance setter after the copy, so the builder keeps
            // its previous value.
            this.instance
                    .setReplyId(
                            value);
            return this;
        }

        public ReactionRequest.Builder setBusinessAccountInfo(
                AccountInfo2 value) {
            // Same copy-then-set order as setReplyId; a null record is rejected by the instance
            // setter.
            copyOnWrite();
            this.instance
                    .setBusinessAccountInfo(
                            value);
            return this;
        }

        public ReactionRequest.Builder setCommentId(
                String value) {
            copyOnWrite();
            this.instance
                    .setCommentId(
                            value);
            return this;
        }

        public ReactionRequest.Builder setPostUri(
                String value) {
            copyOnWrite();
            this.instance
                    .setPostUri(
                            value);
            return this;
        }

        /**
         * The built message carries the constant's number, so a reader whose ReactionType lacks
         * that number sees UNRECOGNIZED.
         */
        public ReactionRequest.Builder setReactionType(ReactionType value) {
            copyOnWrite();
            this.instance
                    .setReactionType(value);
            return this;
        }
    }

}
