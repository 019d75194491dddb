/*
 * Represents a reaction-details reply as a read-only protobuf-lite message: post stats, a list of
 * CommentReactions, liked and disliked flags, a next-page token, business account info, an owner
 * business id, a logged flag and a list of AccountInfo2 users. The runtime creates and fills
 * instances through dynamicMethod, using the field-name array and the element class given after
 * each repeated field. The public getters cover the flags, strings and single-message fields,
 * substituting default instances for unset messages. The Builder declares no setters of its own.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionDetailsResponse extends GeneratedMessageLite<ReactionDetailsResponse, ReactionDetailsResponse.Builder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    public static final int COMMENT_DETAIL_FIELD_NUMBER = 2;
    public static final int CONTENTMETADATALOGGED_FIELD_NUMBER = 8;
    public static final int DISLIKED_FIELD_NUMBER = 4;
    public static final int LIKED_FIELD_NUMBER = 3;
    public static final int LISTOFREACTEDUSERS_FIELD_NUMBER = 9;
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 7;
    public static final int REACTION_DETAIL_FIELD_NUMBER = 1;
    /**
     * Created at its declaration, which comes before the static block in source order, so it is
     * already non-null when the static block registers it.
     */
    private static final ReactionDetailsResponse DEFAULT_INSTANCE = new ReactionDetailsResponse();
    private AccountInfo2 businessAccountInfo_;
    private boolean contentMetadataLogged_;
    private boolean disliked_;
    private boolean liked_;
    private PostStats reactionDetail_;
    /**
     * Both repeated fields start as the library's shared empty list rather than null, so a message
     * with no entries reports empty lists.
     */
    private Internal.ProtobufList commentDetail_ = GeneratedMessageLite.emptyProtobufList();
    private String nextPageToken_ = "";
    private String postOwnerBusinessId_ = "";
    private Internal.ProtobufList listOfReactedUsers_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ReactionDetailsResponse.class, DEFAULT_INSTANCE);
    }

    private ReactionDetailsResponse() {
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReactionDetailsResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Each repeated message field name is followed by its element class,
                // CommentReactions and then AccountInfo2, so the parser knows what to build for
                // each entry; this order must match the descriptor string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\011\000\000\001\011\011\000\002\000\001\011\002\033\003\007\004\007\005\u0208\006\011\007\u0208\010\007\011\033", new Object[]{"reactionDetail_", "commentDetail_", CommentReactions.class, "liked_", "disliked_", "nextPageToken_", "businessAccountInfo_", "postOwnerBusinessId_", "contentMetadataLogged_", "listOfReactedUsers_", AccountInfo2.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Returns an already-published parser without locking; otherwise the check repeats
                // under the class lock so only one parser is stored even when threads race.
                Parser parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (ReactionDetailsResponse.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The byte is autoboxed to a Byte, the same value AccountInfo2 returns through
                // Byte.valueOf.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public AccountInfo2 getBusinessAccountInfo() {
        AccountInfo2 accountInfo2 = this.businessAccountInfo_;
        // An unset business account is null internally but reads as AccountInfo2's default
        // instance; getReactionDetail below does the same with PostStats.
        return accountInfo2 == null ? AccountInfo2.getDefaultInstance() : accountInfo2;
    }

    public boolean getDisliked() {
        return this.disliked_;
    }

    public boolean getLiked() {
        return this.liked_;
    }

    public String getNextPageToken() {
        return this.nextPageToken_;
    }

    public String getPostOwnerBusinessId() {
        return this.postOwnerBusinessId_;
    }

    public PostStats getReactionDetail() {
        PostStats postStats = this.reactionDetail_;
        return postStats == null ? PostStats.getDefaultInstance() : postStats;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReactionDetailsResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ReactionDetailsResponse.DEFAULT_INSTANCE);
        }
    }
}
