/*
 * Immutable protobuf-lite message that returns reaction data: a PostStats, liked and disliked
 * flags, a next-page token, a business account, a post-owner business id, a repeated list of
 * AccountInfo2 users, a logged flag and a string-to-string metadata map. The class-load block
 * registers the default instance. The runtime then obtains instances, builders, the schema and the
 * parser through dynamicMethod. Getters expose stored values. Message fields fall back to their
 * type's default instance, and the map is exposed as a read-only view.
 */
package app.comment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ReactionDetails extends com.google.protobuf.GeneratedMessageLite<ReactionDetails, ReactionDetails.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
    public static final int CONTENTMETADATALOGGED_FIELD_NUMBER = 9;
    private static final ReactionDetails DEFAULT_INSTANCE;
    public static final int DISLIKED_FIELD_NUMBER = 4;
    public static final int LIKED_FIELD_NUMBER = 3;
    public static final int LISTOFREACTEDUSERS_FIELD_NUMBER = 8;
    public static final int METADATA_FIELD_NUMBER = 10;
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 5;
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 7;
    public static final int REACTION_DETAIL_FIELD_NUMBER = 1;
    /**
     * Message fields are null until set. Their getters substitute the type's default instance
     * instead of returning null.
     */
    private AccountInfo2 businessAccountInfo_;
    private boolean contentMetadataLogged_;
    private boolean disliked_;
    private boolean liked_;
    /**
     * Starts as the shared empty protobuf list. Elements are added by the runtime during parsing
     * or merging, not through this class.
     */
    private com.google.protobuf.Internal.ProtobufList<AccountInfo2> listOfReactedUsers_;
    /**
     * Starts as the shared empty map field. internalGetMetadata returns it unwrapped for private
     * use only.
     */
    private com.google.protobuf.MapFieldLite metadata_;
    private String nextPageToken_;
    private String postOwnerBusinessId_;
    private PostStats reactionDetail_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ReactionDetails, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() { super(ReactionDetails.DEFAULT_INSTANCE); }
    }

    /**
     * Lazy holder. defaultEntry is built on first use, when the schema is first requested.
     */
    private static abstract class MetadataEntryDefaults {
        static final com.google.protobuf.MapEntryLite defaultEntry;
        static {
            com.google.protobuf.WireFormat.FieldType fieldType = com.google.protobuf.WireFormat.FieldType.STRING;
            // Key and value are both strings, each defaulting to the empty string.
            defaultEntry = com.google.protobuf.MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    static {
        ReactionDetails reactionDetails = new ReactionDetails();
        DEFAULT_INSTANCE = reactionDetails;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ReactionDetails.class, reactionDetails);
    }

    private ReactionDetails() {
        // Strings, list and map all start non-null, so every getter on a fresh instance returns a
        // usable value.
        this.metadata_ = com.google.protobuf.MapFieldLite.emptyMapField();
        this.nextPageToken_ = "";
        this.postOwnerBusinessId_ = "";
        this.listOfReactedUsers_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    public static ReactionDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private com.google.protobuf.MapFieldLite internalGetMetadata() {
        return this.metadata_;
    }

    public AccountInfo2 getBusinessAccountInfo() {
        AccountInfo2 accountInfo2 = this.businessAccountInfo_;
        // An absent business account yields AccountInfo2's default, not null.
        return accountInfo2 == null ? AccountInfo2.getDefaultInstance() : accountInfo2;
    }

    public boolean getContentMetadataLogged() {
        return this.contentMetadataLogged_;
    }

    public boolean isDisliked() {
        return this.disliked_;
    }

    public boolean isLiked() {
        return this.liked_;
    }

    /**
     * Returns the stored list itself without copying. An unset list comes back empty, never null.
     */
    public List<AccountInfo2> getListOfReactedUsersList() {
        return this.listOfReactedUsers_;
    }

    public Map getMetadataMap() {
        // Wraps the map in a read-only view. Reads go through to the stored map, and any write
        // through the view throws UnsupportedOperationException.
        return Collections.unmodifiableMap(internalGetMetadata());
    }

    /**
     * Empty string, not null, when no token was set.
     */
    public String getNextPageToken() {
        return this.nextPageToken_;
    }

    public String getPostOwnerBusinessId() {
        return this.postOwnerBusinessId_;
    }

    public PostStats getReactionDetail() {
        PostStats postStats = this.reactionDetail_;
        // Returns PostStats' shared default when unset, so callers can read stats without a null
        // check.
        return postStats == null ? PostStats.getDefaultInstance() : postStats;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReactionDetails();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // AccountInfo2.class follows listOfReactedUsers_ so the runtime knows the list's
                // element type, and the default entry follows metadata_ to describe the map. Both
                // must stay directly after their field names.
                Object[] objects = new Object[]{"reactionDetail_", "liked_", "disliked_", "nextPageToken_", "businessAccountInfo_", "postOwnerBusinessId_", "listOfReactedUsers_", AccountInfo2.class, "contentMetadataLogged_", "metadata_", MetadataEntryDefaults.defaultEntry};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\011\000\000\001\012\011\001\001\000\001\011\003\007\004\007\005\u0208\006\011\007\u0208\010\033\011\007\012\062", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is created lazily under the class lock, and the second read prevents
                // duplicate parsers.
                com.google.protobuf.Parser reactionDetails = PARSER;
                if (reactionDetails == null) {
                    synchronized (ReactionDetails.class) {
                        reactionDetails = PARSER;
                        if (reactionDetails == null) {
                            reactionDetails = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = reactionDetails;
                        }
                    }
                }
                return reactionDetails;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Constant 1 means the message is always initialized, so parsing never fails a
                // required-field check.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
