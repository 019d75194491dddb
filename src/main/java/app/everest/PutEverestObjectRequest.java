/*
 * Defines the message that carries one stored object: a string key (field 1), two 64-bit values,
 * created and USN (fields 2 and 3), a map from strings to Value messages (field 4) and a boolean
 * deleted flag (field 5). EverestDbGrpc uses it as the reply of GetEverestObject, and callers can
 * also build it with newBuilder or decode it with parseFrom. The properties map starts as the
 * shared immutable empty map field. The first write replaces it with a private mutable copy, so
 * readers get an unmodifiable view and the default instance never changes.
 */
package app.everest;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.Map;

public final class PutEverestObjectRequest extends com.google.protobuf.GeneratedMessageLite<PutEverestObjectRequest, PutEverestObjectRequest.Builder> implements MessageLiteOrBuilder {
    private PutEverestObjectRequest() {}

    private static final PutEverestObjectRequest DEFAULT_INSTANCE;
    public static final int CREATED_FIELD_NUMBER = 2;
    public static final int DELETED_FIELD_NUMBER = 5;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<app.everest.PutEverestObjectRequest> PARSER;
    public static final int PROPERTIES_FIELD_NUMBER = 4;
    public static final int USN_FIELD_NUMBER = 3;

    private long created_;
    private boolean deleted_;
    private long uSN_;
    private String key_ = "";


    /**
     * Begins as the library's shared empty map field, which is immutable; ensureMutableProperties
     * swaps in a copy before any write.
     */
    private MapFieldLite<String, Value> properties_ = MapFieldLite.emptyMapField();

    public final Map getProperties(){
        // Wraps the map in an unmodifiable view, so callers writing through it get
        // UnsupportedOperationException instead of changing the message.
        Map properties = Collections.unmodifiableMap((Map)this.getInternalProperties());
        return properties;
    }

    private final MapFieldLite getInternalProperties() {
        return this.properties_;
    }

    private final Map getMutableProperties() {
        return (Map)this.ensureMutableProperties();
    }

    private final MapFieldLite ensureMutableProperties() {
        // For example, the first putAllProperties on a fresh Builder finds the immutable empty
        // map, stores a mutable copy in properties_ and writes into that copy. Later calls find
        // the map mutable and reuse it.
        MapFieldLite properties = this.properties_;
        if (!properties.isMutable()) {
            this.properties_ = properties.mutableCopy();
        }

        return this.properties_;
    }

    public static final Builder newBuilder(){
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PutEverestObjectRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Parses with the default instance as the template; malformed bytes throw
        // InvalidProtocolBufferException rather than returning a partial message.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PutEverestObjectRequest getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }
    private final void setKey(String key){
        // getClass throws NullPointerException for a null key, so key_ is never null.
        key.getClass();
        this.key_ = key;
    }
    public final String getKey(){
        return this.key_;
    }
    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method){
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                // Listed in field-number order 1 to 5, with the map entry template placed right
                // after properties_ because the runtime needs it to parse and write each key and
                // value.
                Object[] objects = new Object[]{"key_", "created_", "uSN_", "properties_", PropertiesHolder.defaultEntry, "deleted_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\001\000\000\001\u0208\002\002\003\002\004\062\005\007", objects);
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new PutEverestObjectRequest();
            case SET_MEMOIZED_IS_INITIALIZED:
                arg0 = null;
                return arg0;
            case GET_MEMOIZED_IS_INITIALIZED:
                arg0 = ((byte)1);
                return arg0;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(PutEverestObjectRequest.class){
                        parser = PARSER;
                        if(parser == null){
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
    private abstract static class PropertiesHolder {
        /**
         * Held in a nested class, so the entry, and with it Value.getDefaultInstance(), is created
         * only on first use; entry keys default to "" and values to Value's default.
         */
        static final MapEntryLite<String, Value> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
    }

    public final long getUsn(){
        return this.uSN_;
    }

    static {
        PutEverestObjectRequest defaultInstance = new PutEverestObjectRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(PutEverestObjectRequest.class, defaultInstance);
    }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PutEverestObjectRequest, Builder> implements MessageLiteOrBuilder {
        public final Builder putAllProperties(Map values){
            // copyOnWrite comes first, then ensureMutableProperties runs inside
            // getMutableProperties, so neither DEFAULT_INSTANCE nor an already built message sees
            // the added entries; keys already present are overwritten by putAll.
            this.copyOnWrite();
            this.instance.getMutableProperties().putAll(values);
            return this;
        }

        public final Builder setKey(String key){
            // The copy is made before the null check in setKey runs, so a null key throws and
            // leaves the Builder's earlier key unchanged.
            this.copyOnWrite();
            this.instance.setKey(key);
            return this;
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
