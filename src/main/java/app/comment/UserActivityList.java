/*
 * Holds one page of a user's activities: app id, account id, account type, a repeated list of
 * FeedItem entries and a next-page token. The protobuf lite runtime fills the fields from the
 * layout given at BUILD_MESSAGE_INFO and reaches the class only through dynamicMethod. Callers
 * read the token and the activity list through the getters at the end.
 */
package app.comment;

import java.util.List;

public final class UserActivityList extends
        com.google.protobuf.GeneratedMessageLite<
                UserActivityList, UserActivityList.UserActivityListBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Strings start empty and userActivities_ starts as the shared empty protobuf list, so the
     * getters return "" or an empty list, not null, for fields that were not sent.
     */
    private UserActivityList() {
        appId_ = "";
        accountId_ = "";
        accountType_ = "";
        userActivities_ = emptyProtobufList();
        nextPageToken_ = "";
    }

    public static final int APP_ID_FIELD_NUMBER = 1;
    private String appId_;

    public static final int ACCOUNT_ID_FIELD_NUMBER = 2;
    private String accountId_;

    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 3;
    private String accountType_;

    /**
     * Holds FeedItem messages in wire order; the runtime appends to it while parsing.
     */
    public static final int USERACTIVITIES_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<FeedItem> userActivities_;

    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 5;
    private String nextPageToken_;

    public static final class UserActivityListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<
            UserActivityList, UserActivityList.UserActivityListBuilder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private UserActivityListBuilder() {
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
                return new UserActivityList();
            }
            case NEW_BUILDER: {
                return new UserActivityList.UserActivityListBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // FeedItem.class follows userActivities_ to give the runtime the element type of
                // the repeated field. Dropping it would shift the later entry and break the
                // layout.
                Object[] objects = new Object[]{
                        "appId_",
                        "accountId_",
                        "accountType_",
                        "userActivities_",
                        FeedItem.class,
                        "nextPageToken_",
                };
                String info = "\000\005\000\000\001\005\005\000\001\000\001\u0208\002\u0208\003\u0208\004\033\005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The parser is built once under the class lock; later calls read the volatile
                // PARSER without locking.
                com.google.protobuf.Parser<UserActivityList> parser = PARSER;
                if (parser == null) {
                    synchronized (UserActivityList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserActivityList>(DEFAULT_INSTANCE);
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

    private static final UserActivityList DEFAULT_INSTANCE;

    static {
        // Runs at class load, so getDefaultInstance and the runtime's GET_DEFAULT_INSTANCE case
        // never see null.
        DEFAULT_INSTANCE = new UserActivityList();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UserActivityList.class, DEFAULT_INSTANCE);
    }

    public static UserActivityList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserActivityList> PARSER;

    /**
     * Returns "" when no token was set, because of the constructor default.
     */
    public String getNextPageToken() {
        return nextPageToken_;
    }

    /**
     * Returns the field itself, not a copy. With no activities it is the empty list set in the
     * constructor.
     */
    public List<FeedItem> getUserActivitiesList() {
        return userActivities_;
    }
}
