/*
 * A protobuf-lite record with eight string fields, a long timestamp and a string-to-string
 * metadata map, exposed only through getters. The builder declares no setters and there is no
 * public newBuilder, so values arrive by parsing through the parser that dynamicMethod's
 * GET_PARSER case creates from DEFAULT_INSTANCE. Unset strings read as empty strings and an unset
 * timestamp as 0.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.Map;

public final class FeedItem extends GeneratedMessageLite<FeedItem, FeedItem.FeedItemBuilder> implements MessageLiteOrBuilder {
    public static final int DEEPLINK_FIELD_NUMBER = 7;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGE_FIELD_NUMBER = 6;
    public static final int METADATA_FIELD_NUMBER = 8;
    private static volatile Parser PARSER = null;
    public static final int SUMMARY_FIELD_NUMBER = 10;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int TOPIC_FIELD_NUMBER = 9;
    public static final int USERICON_FIELD_NUMBER = 5;
    private static final FeedItem DEFAULT_INSTANCE = new FeedItem();
    private long timestamp_;
    private MapFieldLite metadata_ = MapFieldLite.emptyMapField();
    private String id_ = "";
    private String title_ = "";
    private String description_ = "";
    private String userIcon_ = "";
    private String image_ = "";
    private String deeplink_ = "";
    private String topic_ = "";
    private String summary_ = "";

    /**
     * Holder class whose static block runs only when BUILD_MESSAGE_INFO first touches it, creating
     * the metadata map's default entry with STRING key and value types and empty defaults.
     */
    private static abstract class FeedMetadataDefaults {
        static final MapEntryLite metadataDefaultEntry;

        static {
            com.google.protobuf.WireFormat.FieldType fieldType = com.google.protobuf.WireFormat.FieldType.STRING;
            metadataDefaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }


    static {
        GeneratedMessageLite.registerDefaultInstance(FeedItem.class, DEFAULT_INSTANCE);
    }

    private FeedItem() {
    }

    /**
     * Returns the field itself; getMetadataMap is the only public path to it and wraps it before
     * handing it out.
     */
    private MapFieldLite getMetadataInternal() {
        return this.metadata_;
    }

    public String getDeeplink() {
        return this.deeplink_;
    }

    public String getDescription() {
        return this.description_;
    }

    public String getId() {
        return this.id_;
    }

    public String getImage() {
        return this.image_;
    }

    /**
     * The unmodifiable wrapper is a live view: reads see the message's map, while put or remove
     * through it throws UnsupportedOperationException, so callers cannot alter the parsed message.
     */
    public Map getMetadataMap() {
        return Collections.unmodifiableMap(getMetadataInternal());
    }

    public String getSummary() {
        return this.summary_;
    }

    /**
     * Returns the parsed field-4 long unchanged, or 0 when the field was absent.
     */
    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getTopic() {
        return this.topic_;
    }

    public String getUserIcon() {
        return this.userIcon_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedItem();
            case NEW_BUILDER:
                return new FeedItemBuilder();
            case BUILD_MESSAGE_INFO:
                // Order matches field numbers 1 to 10, e.g. timestamp_ fourth and topic_ ninth,
                // with the metadata default entry inserted after metadata_ (field 8), so the array
                // holds eleven objects for ten fields; the encoded info string indexes into it by
                // position.
                Object[] objects = {"id_", "title_", "description_", "timestamp_", "userIcon_", "image_", "deeplink_", "metadata_", FeedMetadataDefaults.metadataDefaultEntry, "topic_", "summary_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\012\000\000\001\012\012\001\000\000\001\u0208\002\u0208\003\u0208\004\002\005\u0208\006\u0208\007\u0208\010\062\011\u0208\012\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile field is read without the lock on the
                // common path, and the recheck under the class lock ensures only one parser gets
                // installed.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FeedItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields exist, so initialization is always reported as complete and
                // the set case discards its argument.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class FeedItemBuilder extends GeneratedMessageLite.Builder<FeedItem, FeedItemBuilder> implements MessageLiteOrBuilder {
        private FeedItemBuilder() {
            super(FeedItem.DEFAULT_INSTANCE);
        }
    }
}
