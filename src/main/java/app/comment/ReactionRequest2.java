/*
 * Immutable protobuf-lite request carrying a post URI, an account id and a reaction type stored as
 * its enum number. newBuilder supplies a builder whose setters for post URI and reaction type copy
 * on write and delegate to private setters. accountId_ has no setter here and keeps its empty
 * default unless the runtime fills it while parsing. Parsing and serialization run through
 * dynamicMethod.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionRequest2 extends GeneratedMessageLite<ReactionRequest2, ReactionRequest2.ReactionRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers start at 2; the message declares no field numbered 1.
     */
    public static final int ACCOUNT_ID_FIELD_NUMBER = 3;
    private static final ReactionRequest2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 2;
    public static final int REACTION_TYPE_FIELD_NUMBER = 4;
    private String accountId_ = "";
    private String postUri_ = "";
    /**
     * Holds the enum's number, zero by default.
     */
    private int reactionType_;

    static {
        ReactionRequest2 reactionRequest2 = new ReactionRequest2();
        DEFAULT_INSTANCE = reactionRequest2;
        GeneratedMessageLite.registerDefaultInstance(ReactionRequest2.class, reactionRequest2);
    }

    private ReactionRequest2() {
    }

    public static ReactionRequestBuilder newBuilder() {
        // The cast matches the builder that dynamicMethod's NEW_BUILDER case creates.
        return (ReactionRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setPostUri(String value) {
        // getClass() throws NullPointerException on a null URI before the field changes.
        value.getClass();
        this.postUri_ = value;
    }

    private void setReactionType(ReactionType reactionType) {
        // A null reactionType throws NullPointerException at getNumber(); only the numeric value
        // is kept.
        this.reactionType_ = reactionType.getNumber();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReactionRequest2();
            case NEW_BUILDER:
                return new ReactionRequestBuilder();
            case BUILD_MESSAGE_INFO:
                // Names for field numbers 2, 3 and 4 in that order; the schema string must list
                // the same fields.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\002\004\003\000\000\000\002\u0208\003\u0208\004\004", new Object[]{"postUri_", "accountId_", "reactionType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // Lock and recheck so only one parser is created even under concurrent first use.
                if (parser == null) {
                    synchronized (ReactionRequest2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static final class ReactionRequestBuilder extends GeneratedMessageLite.Builder<ReactionRequest2, ReactionRequestBuilder> implements MessageLiteOrBuilder {
        public ReactionRequestBuilder setPostUri(String value) {
            copyOnWrite();
            this.instance.setPostUri(value);
            return this;
        }

        public ReactionRequestBuilder setReactionType(ReactionType reactionType) {
            // Copy first so a message already built by this builder keeps its old reaction type.
            copyOnWrite();
            this.instance.setReactionType(reactionType);
            return this;
        }

        private ReactionRequestBuilder() {
            // Starts from the shared default instance, so an unset post URI stays empty.
            super(ReactionRequest2.DEFAULT_INSTANCE);
        }
    }
}
