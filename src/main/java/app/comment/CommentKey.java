/*
 * Immutable protobuf-lite message naming a comment by four strings: app id, post URI, comment id
 * and post owner's business id, numbered 1 to 4 on the wire. The class declares no getters or
 * setters, so its fields are read and written only through the schema handling that dynamicMethod
 * sets up for the runtime. A builder starts from the shared default instance, and the parser is
 * created once on demand.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentKey extends GeneratedMessageLite<CommentKey, CommentKey.CommentKeyBuilder> implements MessageLiteOrBuilder {
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    private static final CommentKey DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 4;
    public static final int POST_URI_FIELD_NUMBER = 2;
    /**
     * All four strings start empty rather than null, which is the protobuf default for an unset
     * string field.
     */
    private String appId_ = "";
    private String commentId_ = "";
    private String postOwnerBusinessId_ = "";
    private String postUri_ = "";

    static {
        CommentKey commentKey = new CommentKey();
        DEFAULT_INSTANCE = commentKey;
        GeneratedMessageLite.registerDefaultInstance(CommentKey.class, commentKey);
    }

    private CommentKey() {
    }

    public static CommentKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentKey();
            case NEW_BUILDER:
                return new CommentKeyBuilder();
            case BUILD_MESSAGE_INFO:
                // Names follow field-number order (1 appId, 2 postUri, 3 commentId, 4
                // postOwnerBusinessId), not the declaration order of the constants above. Keep
                // this list in step with the schema string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208", new Object[]{"appId_", "postUri_", "commentId_", "postOwnerBusinessId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Same double-checked locking as the other messages, so at most one parser is
                // stored even when several threads reach this first.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommentKey.class) {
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

    public static final class CommentKeyBuilder extends GeneratedMessageLite.Builder<CommentKey, CommentKeyBuilder> implements MessageLiteOrBuilder {
        private CommentKeyBuilder() {
            // The builder begins from the shared default instance; the base Builder copies before
            // any change, so the default itself stays empty.
            super(CommentKey.DEFAULT_INSTANCE);
        }
    }
}
