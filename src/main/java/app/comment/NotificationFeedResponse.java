/*
 * Carries one page of ContentItem2 entries plus a next-page token string as a protobuf-lite
 * message. Builder appends items and sets the token through private methods after copyOnWrite, and
 * getItemsList returns the list itself. dynamicMethod lets the protobuf library create instances,
 * describe the two fields and share one lazily built parser.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.List;

public final class NotificationFeedResponse extends GeneratedMessageLite<NotificationFeedResponse, NotificationFeedResponse.Builder> implements MessageLiteOrBuilder {
    public static final int ITEMS_FIELD_NUMBER = 1;
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
    private static final NotificationFeedResponse DEFAULT_INSTANCE;
    private static volatile Parser<NotificationFeedResponse> PARSER;
    /**
     * Starts as the shared empty list, which cannot be changed; addAllItems swaps in a mutable
     * copy before the first add.
     */
    private Internal.ProtobufList<ContentItem2> items_ = emptyProtobufList();
    /**
     * Starts empty; setNextPageToken rejects null, so getNextPageToken never returns null.
     */
    private String nextPageToken_ = "";

    static {
        NotificationFeedResponse defaultInstance = new NotificationFeedResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NotificationFeedResponse.class, defaultInstance);
    }

    private NotificationFeedResponse() {
    }

    public static NotificationFeedResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<ContentItem2> getItemsList() {
        return items_;
    }

    public String getNextPageToken() {
        return nextPageToken_;
    }

    private void addAllItems(Iterable<? extends ContentItem2> values) {
        // Copies only when needed. After the first add the list is modifiable, so later adds
        // append in place; for example, adding two items and then one more makes one copy and
        // leaves three entries.
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
        // Items are appended in iteration order and duplicates are kept; an empty iterable changes
        // nothing except possibly the copy above.
        for (ContentItem2 value : values) {
            items_.add(value);
        }
    }

    private void setNextPageToken(String value) {
        value.getClass();
        nextPageToken_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFeedResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The element class follows the list's field name so the library can build
                // ContentItem2 entries when parsing.
                Object[] objects = {"items_", ContentItem2.class, "nextPageToken_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\001\000\001\033\002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates the parser once. The volatile read avoids the lock after the first call,
                // and the second check under the class lock stops two threads from each making
                // one.
                Parser<NotificationFeedResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFeedResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<NotificationFeedResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addItems(ContentItem2 value) {
            copyOnWrite();
            // Wraps the single item in a one-element list to reuse the bulk path.
            instance.addAllItems(Collections.singletonList(value));
            return this;
        }

        public Builder addAllItems(Iterable<? extends ContentItem2> values) {
            copyOnWrite();
            instance.addAllItems(values);
            return this;
        }

        public Builder setNextPageToken(String value) {
            copyOnWrite();
            instance.setNextPageToken(value);
            return this;
        }
    }
}
