/*
 * Models a reaction summary as a protobuf-lite message: the reaction itself as a ReactionRequest2,
 * a user reaction count, a page token, business account info and a logged flag. dynamicMethod lets
 * the protobuf runtime create instances and builders, read the field layout and obtain one lazily
 * created parser. Values are set through the Builder, whose setters copy-on-write and then
 * delegate to private setters; the two message-field setters reject null. Every Builder begins
 * from the single default instance registered in the static block.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionSummary extends GeneratedMessageLite<ReactionSummary, ReactionSummary.Builder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 4;
    public static final int CONTENTMETADATALOGGED_FIELD_NUMBER = 5;
    public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
    public static final int REACTION_FIELD_NUMBER = 1;
    public static final int USER_REACTION_COUNT_FIELD_NUMBER = 2;
    private static final ReactionSummary DEFAULT_INSTANCE;
    /**
     * Volatile so a parser stored under the class lock in GET_PARSER is visible to threads that
     * take the unlocked fast path.
     */
    private static volatile Parser PARSER;
    private AccountInfo2 businessAccountInfo_;
    private boolean contentMetadataLogged_;
    private ReactionRequest2 reaction_;
    private int userReactionCount_;
    private String pageToken_ = "";

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReactionSummary();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names listed in the order the descriptor string beside them expects; a
                // rename or reorder must change both.
                Object[] objects = {"reaction_", "userReactionCount_", "pageToken_", "businessAccountInfo_", "contentMetadataLogged_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\011\002\004\003\u0208\004\011\005\007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the second read inside the lock stops two threads that
                // both saw null from creating separate parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ReactionSummary.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private void setBusinessAccountInfo(AccountInfo2 accountInfo2) {
        // getClass() throws NullPointerException for a null argument, leaving the field unchanged.
        accountInfo2.getClass();
        this.businessAccountInfo_ = accountInfo2;
    }

    private void setReaction(ReactionRequest2 reactionRequest2) {
        reactionRequest2.getClass();
        this.reaction_ = reactionRequest2;
    }

    private void setUserReactionCount(int value) {
        // Any int is stored as given, including zero and negatives; zero is also what an unset
        // count reads as.
        this.userReactionCount_ = value;
    }

    static {
        // Assigned before registration so the registered object and the one builders start from
        // are the same instance.
        ReactionSummary reactionSummary = new ReactionSummary();
        DEFAULT_INSTANCE = reactionSummary;
        GeneratedMessageLite.registerDefaultInstance(ReactionSummary.class, reactionSummary);
    }

    private ReactionSummary() {
    }

    public static ReactionSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReactionSummary, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ReactionSummary.DEFAULT_INSTANCE);
        }

        /**
         * Takes a built message rather than a builder, unlike
         * AccountInfo2.Builder.setAccountImage; a null argument throws in the private setter after
         * copyOnWrite has already run.
         */
        public Builder setBusinessAccountInfo(AccountInfo2 accountInfo2) {
            // copyOnWrite gives the builder its own copy first, so messages returned earlier by
            // build() are not altered.
            copyOnWrite();
            this.instance.setBusinessAccountInfo(accountInfo2);
            return this;
        }

        public Builder setReaction(ReactionRequest2 reactionRequest2) {
            copyOnWrite();
            this.instance.setReaction(reactionRequest2);
            return this;
        }

        public Builder setUserReactionCount(int value) {
            copyOnWrite();
            this.instance.setUserReactionCount(value);
            return this;
        }
    }
}
