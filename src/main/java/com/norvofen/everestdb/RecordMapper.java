/*
 * Converts between stored object records, protobuf object messages and in-memory documents, and
 * turns list comparisons into change events. A record decodes as its proto bytes with any locally
 * modified properties laid on top. Its key becomes the document id and its page token becomes the
 * path. fromProto runs through toRecordFromProto and back through toEverestObject, so proto-based
 * documents follow the same path as stored ones. The helpers also flag keys, buckets and requests
 * as local through a "local/" prefix.
 */
package com.norvofen.everestdb;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.everest.PutEverestObjectRequest;
import app.everest.Value;
import com.google.protobuf.InvalidProtocolBufferException;

import com.norvofen.everestdb.db.EverestObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class RecordMapper {
    /**
     * Records without proto bytes decode to an empty document. Modified properties are applied
     * after the proto, so they override proto fields with the same name.
     */
    static DocumentData toEverestObject(EverestObjectRecord record) {
        DocumentData o;
        if (record.getEverstObjectInfo() == null) {
            o = new DocumentData();
        } else {
            PutEverestObjectRequest proto = parse(record.getEverstObjectInfo());
            o = new DocumentData(proto);
        }
        if (record.getModifiedProperties() != null) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) record.getModifiedProperties()).entrySet()) {
                o.setField(entry.getKey(), entry.getValue());
            }
        }
        o.setDocumentId(record.getObjectKey());
        o.setPath(record.getNextPageToken());
        return o;
    }

    /**
     * Corrupt proto bytes become an unchecked IllegalStateException, so callers do not have to
     * catch InvalidProtocolBufferException.
     */
    private static PutEverestObjectRequest parse(byte[] bytes) {
        try {
            return PutEverestObjectRequest.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    static List diffItems(List oldItems, List newItems) {
        final List oldList = oldItems;
        final List newList = newItems;
        // Items match by snapshot id and count as unchanged when their data maps are equal. Move
        // detection is off, so a reordered item is reported as a removal plus an insertion rather
        // than through onMoved.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                DocumentSnapshot oldSnapShot = (DocumentSnapshot) oldList.get(oldItemPosition);
                DocumentSnapshot newSnapshot = (DocumentSnapshot) newList.get(newItemPosition);
                return oldSnapShot.getId().equals(newSnapshot.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                DocumentSnapshot oldSnapShot = (DocumentSnapshot) oldList.get(oldItemPosition);
                DocumentSnapshot newSnapshot = (DocumentSnapshot) newList.get(newItemPosition);
                return oldSnapShot.getData().equals(newSnapshot.getData());
            }
        }, false);
        final List changes = new ArrayList();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                // Example: position 2 with count 3 gives ADDED events for new indexes 2, 3 and 4,
                // each built from newList.
                for (int offset = 0; offset < count; offset++) {
                    int insertAt = position + offset;
                    DocumentSnapshot row = (DocumentSnapshot) newList.get(insertAt);
                    ChangeEvent changeEvent = new ChangeEvent(row, ChangeEvent.ChangeType.ADDED, -1, insertAt);
                    changes.add(changeEvent);
                }
            }

            @Override
            public void onRemoved(int position, int count) {
                for (int offset = 0; offset < count; offset++) {
                    int deleteAt = position + offset;
                    DocumentSnapshot row = (DocumentSnapshot) oldList.get(deleteAt);
                    ChangeEvent changeEvent = new ChangeEvent(row, ChangeEvent.ChangeType.REMOVED, position, -1);
                    changes.add(changeEvent);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                // A move is reported as MODIFIED, carrying both its old and new positions.
                DocumentSnapshot row = (DocumentSnapshot) oldList.get(fromPosition);
                ChangeEvent changeEvent = new ChangeEvent(row, ChangeEvent.ChangeType.MODIFIED, fromPosition, toPosition);
                changes.add(changeEvent);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                // Changed rows keep the same index on both sides and take the snapshot from
                // newList, so events carry the new data.
                for (int offset = 0; offset < count; offset++) {
                    int insertAt = position + offset;
                    DocumentSnapshot row = (DocumentSnapshot) newList.get(insertAt);
                    ChangeEvent changeEvent = new ChangeEvent(row, ChangeEvent.ChangeType.MODIFIED, insertAt, insertAt);
                    changes.add(changeEvent);
                }
            }
        });

        return changes;
    }

    /**
     * Encodes every entry with FirestoreEncoder using the ALL option. Entries whose encoding is
     * null are dropped, so the result can have fewer keys than the input.
     */
    public static Map convertValues(Map originalValues) {
        Map responseMap = new HashMap();

        Set<Map.Entry> mapSet = originalValues.entrySet();
        for (Map.Entry mapEntry : mapSet) {
            Value encodedValue = FirestoreEncoder.encodeValue((String) mapEntry.getKey(), mapEntry.getValue(), FirestoreEncoder.ALL);
            if (encodedValue != null) {
                responseMap.put(mapEntry.getKey(), encodedValue);
            }
        }

        return responseMap;
    }

    /**
     * Decodes only the proto part. Unlike toEverestObject, it applies no modified properties, id
     * or path.
     */
    static DocumentData toEverestObjectOrEmpty(EverestObjectRecord record) {
        DocumentData o;
        if (record.getEverstObjectInfo() == null) {
            o = new DocumentData();
        } else {
            PutEverestObjectRequest proto = parse(record.getEverstObjectInfo());
            o = new DocumentData(proto);
        }

        return o;
    }

    static List toSyncItems(List<EverestObjectRecord> response) {
        List objects = new ArrayList(response.size());
        for (EverestObjectRecord record : response) {
            DocumentData o = toEverestObject(record);
            // The snapshot's second flag is true only when the record's modified value is
            // non-zero; the third flag is always true.
            boolean replica = record.getModified() != 0;
            objects.add(new DocumentSnapshot(o, replica, true));
        }
        return objects;
    }

    /**
     * Every returned object is reported as ADDED, with old index -1 and new indexes 0 to n-1 in
     * response order. The snapshot flags come from the sync state.
     */
    @NonNull
    static ChangeBatch buildSyncSession(DatabaseOperation request, String appId, String bucket, SyncState syncState, List<PutEverestObjectRequest> response) {
        ChangeBatch syncSession = new ChangeBatch(request, syncState);
        List objects = new ArrayList(response.size());
        List changes = new ArrayList(response.size());
        int index = 0;
        for (PutEverestObjectRequest protoObject : response) {
            DocumentData o = fromProto(appId, bucket, protoObject);
            DocumentSnapshot item = new DocumentSnapshot(o, syncState.isSecure(), syncState.isRetryable());
            objects.add(item);
            changes.add(new ChangeEvent(item, ChangeEvent.ChangeType.ADDED, -1, index++));
        }

        syncSession.setChanges(changes);
        syncSession.setRecords(objects);

        return syncSession;
    }

    /**
     * Each local check calls startsWith directly, so a null key, target or bucket throws
     * NullPointerException.
     */
    static boolean isLocalKey(String key) {
        if (key.startsWith("local/")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A request counts as local either by its "local/" target prefix or while its status is
     * active.
     */
    static boolean isLocalRequest(DatabaseOperation req) {
        return req.getTarget().startsWith("local/") || req.getStatus().isActive();
    }

    static boolean isLocalRecord(EverestObjectRecord record) {
        if (record.getBucket().startsWith("local/")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serializes the proto and parses it again through a record with no modified properties, so
     * the result holds only the proto's fields.
     */
    static DocumentData fromProto(String appId, String bucket, PutEverestObjectRequest proto) {
        return toEverestObject(toRecordFromProto(appId, bucket, proto));
    }

    static EverestObjectRecord toRecord(String appId, String bucket, DocumentData everestObject) {
        EverestObjectRecord record = new EverestObjectRecord();
        record.setAppId(appId);
        record.setBucket(bucket);
        // With a proto, the key, bytes and usn all come from it. Without one, only the document id
        // is kept as the key, and no proto bytes or usn are stored.
        if (everestObject.getProto() != null) {
            record.setObjectKey(everestObject.getKey());
            record.setEverstObjectInfo(everestObject.getProto().toByteArray());
            record.setUsn(everestObject.getProto().getUsn());
        } else {
            record.setObjectKey(everestObject.getDocumentId());
        }
        // The field map is always stored as modified properties, so toEverestObject lays it back
        // over the proto when decoding.
        record.setModifiedProperties(everestObject.getFieldMap());

        return record;
    }

    /**
     * Sets no modified properties, so decoding this record gives exactly the proto's contents.
     */
    static EverestObjectRecord toRecordFromProto(String appId, String bucket, PutEverestObjectRequest everestObject) {
        EverestObjectRecord record = new EverestObjectRecord();
        record.setAppId(appId);
        record.setBucket(bucket);
        record.setObjectKey(everestObject.getKey());
        record.setEverstObjectInfo(everestObject.toByteArray());
        record.setUsn(everestObject.getUsn());

        return record;
    }
}
