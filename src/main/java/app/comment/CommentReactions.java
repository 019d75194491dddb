/*
 * Immutable protobuf-lite message pairing a Comment2 with reaction data: like, dislike and spam
 * counts plus the flags liked, disliked and spammed. A default instance is registered when the
 * class loads. The protobuf runtime creates instances, builders and the parser through
 * dynamicMethod. Getters return the stored values directly, and the comment getter substitutes
 * Comment2's default when no comment is set.
 */
package app.comment;

public final class CommentReactions extends com.google.protobuf.GeneratedMessageLite<CommentReactions, CommentReactions.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int COMMENT_FIELD_NUMBER = 1;
    private static final CommentReactions DEFAULT_INSTANCE;
    public static final int DISLIKED_FIELD_NUMBER = 5;
    public static final int DISLIKES_FIELD_NUMBER = 3;
    public static final int LIKED_FIELD_NUMBER = 4;
    public static final int LIKES_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int SPAMMED_FIELD_NUMBER = 6;
    public static final int SPAMS_FIELD_NUMBER = 7;
    /**
     * Stays null until set; getComment hides that by returning Comment2's default instance.
     */
    private Comment2 comment_;
    /**
     * Flags default to false, so unset and explicitly false cannot be told apart.
     */
    private boolean disliked_;
    /**
     * Counts are 64-bit and start at zero, so a message with no counts parsed reads as zero
     * reactions.
     */
    private long dislikes_;
    private boolean liked_;
    private long likes_;
    private boolean spammed_;
    private long spams_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentReactions, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() { super(CommentReactions.DEFAULT_INSTANCE); }
    }

    static {
        CommentReactions commentReactions = new CommentReactions();
        DEFAULT_INSTANCE = commentReactions;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CommentReactions.class, commentReactions);
    }

    private CommentReactions() {
    }

    public static CommentReactions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Comment2 getComment() {
        Comment2 comment2 = this.comment_;
        // Never returns null. An absent comment yields the shared default, which must not be
        // mistaken for a real comment.
        return comment2 == null ? Comment2.getDefaultInstance() : comment2;
    }

    public boolean isDisliked() {
        return this.disliked_;
    }

    public boolean isLiked() {
        return this.liked_;
    }

    public boolean isSpammed() {
        return this.spammed_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentReactions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime maps these names to the Java fields and reads them in the order the
                // info string lists them. The order here is not the declaration order above.
                Object[] objects = new Object[]{"comment_", "likes_", "dislikes_", "liked_", "disliked_", "spammed_", "spams_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\007\000\000\001\007\007\000\000\000\001\011\002\002\003\002\004\007\005\007\006\007\007\002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is built lazily under the class lock and then reused by every caller.
                com.google.protobuf.Parser commentReactions = PARSER;
                if (commentReactions == null) {
                    synchronized (CommentReactions.class) {
                        commentReactions = PARSER;
                        if (commentReactions == null) {
                            commentReactions = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = commentReactions;
                        }
                    }
                }
                return commentReactions;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, so parsing and build() never fail on missing fields.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
