/*
 * A protobuf-lite message carrying two identifying strings, a repeated list of Comment2 entries, a
 * next-page token, an AccountInfo2 and a business id string. Instances come from the parser that
 * dynamicMethod's GET_PARSER case creates from DEFAULT_INSTANCE; the builder declares no setters,
 * so values arrive by parsing. Readers use the three getters, and unset string fields read as
 * empty strings rather than null.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

public final class CommentPageResponse extends GeneratedMessageLite<CommentPageResponse, CommentPageResponse.CommentPageResponseBuilder> implements MessageLiteOrBuilder {
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
    public static final int COMMENTS_FIELD_NUMBER = 3;
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 6;
    public static final int POST_URI_FIELD_NUMBER = 2;
    private static final CommentPageResponse DEFAULT_INSTANCE = new CommentPageResponse();
    private AccountInfo2 businessAccountInfo_;
    private String appId_ = "";
    private String postUri_ = "";
    /**
     * Starts as the shared empty protobuf list, so getCommentsList returns an empty list, not
     * null, when the message holds no comments.
     */
    private Internal.ProtobufList<Comment2> comments_ = GeneratedMessageLite.emptyProtobufList();
    private String nextPageToken_ = "";
    private String postOwnerBusinessId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(CommentPageResponse.class, DEFAULT_INSTANCE);
    }

    private CommentPageResponse() {
    }

    public static CommentPageResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<Comment2> getCommentsList() {
        return this.comments_;
    }

    public String getNextPageToken() {
        return this.nextPageToken_;
    }

    public String getPostOwnerBusinessId() {
        return this.postOwnerBusinessId_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentPageResponse();
            case NEW_BUILDER:
                return new CommentPageResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // Names are listed in field-number order, appId_ as 1 through postOwnerBusinessId_
                // as 6, with Comment2.class placed right after comments_ as the element type of
                // that repeated field; the encoded info string refers to these entries by
                // position, so both must change together.
                Object[] objects = {"appId_", "postUri_", "comments_", Comment2.class, "nextPageToken_", "businessAccountInfo_", "postOwnerBusinessId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\001\000\001\u0208\002\u0208\003\033\004\u0208\005\011\006\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each installing their
                // own parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommentPageResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself initialized, and
                // the set case below ignores its argument.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class CommentPageResponseBuilder extends GeneratedMessageLite.Builder<CommentPageResponse, CommentPageResponseBuilder> implements MessageLiteOrBuilder {
        private CommentPageResponseBuilder() {
            super(CommentPageResponse.DEFAULT_INSTANCE);
        }
    }
}
