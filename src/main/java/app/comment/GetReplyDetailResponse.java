/*
 * Response message for a reply-detail lookup, carrying the reply as a CommentInfo and the post
 * owner's ID as a string. It exposes getters only, and its Builder has no setters. Values
 * therefore arrive through parsing with the field layout that dynamicMethod supplies.
 */
package app.comment;

public final class GetReplyDetailResponse extends com.google.protobuf.GeneratedMessageLite<GetReplyDetailResponse, GetReplyDetailResponse.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private GetReplyDetailResponse() {
    }

    public static final int USERREPLY_FIELD_NUMBER = 1;
    private CommentInfo userReply_;

    public CommentInfo getUserReply() {
        // Returns CommentInfo's default instance instead of null when no reply was sent. Callers
        // can chain getters without a null check, but this getter alone cannot tell unset from
        // empty.
        return userReply_ == null ? CommentInfo.getDefaultInstance() : userReply_;
    }

    public static final int POSTOWNERID_FIELD_NUMBER = 2;
    private String postOwnerId_ = "";

    public String getPostOwnerId() {
        // Returns the empty string when the response carried no owner ID.
        return postOwnerId_;
    }

    public static GetReplyDetailResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser PARSER;

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<GetReplyDetailResponse, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GetReplyDetailResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "userReply_",
                        "postOwnerId_",
                };
                // Layout string matching the two names in objects, in field-number order.
                String info = "\000\002\000\000\001\002\002\000\000\000\001\011\002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetReplyDetailResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No field is required, so the message reports itself initialized without
                // checking.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Shared empty response that builders copy from and that parsing uses as its template.
     */
    private static final GetReplyDetailResponse DEFAULT_INSTANCE = new GetReplyDetailResponse();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                GetReplyDetailResponse.class, DEFAULT_INSTANCE);
    }

}
