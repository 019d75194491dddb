/*
 * Converts plain Java values into Value protos, recursing through lists and maps and building a
 * dotted path such as "a.0.b" for each nested element. A null return means the element is dropped
 * from its parent list or map, which is how the delete and null sentinels vanish from the output.
 * The KeyFilter is consulted only for delete sentinels and decides at which paths a delete is
 * allowed; ALL and NONE are the two fixed answers. Any type not handled ends in a
 * RuntimeException.
 */
package com.norvofen.everestdb;

import app.everest.MapValue;
import app.everest.NullValue;
import app.everest.Value;
import app.everest.ValueList;
import com.google.common.base.Preconditions;
import everestproto.Timestamp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

abstract class FirestoreEncoder {
    static final KeyFilter ALL = new KeyFilter() {
        public boolean test(String key) {
            return true;
        }
    };
    /**
     * Rejects every path, so any delete sentinel reaching encodeValue makes it throw
     * IllegalStateException.
     */
    public static final KeyFilter NONE = new KeyFilter() {
        public boolean test(String key) {
            return false;
        }
    };

    /**
     * Sentinels are matched by identity before any type test; the path only feeds the filter test
     * and the error message.
     */
    static Value encodeValue(String path, Object value, KeyFilter filter) {
        if (value == Sentinels.DELETED_SENTINEL) {
            // A delete at a path the filter rejects throws IllegalStateException; an allowed one
            // returns null so the parent drops the field.
            Preconditions.checkState(filter.test(path), "Encountered unexpected delete sentinel at field '%s'.", path);
            return null;
        } else if (value == Sentinels.NULL_SENTINEL) {
            return null;
        } else if (value == null || DocumentData.NULL_MARKER.equals(value)) {
            // Java null and a removed field (DocumentData.NULL_MARKER, as merges write it) are encoded
            // as an explicit null value. The null sentinel is instead omitted.
            return Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build();
        } else if (value instanceof String) {
            return Value.newBuilder().setStringValue((String) value).build();
        } else if (value instanceof Integer) {
            // Integer is widened to long, so both integer types produce the same value kind.
            return Value.newBuilder().setIntegerValue((long) (Integer) value).build();
        } else if (value instanceof Long) {
            return Value.newBuilder().setIntegerValue((long) (Long) value).build();
        } else if (value instanceof Double) {
            // Only Double is matched; a Float or Short falls through to the RuntimeException
            // below.
            return Value.newBuilder().setDoubleValue((double) (Double) value).build();
        } else if (value instanceof Boolean) {
            return Value.newBuilder().setBooleanValue((boolean) (Boolean) value).build();
        } else if (value instanceof Date) {
            Date date = (Date) value;
            // Splits epoch millis into whole seconds plus leftover nanos: 1500 ms gives seconds 1,
            // remainder 500 ms, nanos 500000000.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(date.getTime());
            long remainderMillis = date.getTime() - TimeUnit.SECONDS.toMillis(seconds);
            Timestamp.Builder timestamp = Timestamp.newBuilder();
            timestamp.setSeconds(seconds);
            timestamp.setNanos((int) TimeUnit.MILLISECONDS.toNanos(remainderMillis));
            return Value.newBuilder().setTimestampValue(timestamp.build()).build();
        } else {
            if (value instanceof List) {
                ValueList.ValueListBuilder arrayBuilder = ValueList.newBuilder();
                int index = 0;

                Iterator iterator;
                Value element;
                // The index counts skipped elements too, so for [a, delete sentinel, b] under p
                // the paths are p.0, p.1 and p.2 while the array holds only two values.
                for (iterator = ((List) value).iterator(); iterator.hasNext(); ++index) {
                    Object item = iterator.next();
                    element = encodeValue(path + "." + Integer.toString(index), item, filter);
                    if (element != null) {
                        arrayBuilder.addValues(element);
                    }
                }

                return Value.newBuilder().setArrayValue(arrayBuilder.build()).build();
            } else if (value instanceof DocumentReferenceValue) {
                DocumentReferenceValue referenceValue = (DocumentReferenceValue) value;
                return Value.newBuilder().setGeoPointValue(referenceValue.toProto()).build();
            } else if (value instanceof Blob) {
                Blob blob = (Blob) value;
                return Value.newBuilder().setBytesValue(blob.getBytes()).build();
            } else if (value instanceof DocumentReference) {
                DocumentReference reference = (DocumentReference) value;
                return Value.newBuilder().setReferenceValue(reference.getPath()).build();
            } else if (value instanceof Map) {
                MapValue.Builder mapBuilder = MapValue.newBuilder();
                Map map = (Map) value;
                Iterator entries = map.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    // Keys are cast to String, so a non-String key throws ClassCastException; a
                    // null result drops the key.
                    Value encoded = encodeValue(path + "." + (String) entry.getKey(), entry.getValue(), filter);
                    if (encoded != null) {
                        mapBuilder.putFields((String) entry.getKey(), encoded);
                    }
                }

                // A non-empty map whose entries were all skipped is omitted entirely
                if (!map.isEmpty() && mapBuilder.getFieldsCount() == 0) {
                    return null;
                } else {
                    // An empty source map still encodes as an empty map value.
                    return Value.newBuilder().setMapValue(mapBuilder.build()).build();
                }
            } else {
                throw new RuntimeException(String.format("Cannot convert %s to Firestore Value", value));
            }
        }
    }

    interface KeyFilter {
        boolean test(String key);
    }
}
