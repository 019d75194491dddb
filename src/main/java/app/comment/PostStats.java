/*
 * Immutable protobuf-lite snapshot of one post's numbers: app id and post URI, 64-bit counts of
 * likes, dislikes, views, unique views and total, approved and spam comments, and a reaction type
 * number. Values arrive through parsing by the runtime, set up in dynamicMethod. Callers only read
 * them through the getters at the end of the class. Each getter returns the stored field, which is
 * zero or empty when the input lacked it.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PostStats extends GeneratedMessageLite<PostStats, PostStats.PostStatsBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers run 1 to 10 in the schema; the constants here are declared alphabetically, not
     * by number.
     */
    public static final int APPROVED_COMMENTS_FIELD_NUMBER = 8;
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int DISLIKES_FIELD_NUMBER = 4;
    public static final int LIKES_FIELD_NUMBER = 3;
    private static final PostStats DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int POST_URI_FIELD_NUMBER = 2;
    public static final int REACTION_TYPE_FIELD_NUMBER = 10;
    public static final int SPAM_COMMENTS_FIELD_NUMBER = 9;
    public static final int TOTAL_COMMENTS_FIELD_NUMBER = 7;
    public static final int UNIQUE_VIEWS_FIELD_NUMBER = 6;
    public static final int VIEWS_FIELD_NUMBER = 5;
    /**
     * No relation between the counts is enforced here; each is stored exactly as parsed.
     */
    private long approvedComments_;
    private String appId_ = "";
    private long dislikes_;
    private long likes_;
    private String postUri_ = "";
    /**
     * Kept as the raw int enum number rather than an enum object.
     */
    private int reactionType_;
    private long spamComments_;
    private long totalComments_;
    private long uniqueViews_;
    private long views_;

    static {
        PostStats postStats = new PostStats();
        DEFAULT_INSTANCE = postStats;
        GeneratedMessageLite.registerDefaultInstance(PostStats.class, postStats);
    }

    private PostStats() {
    }

    public static PostStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PostStats();
            case NEW_BUILDER:
                return new PostStatsBuilder();
            case BUILD_MESSAGE_INFO:
                // Ten names in field-number order 1 to 10, and the schema string must describe the
                // same ten fields in the same order.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\012\000\000\001\012\012\000\000\000\001\u0208\002\u0208\003\002\004\002\005\002\006\002\007\002\010\002\011\002\012\004", new Object[]{"appId_", "postUri_", "likes_", "dislikes_", "views_", "uniqueViews_", "totalComments_", "approvedComments_", "spamComments_", "reactionType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // The same double-checked locking as the other messages, so one parser is shared
                // across threads.
                if (parser == null) {
                    synchronized (PostStats.class) {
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

    public static final class PostStatsBuilder extends GeneratedMessageLite.Builder<PostStats, PostStatsBuilder> implements MessageLiteOrBuilder {
        private PostStatsBuilder() {
            // The builder starts from the all-zero default instance.
            super(PostStats.DEFAULT_INSTANCE);
        }
    }

    public String getAppId() {
        return this.appId_;
    }

    public String getPostUri() {
        return this.postUri_;
    }

    /**
     * Returns 0 when the parsed message had no likes field, since long fields default to zero.
     */
    public long getLikes() {
        return this.likes_;
    }

    public long getDislikes() {
        return this.dislikes_;
    }

    public long getViews() {
        return this.views_;
    }

    public long getUniqueViews() {
        return this.uniqueViews_;
    }

    /**
     * Read as stored, not computed from the approved and spam counts.
     */
    public long getTotalComments() {
        return this.totalComments_;
    }

    public long getApprovedComments() {
        return this.approvedComments_;
    }

    public long getSpamComments() {
        return this.spamComments_;
    }
}
