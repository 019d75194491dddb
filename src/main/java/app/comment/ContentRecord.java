/*
 * Builds a protobuf-lite message holding an id string, an AccountInfo2 owner, a long date, an int
 * content type and a string-to-string metadata map. Callers start from newBuilder, which goes
 * through createBuilder into dynamicMethod's NEW_BUILDER case, then call setId and putAllMetaData.
 * Each builder method first calls copyOnWrite so it edits the builder's own instance rather than
 * the shared DEFAULT_INSTANCE. The built message is what PostServiceGrpc's insertContentMetaData
 * call sends.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.Map;

public final class ContentRecord extends GeneratedMessageLite<ContentRecord, ContentRecord.ContentRecordBuilder> implements MessageLiteOrBuilder {
    public static final int CONTENT_TYPE_FIELD_NUMBER = 4;
    public static final int CREATED_DATE_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int META_DATA_FIELD_NUMBER = 5;
    public static final int OWNER_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    private static final ContentRecord DEFAULT_INSTANCE = new ContentRecord();
    private int contentType_;
    private long createdDate_;
    private AccountInfo2 owner_;
    private MapFieldLite metaData_ = MapFieldLite.emptyMapField();
    private String id_ = "";

    /**
     * The holder class keeps the map's default entry, with STRING key and value types and empty
     * defaults, out of ContentRecord's own static initialization until BUILD_MESSAGE_INFO first
     * reads it.
     */
    private static abstract class ContentMetaDataDefaults {
        static final MapEntryLite metaDataDefaultEntry;

        static {
            com.google.protobuf.WireFormat.FieldType fieldType = com.google.protobuf.WireFormat.FieldType.STRING;
            metaDataDefaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }


    static {
        GeneratedMessageLite.registerDefaultInstance(ContentRecord.class, DEFAULT_INSTANCE);
    }

    private ContentRecord() {
    }

    public static ContentRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map getMutableMetaDataMap() {
        return getMutableMetaData();
    }

    /**
     * A map field can be immutable, as the shared empty map is, so the first write replaces it
     * with a mutable copy and later writes reuse that same copy.
     */
    private MapFieldLite getMutableMetaData() {
        if (!this.metaData_.isMutable()) {
            MapFieldLite current = this.metaData_;
            this.metaData_ = current.mutableCopy();
        }
        return this.metaData_;
    }

    public static ContentRecordBuilder newBuilder() {
        return (ContentRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setId(String id) {
        // getClass throws NullPointerException for a null id before the assignment runs, so id_
        // never becomes null.
        id.getClass();
        this.id_ = id;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContentRecord();
            case NEW_BUILDER:
                return new ContentRecordBuilder();
            case BUILD_MESSAGE_INFO:
                // Entries follow field numbers 1 to 5, with the map's default entry placed right
                // after metaData_; the encoded info string reads them by position, so reordering
                // either breaks the schema.
                Object[] objects = {"id_", "owner_", "createdDate_", "contentType_", "metaData_", ContentMetaDataDefaults.metaDataDefaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\001\000\000\001\u0208\002\011\003\002\004\004\005\062", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentRecord.class) {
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

    public static final class ContentRecordBuilder extends GeneratedMessageLite.Builder<ContentRecord, ContentRecordBuilder> implements MessageLiteOrBuilder {
        public ContentRecordBuilder putAllMetaData(Map map) {
            copyOnWrite();
            // copyOnWrite runs first so that, if this builder's instance was already returned by
            // build, a fresh copy takes the entries and the built message stays unchanged.
            this.instance.getMutableMetaDataMap().putAll(map);
            return this;
        }

        public ContentRecordBuilder setId(String id) {
            copyOnWrite();
            this.instance.setId(id);
            return this;
        }

        private ContentRecordBuilder() {
            super(ContentRecord.DEFAULT_INSTANCE);
        }
    }
}
