/*
 * Holds one content entry as a protobuf-lite message with an id, title, description, image links,
 * deeplink, topic, summary, timestamp, seen flag and a string-to-string metadata map. Callers only
 * read it: the getters return stored values, and getMetadata wraps the map in an unmodifiable
 * view. GeneratedMessageLite parses and encodes it through dynamicMethod, which supplies
 * instances, a builder, the shared default, a parser created on first use and the field schema.
 * MetadataHolder provides the entry descriptor that the map field needs.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

public final class ContentItem2 extends
        GeneratedMessageLite<ContentItem2, ContentItem2.Builder> implements
        MessageLiteOrBuilder {
    private ContentItem2() {
        // The map starts as the shared empty map field rather than null, so getMetadata works even
        // when no metadata was parsed.
        metadata_ = MapFieldLite.emptyMapField();
        id_ = "";
        title_ = "";
        description_ = "";
        actorImageUrl_ = "";
        image_ = "";
        deeplink_ = "";
        topic_ = "";
        summary_ = "";
    }

    /**
     * Wire tag numbers 1 to 11; they must stay the same as on any peer that encodes this message.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public static final int ACTORIMAGEURL_FIELD_NUMBER = 5;
    public static final int IMAGE_FIELD_NUMBER = 6;
    public static final int DEEPLINK_FIELD_NUMBER = 7;
    public static final int METADATA_FIELD_NUMBER = 8;
    public static final int TOPIC_FIELD_NUMBER = 9;
    public static final int SUMMARY_FIELD_NUMBER = 10;
    public static final int SEEN_FIELD_NUMBER = 11;
    private static final ContentItem2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new ContentItem2();
        GeneratedMessageLite.registerDefaultInstance(ContentItem2.class, DEFAULT_INSTANCE);
    }

    /**
     * Both keys and values are strings, matching the entry descriptor in MetadataHolder.
     */
    private MapFieldLite<String, String> metadata_;
    private String id_;
    private String title_;
    private String description_;
    private long timestamp_;
    private String actorImageUrl_;
    private String image_;
    private String deeplink_;
    private String topic_;
    private String summary_;
    private boolean seen_;

    private MapFieldLite<String, String> internalMetadata() {
        return metadata_;
    }

    public String getId() {
        return id_;
    }

    public String getTitle() {
        return title_;
    }

    public String getDescription() {
        return description_;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public String getActorImageUrl() {
        return actorImageUrl_;
    }

    public String getImage() {
        return image_;
    }

    public String getDeeplink() {
        return deeplink_;
    }

    public Map<String, String> getMetadata() {
        // The wrapper stops callers from changing the message's map; it is a view of the stored
        // map, not a copy, and an unset map gives an empty view.
        return Collections.unmodifiableMap(
                internalMetadata());
    }

    public String getTopic() {
        return topic_;
    }

    public String getSummary() {
        return summary_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                              Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContentItem2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names must match the private fields. The metadata entry is followed by its
                // map-entry descriptor, which the runtime needs to read each key and value pair.
                Object[] objects = new Object[]{
                        "id_",
                        "title_",
                        "description_",
                        "timestamp_",
                        "actorImageUrl_",
                        "image_",
                        "deeplink_",
                        "metadata_",
                        MetadataHolder.metadataDescriptor,
                        "topic_",
                        "summary_",
                        "seen_"
                };
                // Encoded schema read together with the objects array; the two change together
                // whenever a field is added, removed or reordered.
                String info =
                        "\000\013\000\000\001\013\013\001\000\000\001\u0208\002\u0208\003\u0208\004\002\005\u0208\006\u0208\007\u0208\010\062\011\u0208\012\u0208\013\007";
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: an unlocked read first, then a second read under the
                // class lock so only one parser is created.
                Parser parser =
                        PARSER;
                if (parser == null) {
                    synchronized (ContentItem2.class) {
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
                // Always reports initialized, so build and parse never fail an initialization
                // check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * No setters of its own; the runtime obtains it through NEW_BUILDER, since the constructor is
     * private.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ContentItem2, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    /**
     * As a nested holder, this class is initialized only on first use, so the descriptor is built
     * when BUILD_MESSAGE_INFO first reads it.
     */
    private static final class MetadataHolder {
        /**
         * String key and string value, each with an empty-string default, so a pair whose key or
         * value is missing on the wire reads as empty.
         */
        static final MapEntryLite<String, String> metadataDescriptor =
                MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

}
