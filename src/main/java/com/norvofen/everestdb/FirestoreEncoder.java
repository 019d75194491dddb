package com.norvofen.everestdb;

import app.everest.a_2;
import app.everest.f0_2;
import app.everest.t_2;
import app.everest.u_2;
import app.everest.z_2;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Turns plain Java values into encoded values, applying a key filter by dotted field path.
 */
abstract class FirestoreEncoder {
    /**
     * ALL accepts every path and NONE accepts no path.
     */
    static final KeyFilter ALL = new KeyFilter() {
        public boolean test(String key) {
            return true;
        }
    };
    public static final KeyFilter NONE = new KeyFilter() {
        public boolean test(String key) {
            return false;
        }
    };

    /**
     * A null return means "leave this field out". The list and map branches drop such entries.
     */
    static f0_2 encodeValue(String path, Object value, KeyFilter filter) {
        if (value == Sentinels.DELETED_SENTINEL) {
            // A delete sentinel is expected only where the filter accepts the path. In either case
            // nothing is encoded for it.
            o8.m_2.j(filter.test(path), "Encountered unexpected delete sentinel at field '%s'.", path);
            return null;
        } else if (value == Sentinels.NULL_SENTINEL) {
            return null;
        } else if (value == null) {
            // Java null is encoded as an explicit null value. The null sentinel is instead
            // omitted.
            return (f0_2) f0_2.r0().D(u_2.NULL_VALUE).n();
        } else if (value instanceof String) {
            return (f0_2) f0_2.r0().F((String) value).n();
        } else if (value instanceof Integer) {
            // Integer and Long both encode as a 64-bit integer.
            return (f0_2) f0_2.r0().B((long) (Integer) value).n();
        } else if (value instanceof Long) {
            return (f0_2) f0_2.r0().B((long) (Long) value).n();
        } else if (value instanceof Double) {
            return (f0_2) f0_2.r0().z((double) (Double) value).n();
        } else if (value instanceof Boolean) {
            return (f0_2) f0_2.r0().x((boolean) (Boolean) value).n();
        } else if (value instanceof Date) {
            Date date = (Date) value;
            // Splits the time into whole seconds plus nanoseconds. For example, 1500 ms becomes 1
            // second and 500,000,000 nanoseconds.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(date.getTime());
            long remainderMillis = date.getTime() - TimeUnit.SECONDS.toMillis(seconds);
            z_2.b_2 timestamp = z_2.Z();
            timestamp.x(seconds);
            timestamp.w((int) TimeUnit.MILLISECONDS.toNanos(remainderMillis));
            return (f0_2) f0_2.r0().G((z_2) timestamp.n()).n();
        } else {
            if (value instanceof List) {
                a_2.b_2 arrayBuilder = a_2.Z();
                int index = 0;

                Iterator iterator;
                f0_2 element;
                for (iterator = ((List) value).iterator(); iterator.hasNext(); ++index) {
                    Object item = iterator.next();
                    // Each element's path gets its index appended, such as "tags.2". Elements that
                    // encode to null are dropped, so later elements move down.
                    element = encodeValue(path + "." + Integer.toString(index), item, filter);
                    if (element != null) {
                        arrayBuilder.w(element);
                    }
                }

                return (f0_2) f0_2.r0().w((a_2) arrayBuilder.n()).n();
            } else if (value instanceof DocumentReferenceValue) {
                DocumentReferenceValue referenceValue = (DocumentReferenceValue) value;
                return (f0_2) f0_2.r0().A(referenceValue.toProto()).n();
            } else if (value instanceof Blob) {
                Blob blob = (Blob) value;
                return (f0_2) f0_2.r0().y(blob.getBytes()).n();
            } else if (value instanceof DocumentReference) {
                DocumentReference reference = (DocumentReference) value;
                return (f0_2) f0_2.r0().E(reference.getPath()).n();
            } else if (value instanceof Map) {
                t_2.b_2 mapBuilder = t_2.a0();
                Map map = (Map) value;
                Iterator entries = map.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    // Keys are cast to String, so a non-String key throws ClassCastException. The
                    // key is appended to the path, such as "meta.title".
                    f0_2 encoded = encodeValue(path + "." + (String) entry.getKey(), entry.getValue(), filter);
                    if (encoded != null) {
                        mapBuilder.x((String) entry.getKey(), encoded);
                    }
                }

                // A non-empty map whose entries were all skipped is omitted entirely
                if (!map.isEmpty() && mapBuilder.w() == 0) {
                    return null;
                } else {
                    return (f0_2) f0_2.r0().C((t_2) mapBuilder.n()).n();
                }
            } else {
                // Any type not listed above is rejected, including Float and Short.
                throw new RuntimeException(String.format("Cannot convert %s to Firestore Value", value));
            }
        }
    }

    interface KeyFilter {
        boolean test(String key);
    }
}
