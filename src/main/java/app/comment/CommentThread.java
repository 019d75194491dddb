/*
 * Holds one page of replies under a comment: app id, post URI, comment id, a repeated list of
 * CommentInfo replies, a next-page token, a business account record and the post owner's business
 * id. The protobuf lite runtime fills the fields from the layout given at BUILD_MESSAGE_INFO and
 * reaches the class only through dynamicMethod. Callers read the next-page token, the owner's
 * business id and the reply list through the getters at the end.
 */
package app.comment;

import java.util.List;

public final class CommentThread extends
        com.google.protobuf.GeneratedMessageLite<
                CommentThread, CommentThread.CommentThreadBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Strings start empty and replies_ starts as the shared empty protobuf list, so these getters
     * return "" or an empty list, not null, when a field was not sent.
     */
    private CommentThread() {
        appId_ = "";
        postUri_ = "";
        commentId_ = "";
        replies_ = emptyProtobufList();
        nextPageToken_ = "";
        postOwnerBusinessId_ = "";
    }

    public static final int APP_ID_FIELD_NUMBER = 1;
    private String appId_;

    public static final int POST_URI_FIELD_NUMBER = 2;
    private String postUri_;

    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    private String commentId_;

    public static final int REPLIES_FIELD_NUMBER = 4;
    /**
     * A ProtobufList, so the runtime can append parsed CommentInfo elements and then freeze the
     * list.
     */
    private com.google.protobuf.Internal.ProtobufList<CommentInfo> replies_;

    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 5;
    private String nextPageToken_;

    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    private AccountInfo2 businessAccountInfo_;

    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 7;
    private String postOwnerBusinessId_;

    public static final class CommentThreadBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            CommentThread, CommentThread.CommentThreadBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private CommentThreadBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommentThread();
            }
            case NEW_BUILDER: {
                return new CommentThread.CommentThreadBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // The CommentInfo.class entry right after replies_ gives the runtime the element
                // type of the repeated field. Removing it would shift every later entry and break
                // the layout.
                Object[] objects = new Object[]{
                        "appId_",
                        "postUri_",
                        "commentId_",
                        "replies_",
                        CommentInfo.class,
                        "nextPageToken_",
                        "businessAccountInfo_",
                        "postOwnerBusinessId_",
                };
                String info = "\000\007\000\000\001\007\007\000\001\000\001\u0208\002\u0208\003\u0208\004\033\005\u0208\006\011\007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Built lazily under the class lock with double-checked locking; the volatile
                // PARSER makes the finished parser visible to every thread.
                com.google.protobuf.Parser<CommentThread> parser = PARSER;
                if (parser == null) {
                    synchronized (CommentThread.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CommentThread>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No required fields, so the message counts as initialized in every state.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    private static final CommentThread DEFAULT_INSTANCE;

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before any dynamicMethod call or
        // getDefaultInstance returns it.
        DEFAULT_INSTANCE = new CommentThread();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CommentThread.class, DEFAULT_INSTANCE);
    }

    public static CommentThread getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommentThread> PARSER;

    /**
     * Returns "" when no token was set, because of the constructor default.
     */
    public String getNextPageToken() {
        return nextPageToken_;
    }

    public String getPostOwnerBusinessId() {
        return postOwnerBusinessId_;
    }

    /**
     * Returns the field itself, not a copy. With no replies it is the empty list set in the
     * constructor.
     */
    public List<CommentInfo> getRepliesList() {
        return replies_;
    }
}
