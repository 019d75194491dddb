/*
 * Holds a string-keyed map of Value entries as a protobuf-lite message, so a Value can nest maps.
 * Reads go through an unmodifiable view. Writes go through Builder.putFields, which calls
 * copyOnWrite and then a private accessor that makes the map mutable on first use. dynamicMethod
 * lets the protobuf library create instances and builders, describe the map field and share one
 * parser.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.util.Collections;
import java.util.Map;

public final class MapValue extends GeneratedMessageLite<MapValue, MapValue.Builder> implements MessageLiteOrBuilder {
    public static final int FIELDS_FIELD_NUMBER = 1;
    private static final MapValue DEFAULT_INSTANCE;
    private static volatile Parser<MapValue> PARSER;
    /**
     * Starts as the shared empty map field, which cannot be changed; getMutableFieldsMap replaces
     * it with a mutable copy before the first put.
     */
    private MapFieldLite<String, Value> fields_ = MapFieldLite.emptyMapField();

    static {
        MapValue defaultInstance = new MapValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MapValue.class, defaultInstance);
    }

    private MapValue() {
    }

    public static MapValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public Map<String, Value> getFieldsMap() {
        // Wraps the map so callers cannot change it; writes must go through the builder.
        return Collections.unmodifiableMap(fields_);
    }

    private Map<String, Value> getMutableFieldsMap() {
        // Copies only once: a later call finds the map already mutable and returns it as is.
        if (!fields_.isMutable()) {
            fields_ = fields_.mutableCopy();
        }
        return fields_;
    }

    /**
     * Keeps the entry default in its own class so it is created only when first needed. The
     * default has an empty string key and the default Value.
     */
    private static final class FieldsDefaultEntryHolder {
        static final MapEntryLite<String, Value> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MapValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Pairs the map field's name with its default entry, from which the library learns
                // the key and value types for parsing.
                Object[] objects = {"fields_", FieldsDefaultEntryHolder.defaultEntry};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\001\000\000\001\062", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MapValue> parser = PARSER;
                if (parser == null) {
                    synchronized (MapValue.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<MapValue, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder putFields(String key, Value value) {
            copyOnWrite();
            // Replaces the value of a key that is already present, so putFields("a", x) followed
            // by putFields("a", y) leaves one entry holding y.
            instance.getMutableFieldsMap().put(key, value);
            return this;
        }

        public int getFieldsCount() {
            // Counts the builder's current entries without building a message.
            return instance.getFieldsMap().size();
        }
    }
}
