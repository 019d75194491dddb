/*
 * Holds one comment or reply as a protobuf-lite message with app, post, comment and reply ids, a
 * status, a comment type, reply text, two account records, reaction counters and flags, and an
 * edited flag. Callers only read it through getters. GeneratedMessageLite parses and encodes it by
 * calling dynamicMethod, which supplies new instances, builders, the shared default instance, a
 * parser created on first use and the field schema. Message getters fall back to a default record,
 * and the type getter turns unknown numbers into UNRECOGNIZED, so none of these getters returns
 * null.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentInfo extends
        GeneratedMessageLite<CommentInfo, CommentInfo.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Strings start empty, not null, so the string getters never return null for an unset field;
     * the numeric, boolean and message fields keep Java defaults (0, false, null).
     */
    private CommentInfo() {
        appId_ = "";
        postUri_ = "";
        commentId_ = "";
        replyId_ = "";
    }

    /**
     * Wire tag numbers 1 through 17; a peer that encodes the same message must use the same
     * numbers.
     */
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int POST_URI_FIELD_NUMBER = 2;
    public static final int COMMENT_ID_FIELD_NUMBER = 3;
    public static final int REPLY_ID_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int REPLY_FIELD_NUMBER = 6;
    public static final int COMMENT_TYPE_FIELD_NUMBER = 7;
    public static final int ACCOUNT_INFO_FIELD_NUMBER = 8;
    public static final int REPLY_TIMESTAMP_FIELD_NUMBER = 9;
    public static final int LIKES_FIELD_NUMBER = 10;
    public static final int DISLIKES_FIELD_NUMBER = 11;
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 12;
    public static final int LIKED_FIELD_NUMBER = 13;
    public static final int DISLIKED_FIELD_NUMBER = 14;
    public static final int SPAMMED_FIELD_NUMBER = 15;
    public static final int SPAMS_FIELD_NUMBER = 16;
    public static final int EDITED_FIELD_NUMBER = 17;
    /**
     * Shared empty instance returned by getDefaultInstance and used as the starting point for
     * every Builder and for the parser.
     */
    private static final CommentInfo DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER call; volatile so that the double-checked locking there
     * hands other threads a fully built parser.
     */
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new CommentInfo();
        GeneratedMessageLite.registerDefaultInstance(CommentInfo.class, DEFAULT_INSTANCE);
    }

    private String appId_;
    private String postUri_;
    private String commentId_;
    private String replyId_;
    private int status_;
    private TextWithMetadata reply_;
    /**
     * Raw enum number; getCommentType maps it, so a number with no matching constant is kept here
     * unchanged rather than dropped.
     */
    private int commentType_;
    private AccountInfo accountInfo_;
    private long replyTimestamp_;
    private long likes_;
    private long dislikes_;
    private AccountInfo businessAccountInfo_;
    private boolean liked_;
    private boolean disliked_;
    private boolean spammed_;
    private long spams_;
    private boolean edited_;

    static public CommentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public AccountInfo getAccountInfo() {
        // An unset record is null here and comes back as the default instance, so through this
        // getter an absent record looks the same as an empty one.
        return accountInfo_ == null ? AccountInfo.getDefaultInstance() : accountInfo_;
    }

    public String getAppId() {
        return appId_;
    }

    public AccountInfo getBusinessAccountInfo() {
        // Same fallback as getAccountInfo; hasBusinessAccountInfo is the way to tell whether this
        // record was present.
        return businessAccountInfo_ == null ? AccountInfo.getDefaultInstance() : businessAccountInfo_;
    }

    public String getCommentId() {
        return commentId_;
    }

    public CommentType getCommentType() {
        // When forNumber finds no constant for the stored number it yields null, and that case
        // becomes UNRECOGNIZED.
        CommentType result = CommentType.forNumber(commentType_);
        return result == null ? CommentType.UNRECOGNIZED : result;
    }

    /**
     * @return The disliked.
     */
    public boolean isDisliked() {
        return disliked_;
    }

    /**
     * @return The dislikes.
     */
    public long getDislikes() {
        return dislikes_;
    }

    public boolean isEdited() {
        return edited_;
    }

    /**
     * @return The liked.
     */
    public boolean isLiked() {
        return liked_;
    }

    /**
     * @return The likes.
     */
    public long getLikes() {
        return likes_;
    }

    public String getPostUri() {
        return postUri_;
    }

    public TextWithMetadata getReply() {
        return reply_ == null ? TextWithMetadata.getDefaultInstance() : reply_;
    }

    public String getReplyId() {
        return replyId_;
    }

    public long getReplyTimestamp() {
        return replyTimestamp_;
    }

    public boolean isSpammed() {
        return spammed_;
    }

    public long getSpams() {
        return spams_;
    }

    /**
     * @return Whether the businessAccountInfo field is set.
     */
    public boolean hasBusinessAccountInfo() {
        return (businessAccountInfo_ == null) ? false : true;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                              Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommentInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // These names must match the private fields above, in the order the schema string
                // lists them; the runtime finds the fields by name, so renaming one side without
                // the other breaks parsing.
                Object[] objects = new Object[]{
                        "appId_",
                        "postUri_",
                        "commentId_",
                        "replyId_",
                        "status_",
                        "reply_",
                        "commentType_",
                        "accountInfo_",
                        "replyTimestamp_",
                        "likes_",
                        "dislikes_",
                        "businessAccountInfo_",
                        "liked_",
                        "disliked_",
                        "spammed_",
                        "spams_",
                        "edited_",
                };
                // Encoded schema that the runtime reads together with the names above; adding,
                // removing or reordering fields needs both changed together.
                String info =
                        "\000\021\000\000\001\021\021\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\004\006\011\007\014\010\011\011\002\012\002\013\002\014\011\015\007\016\007\017\007\020\002\021\007";
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Fast path with no lock; the second read inside the lock stops two threads from
                // each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommentInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, so build and parse never fail an
                // initialization check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Has no setters of its own and works only through inherited GeneratedMessageLite.Builder
     * methods; the runtime gets one through NEW_BUILDER because the constructor is private.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<CommentInfo, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
