/*
 * Holds a protobuf-lite record with a parent string (field 1), a key string (field 2), a long USN
 * (field 3) and a map from string to Value (field 4). Callers start from newBuilder and chain the
 * builder setters. Each builder call first runs copyOnWrite and then changes the instance through
 * the record's private setters. The map copies itself on the first write, so the shared empty
 * default never changes. The nested defaults holder gives the runtime the map's key and value
 * types.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class ObjectRecord extends GeneratedMessageLite<ObjectRecord, ObjectRecord.ObjectRecordBuilder>
        implements MessageLiteOrBuilder {

    private static final ObjectRecord DEFAULT_INSTANCE = new ObjectRecord();
    public static final int KEY_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int MODIFIEDPROPERTIES_FIELD_NUMBER = 4;
    public static final int PARENT_FIELD_NUMBER = 1;
    private String key_ = "";
    public static final int USN_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty, immutable map. internalMutableModifiedProperties swaps in a copy
     * before any write.
     */
    private MapFieldLite modifiedProperties_ = MapFieldLite.emptyMapField();

    private String parent_ = "";
    private long uSN_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ObjectRecord.class, DEFAULT_INSTANCE);
    }

    private ObjectRecord() {
    }

    public static ObjectRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map mutableModifiedProperties() {
        return internalMutableModifiedProperties();
    }

    private MapFieldLite internalMutableModifiedProperties() {
        // An immutable map, such as the shared empty default, is copied before the first write.
        // The change then never reaches other messages that share the original.
        if (!modifiedProperties_.isMutable()) {
            modifiedProperties_ = modifiedProperties_.mutableCopy();
        }
        return modifiedProperties_;
    }

    public static ObjectRecord.ObjectRecordBuilder newBuilder() {
        return (ObjectRecord.ObjectRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setKey(String key) {
        // Calling getClass() on null throws NullPointerException, so a null key is rejected before
        // key_ changes.
        key.getClass();
        key_ = key;
    }

    private void setParent(String parent) {
        // Applies the same null rejection as setKey. On null, parent_ is left unchanged.
        parent.getClass();
        parent_ = parent;
    }

    private void setUsn(long usn) {
        // Accepts any long, including zero and negative values, with no range check.
        uSN_ = usn;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ObjectRecord();
            case NEW_BUILDER:
                return new ObjectRecord.ObjectRecordBuilder();
            case BUILD_MESSAGE_INFO:
                // The Object array lists the field names in field-number order, 1 to 4, followed
                // by the map's default entry. The runtime finds each field by its name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\000\004\000\000\001\004\004\001\000\000\001\u0208\002\u0208\003\002\004\062",
                        new Object[]{
                                "parent_",
                                "key_",
                                "uSN_",
                                "modifiedProperties_",
                                ModifiedPropertiesDefaults.defaultEntry,
                        });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ObjectRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ObjectRecordBuilder
            extends GeneratedMessageLite.Builder<ObjectRecord, ObjectRecordBuilder> implements MessageLiteOrBuilder {

        private ObjectRecordBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ObjectRecord.ObjectRecordBuilder putAllModifiedProperties(
                Map map) {
            // Runs before every change, so a record already returned from build is not altered by
            // later builder calls.
            copyOnWrite();
            // A key that already exists gets the new value, as with Map.putAll. An empty map
            // changes nothing.
            instance.mutableModifiedProperties().putAll(map);
            return this;
        }

        public ObjectRecord.ObjectRecordBuilder setKey(String key) {
            copyOnWrite();
            instance.setKey(key);
            return this;
        }

        public ObjectRecord.ObjectRecordBuilder setParent(String parent) {
            copyOnWrite();
            instance.setParent(parent);
            return this;
        }

        public ObjectRecord.ObjectRecordBuilder setUsn(long usn) {
            copyOnWrite();
            instance.setUsn(usn);
            return this;
        }
    }

    /**
     * A holder class: defaultEntry is built only when this class is first used, which happens when
     * BUILD_MESSAGE_INFO asks for the layout.
     */
    private abstract static class ModifiedPropertiesDefaults {

        static final MapEntryLite defaultEntry;

        static {
            // Sets the entry's key type to string and its value type to a message whose default is
            // Value's default instance.
            defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING,
                    "",
                    WireFormat.FieldType.MESSAGE,
                    Value.getDefaultInstance());
        }
    }
}
