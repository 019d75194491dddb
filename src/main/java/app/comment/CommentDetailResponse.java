/*
 * Immutable protobuf-lite message holding a comment's reaction detail as a nested CommentReactions
 * and the post owner's business id as a string. Instances come from the registered default
 * instance or from parsing through the lazily created parser. The protobuf runtime drives
 * building, parsing and serialization through dynamicMethod. Callers only read the two fields
 * through the getters at the end of the class.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentDetailResponse extends GeneratedMessageLite<CommentDetailResponse, CommentDetailResponse.CommentDetailResponseBuilder> implements MessageLiteOrBuilder {
    public static final int COMMENTDETAIL_FIELD_NUMBER = 1;
    /**
     * Shared empty message made in the static block. It is returned by getDefaultInstance, used as
     * the starting point for builders and the parser, and registered so the runtime can look it up
     * by class.
     */
    private static final CommentDetailResponse DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request and then reused. It is volatile so the unlocked
     * first read in dynamicMethod sees a fully built parser.
     */
    private static volatile Parser PARSER = null;
    public static final int POSTOWNERBUSINESSID_FIELD_NUMBER = 2;
    /**
     * Stays null until a value is parsed in; getCommentDetail hides that null from callers.
     */
    private CommentReactions commentDetail_;
    private String postOwnerBusinessId_ = "";

    static {
        CommentDetailResponse commentDetailResponse = new CommentDetailResponse();
        DEFAULT_INSTANCE = commentDetailResponse;
        GeneratedMessageLite.registerDefaultInstance(CommentDetailResponse.class, commentDetailResponse);
    }

    private CommentDetailResponse() {
    }

    public static CommentDetailResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentDetailResponse();
            case NEW_BUILDER:
                return new CommentDetailResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // The name array lists the Java fields in the order the schema string expects
                // them, so renaming or reordering a field without changing both breaks parsing and
                // serialization.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\011\002\u0208", new Object[]{"commentDetail_", "postOwnerBusinessId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: one read without the lock, then a recheck inside it, so
                // two threads racing on the first call store only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommentDetailResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself initialized and
                // the SET case below has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class CommentDetailResponseBuilder extends GeneratedMessageLite.Builder<CommentDetailResponse, CommentDetailResponseBuilder> implements MessageLiteOrBuilder {
        private CommentDetailResponseBuilder() {
            super(CommentDetailResponse.DEFAULT_INSTANCE);
        }
    }

    public CommentReactions getCommentDetail() {
        CommentReactions commentReactions = this.commentDetail_;
        // Falls back to the shared empty CommentReactions when the field was never set, so this
        // never returns null.
        return commentReactions == null ? CommentReactions.getDefaultInstance() : commentReactions;
    }

    public String getPostOwnerBusinessId() {
        return this.postOwnerBusinessId_;
    }
}
