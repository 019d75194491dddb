/*
 * Represents one document as server properties from a PutEverestObjectRequest with locally set
 * fields laid over them. Reads check the local map first and fall back to the proto, converting
 * protobuf Values to plain Java objects. Writes only touch the local map, and nothing here changes
 * the proto. toMap joins both sources into one map and adds the key.
 */
package com.norvofen.everestdb;

import app.everest.PutEverestObjectRequest;
import everestproto.Timestamp;
import app.everest.Value;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class DocumentData {
    // Null is stored in the fields map as this marker and read back as null.
    static String NULL_MARKER = "___NULL___";

    /**
     * Server copy of the document; null for documents built with the no-argument constructor, in
     * which case the key comes from documentId and the update time is 0.
     */
    private PutEverestObjectRequest proto;
    /**
     * Local overrides; a key present here wins over the proto's property of the same name in
     * getField.
     */
    private Map fields = new HashMap<>();
    private String path = null;
    private String documentId;

    public DocumentData() {
    }

    /**
     * Converts recursively: arrays become Lists and maps become HashMaps of converted values, and
     * an unset or unlisted value type gives null. Timestamps keep millisecond precision: 2 seconds
     * and 1,500,000 nanos make a Date at 2001 ms, with the remaining nanos dropped.
     */
    private Object convertValue(Value value) {
        switch (value.getValueTypeCase()) {
            case BOOLEAN_VALUE:
                return value.getBooleanValue();
            case INTEGER_VALUE:
                return value.getIntegerValue();
            case DOUBLE_VALUE:
                return value.getDoubleValue();
            case TIMESTAMP_VALUE:
                Timestamp timestamp = value.getTimestampValue();
                Date date = new Date(TimeUnit.SECONDS.toMillis(timestamp.getSeconds()) + TimeUnit.NANOSECONDS.toMillis(timestamp.getNanos()));
                return date;
            case STRING_VALUE:
                return value.getStringValue();
            case BYTES_VALUE:
                return Blob.of(value.getBytesValue());
            case REFERENCE_VALUE:
                return value.getReferenceValue();
            case GEO_POINT_VALUE:
                return new DocumentReferenceValue(
                        value.getGeoPointValue().getLatitude(),
                        value.getGeoPointValue().getLongitude());
            case ARRAY_VALUE:
                List list = new ArrayList<>();
                for (Value entry : value.getArrayValue().getValuesList()) {
                    list.add(convertValue(entry));
                }
                return list;
            case MAP_VALUE:
                Map resultMap = new HashMap<>();
                for (Map.Entry<String, Value> entry : value.getMapValue().getFieldsMap().entrySet()) {
                    resultMap.put(entry.getKey(), convertValue(entry.getValue()));
                }
                return resultMap;
            default:
                break;
        }
        return null;
    }

    DocumentData(PutEverestObjectRequest proto) {
        this.proto = proto;
    }

    /**
     * Copies the other object's fields map, so a later setField on either leaves the other as it
     * was.
     */
    public void copyFrom(DocumentData oth) {
        // The proto is shared by reference, and values inside the copied map, such as nested
        // lists, are shared as well.
        proto = oth.proto;
        fields = new HashMap<>(oth.fields);
        this.documentId = oth.documentId;
        this.path = oth.path;
    }

    /**
     * Union of proto property names and local field names, so a name present in both appears once.
     */
    public Set getFieldNames() {
        Set result = new HashSet<>();
        if (proto != null) {
            result.addAll(proto.getProperties().keySet());
        }
        result.addAll(fields.keySet());
        return result;
    }

    /**
     * Every field is read through getField, so local values win and null markers come out as null;
     * key is put in last and replaces any field named key.
     */
    public Map toMap() {
        HashMap result = new HashMap<>();
        Set<String> fieldNames = getFieldNames();
        for (String fieldName : fieldNames) {
            result.put(fieldName, getField(fieldName));
        }
        result.put("key", getKey());
        return result;
    }

    PutEverestObjectRequest getProto() {
        return proto;
    }

    public String getKey() {
        if (proto == null) {
            return getDocumentId();
        }
        return proto.getKey();
    }

    String getDocumentId() {
        return documentId;
    }

    Map getFieldMap() {
        return fields;
    }

    public String getPath() {
        return path;
    }

    public Object getField(String fieldName) {
        Object value = null;
        if (fields != null && fields.containsKey(fieldName)) {
            value = fields.get(fieldName);
        }
        // A local null, whether the key is absent or stored with null, falls through to the proto;
        // a stored NULL_MARKER does not, so it hides the server value. Example: local a is
        // NULL_MARKER and proto a is 5, so the result is null.
        if (value == null && proto != null && proto.getProperties().get(fieldName) != null) {
            value = convertValue((Value) proto.getProperties().get(fieldName));
        }
        return !NULL_MARKER.equals(value) ? value : null;
    }

    public long getUpdateTime() {
        if (proto != null) {
            return proto.getUsn();
        }

        return 0;
    }

    void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setField(String fieldName, Object value) {
        if (fields == null) {
            fields = new HashMap<>();
        }
        fields.put(fieldName, value);
    }
}
