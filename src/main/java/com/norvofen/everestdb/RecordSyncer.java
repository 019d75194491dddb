/*
 * Keeps one user's locally stored records in step with server change sets and local edits, and
 * reports the resulting changes to a DocumentChangeDispatcher. The batch methods
 * applyServerChanges and insertAll open a localDb transaction, write each record through the
 * object DAO, optionally store the bucket's new max USN, mark the transaction successful and then
 * dispatch the collected events before ending it. Single-record methods such as insert, update,
 * softDelete and the deletes write immediately and dispatch one event. When a server record's USN
 * differs from a locally modified copy, mergeRecord combines the two with a per-bucket
 * ConflictResolver.
 */
package com.norvofen.everestdb;

import app.everest.ChangeSet;
import app.everest.EverestObjectResponse;
import app.everest.EverestResponse;
import app.everest.ObjectKey;
import app.everest.PutEverestObjectRequest;
import com.norvofen.everestdb.db.BucketInfoDao;
import com.norvofen.everestdb.db.BucketInfoRecord;
import com.norvofen.everestdb.db.EverestObjectDao;
import com.norvofen.everestdb.db.EverestObjectRecord;
import com.norvofen.everestdb.db.EverestObjectsLocalDb;

import java.util.ArrayList;
import java.util.List;

class RecordSyncer {
    private final EverestObjectsLocalDb localDb;
    private final EverestObjectDao recordDao;
    private final BucketInfoDao metaDao;
    private final DocumentChangeDispatcher listener;
    /**
     * Written as the appId of every record and bucket-info row this class creates, and used as the
     * owner in every DAO query.
     */
    private final String userId;
    /**
     * Fallback used by mergeRecord when EverestBackend2 has no resolver registered for the bucket.
     */
    private ConflictResolver resolver = new DocumentMerger();

    public RecordSyncer(String userId, EverestObjectsLocalDb localDb, DocumentChangeDispatcher documentChangeDispatcher) {
        this.userId = userId;
        this.localDb = localDb;
        this.recordDao = localDb.getEverestObjectsDao();
        this.metaDao = localDb.getBucketCacheDao();
        this.listener = documentChangeDispatcher;
    }

    /**
     * Skips dispatch for an empty list; applyServerChanges uses this, while insertAll calls the
     * dispatcher directly.
     */
    private void notifyIfNotEmpty(String bucket, List<ChangeEvent> changes) {
        if (changes.size() > 0) {
            listener.notifyChanges(bucket, changes);
        }
    }

    /**
     * Builds a key-only snapshot since the record is gone; any exception, including one from the
     * dispatcher, is printed and swallowed so the completed delete is not reported to the caller
     * as failing.
     */
    private void notifyRemoved(String bucket, String key, boolean fromCache, boolean hasPendingWrites) {
        try {
            DocumentSnapshot documentSnapshot = new DocumentSnapshot(key,fromCache,hasPendingWrites);
            ChangeEvent event = new ChangeEvent(documentSnapshot, ChangeEvent.ChangeType.REMOVED,0,0);
            listener.notifyChange(bucket, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from building or dispatching are printed and swallowed, so the caller's write
     * stands even if listeners fail; notifyModified does the same.
     */
    private void notifyAdded(String bucket, EverestObjectRecord record, boolean fromCache, boolean hasPendingWrites) {
        try {
            ChangeEvent event = buildChangeEvent(ChangeEvent.ChangeType.ADDED, record, fromCache, hasPendingWrites);
            listener.notifyChange(bucket, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyModified(String bucket, EverestObjectRecord record, boolean fromCache, boolean hasPendingWrites) {
        try {
            ChangeEvent event = buildChangeEvent(ChangeEvent.ChangeType.MODIFIED, record, fromCache, hasPendingWrites);
            listener.notifyChange(bucket, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the record to DocumentData and wraps it in a snapshot, passing the two flags to
     * DocumentSnapshot in the order received; the two trailing zeros are fixed for every event
     * built here. Returns null if any step throws, so event lists built from it can hold null
     * entries.
     */
    private ChangeEvent buildChangeEvent(ChangeEvent.ChangeType changeType,
                                         EverestObjectRecord record,
                                         boolean hasPendingWrites,
                                         boolean isLocalRecord) {
        try {
            DocumentData documentData = RecordMapper.toEverestObject(record);
            DocumentSnapshot documentSnapshot = new DocumentSnapshot(documentData, hasPendingWrites,isLocalRecord);
            ChangeEvent event = new ChangeEvent(documentSnapshot, changeType,0,0);
            return event;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onUpdated(EverestObjectRecord record) {

    }

    private void onInserted(EverestObjectRecord record) {
    }

    /**
     * Insertions are gathered before updates into one list and both go through the same per-key
     * comparison, so a server update for a key missing locally is inserted and a server insertion
     * for an existing key is compared like an update. A null newUsn leaves the bucket's stored max
     * USN unchanged. Any exception is printed and rethrown, and the finally block ends the
     * transaction without success having been marked. Listeners are notified after success is
     * marked but before the transaction ends.
     */
    public void applyServerChanges(String bucket, ChangeSet changeSet, Long newUsn) {
        localDb.beginTransaction();
        List<ChangeEvent> changes = new ArrayList<>();
        try {
            List<EverestObjectResponse> serverInserted = changeSet.getInsertionsList();
            List<EverestResponse> serverUpdated = changeSet.getUpdatesList();
            List<ObjectKey> serverDeleted = changeSet.getDeletionsList();

            List<PutEverestObjectRequest> serverObjects = new ArrayList<>();

            for (EverestObjectResponse serverInsert : serverInserted) {
                serverObjects.add(serverInsert.getEverestObject());
            }

            for (EverestResponse serverUpdate : serverUpdated) {
                serverObjects.add(serverUpdate.getEverestObject());
            }

            for (PutEverestObjectRequest serverObject : serverObjects) {
                EverestObjectRecord localObject = recordDao.getObject(userId, bucket, serverObject.getKey());
                if (localObject != null) {
                    // Different USNs mean the local copy belongs to another server revision, for
                    // example local 5 against server 7.
                    if (localObject.getUsn() != serverObject.getUsn()) {
                        // there's a conflict,that needs to be merged
                        if (localObject.getModified() == 0 || localObject.getModifiedProperties() == null || localObject.getModifiedProperties().size() <= 0) {
                            // the localObject was not modified but stale
                            EverestObjectRecord record = RecordMapper.toRecordFromProto(userId, bucket, serverObject);
                            // No local modification flag or no modified properties, so the server
                            // copy simply replaces the local one.
                            recordDao.updateObject(record);
                            changes.add(buildChangeEvent(ChangeEvent.ChangeType.MODIFIED, record, false, false));
                        } else {
                            // Local edits exist, so mergeRecord combines them with the server
                            // version and stores the merged record itself; only its event is
                            // collected here.
                            ChangeEvent changeEvent = mergeRecord(bucket, localObject, new DocumentData(serverObject));
                            changes.add(changeEvent);
                        }
                    } else {
                        // Same USN: the server fields are taken, but the local modified flag and
                        // modified properties are copied over so the record still counts as
                        // locally modified after the refresh.
                        EverestObjectRecord localObjectForUpdate = RecordMapper.toRecordFromProto(userId, bucket, serverObject);
                        // preserve local changes
                        localObjectForUpdate.setModifiedProperties(localObject.getModifiedProperties());
                        localObjectForUpdate.setModified(localObject.getModified());
                        recordDao.updateObject(localObjectForUpdate);
                        onUpdated(localObjectForUpdate);
                        changes.add(buildChangeEvent(ChangeEvent.ChangeType.MODIFIED, localObjectForUpdate, false, false));
                    }
                } else {
                    // No local copy for this key, so it is inserted and reported as ADDED.
                    EverestObjectRecord localObjectForInsert = RecordMapper.toRecordFromProto(userId, bucket, serverObject);
                    recordDao.insertObject(localObjectForInsert);
                    changes.add(buildChangeEvent(ChangeEvent.ChangeType.ADDED, localObjectForInsert, false, false));
                }
            }

            // deleteObject receives a record holding only appId, bucket and key; the REMOVED event
            // is built from that same bare record, so its snapshot carries no field values.
            for (ObjectKey toDelete : serverDeleted) {
                String key = toDelete.getKey();
                EverestObjectRecord localObjectForDelete = new EverestObjectRecord();
                localObjectForDelete.setAppId(userId);
                localObjectForDelete.setBucket(bucket);
                localObjectForDelete.setObjectKey(key);
                recordDao.deleteObject(localObjectForDelete);
                changes.add(buildChangeEvent(ChangeEvent.ChangeType.REMOVED, localObjectForDelete, false, false));
            }

            // Bucket info is written through insertBucketInfo with only appId, bucket and maxUsn
            // set.
            if (newUsn!=null) {
                BucketInfoRecord meta = new BucketInfoRecord();
                meta.setAppId(userId);
                meta.setBucket(bucket);
                meta.setMaxUsn(newUsn);
                metaDao.insertBucketInfo(meta);
            }

            localDb.setTransactionSuccessful();
            notifyIfNotEmpty(bucket, changes);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
        finally {
            localDb.endTransaction();
        }
    }

    /**
     * Builds a record with only identity fields and delegates to deleteRecord, so listeners get a
     * REMOVED event with both flags true.
     */
    public void removeRecord(String bucket, String key) {
        EverestObjectRecord localObjectForDelete = new EverestObjectRecord();
        localObjectForDelete.setAppId(userId);
        localObjectForDelete.setBucket(bucket);
        localObjectForDelete.setObjectKey(key);
        deleteRecord(localObjectForDelete);
    }

    public void deleteRecord(EverestObjectRecord localObjectForDelete) {
        recordDao.deleteObject(localObjectForDelete);
        notifyRemoved(localObjectForDelete.getBucket(), localObjectForDelete.getObjectKey(), true,true);
    }

    /**
     * Also dispatches a REMOVED event; it differs from deleteRecord only in passing false for both
     * snapshot flags.
     */
    public void deleteRecordSilently(EverestObjectRecord localObjectForDelete) {
        recordDao.deleteObject(localObjectForDelete);
        notifyRemoved(localObjectForDelete.getBucket(), localObjectForDelete.getObjectKey(), false,false);
    }

    public BucketInfoRecord getMeta(String bucket) {
        return metaDao.getBucketInfo(userId, bucket);
    }

    /**
     * Writes made directly through the returned DAO bypass the listener notifications this class
     * sends.
     */
    public EverestObjectDao getDao() {
        return recordDao;
    }

    /**
     * Looks up through findObject, whereas applyServerChanges uses getObject for the same user,
     * bucket and key.
     */
    public EverestObjectRecord getRecord(String bucket, String key) {
        return recordDao.findObject(userId, bucket, key);
    }

    public List<EverestObjectRecord> getRecords(String bucket) {
        return recordDao.listObjects(userId, bucket);
    }

    /**
     * Every entry is written with insertObject and reported as ADDED without checking for an
     * existing local copy, unlike applyServerChanges; the USN write and notification follow the
     * same transaction order. Listeners are called even when records is empty.
     */
    public void insertAll(String bucket, List<PutEverestObjectRequest> records, Long newUsn) {
        List<ChangeEvent> insertChanges = new ArrayList<>();
        localDb.beginTransaction();
        try {

            for (int i = 0; i < records.size(); i++) {
                EverestObjectRecord record = RecordMapper.toRecordFromProto(userId, bucket, records.get(i));
                recordDao.insertObject(record);
                onInserted(record);
                insertChanges.add(buildChangeEvent(ChangeEvent.ChangeType.ADDED, record, false,false));
            }

            if (newUsn !=null) {
                BucketInfoRecord meta = new BucketInfoRecord();
                meta.setAppId(userId);
                meta.setBucket(bucket);
                meta.setMaxUsn(newUsn);
                metaDao.insertBucketInfo(meta);
            }
            localDb.setTransactionSuccessful();
            listener.notifyChanges(bucket, insertChanges);
        }
        finally {
            localDb.endTransaction();
        }
    }

    /**
     * Writes immediately outside any transaction and dispatches ADDED with fromCache and
     * hasPendingWrites both true.
     */
    public void insert(EverestObjectRecord record) {
        recordDao.insertObject(record);
        notifyAdded(record.getBucket(), record, true, true);
    }

    /**
     * Returns what listModifiedObjects yields for this user and bucket, not the full list that
     * getRecords returns.
     */
    public List<EverestObjectRecord> listRecords(String bucket) {
        List<EverestObjectRecord> records = recordDao.listModifiedObjects(userId, bucket);
        return records;
    }

    /**
     * The record is kept but flagged deleted and modified, then written back through insertObject;
     * listeners still receive REMOVED, so the row stays in the store while reported as removed.
     */
    public void softDelete(EverestObjectRecord record) {
        record.setDeleted(1);
        record.setModified(1);
        recordDao.insertObject(record);
        notifyRemoved(record.getBucket(),record.getObjectKey(),true, true);
    }

    /**
     * Resolves base, local updates and server conflict with the bucket's resolver; base comes from
     * toEverestObjectOrEmpty and updates from toEverestObject, both built from the same local
     * record. The merged document is stored with the server's key and USN, so a later change set
     * with that USN takes the equal-USN branch of applyServerChanges, while modified is 1 and
     * modifiedProperties is the merged field map, keeping it a local change. The event is
     * returned, not dispatched.
     */
    public ChangeEvent mergeRecord(String bucket, EverestObjectRecord localObject, DocumentData serverObject) {
        // apply local changes first
        ConflictResolver fieldValueStrategy = EverestBackend2.getInstance().lookup(bucket);
        if (fieldValueStrategy == null) {
            fieldValueStrategy = resolver;
        }
        DocumentData localUpdate = fieldValueStrategy.resolve(RecordMapper.toEverestObjectOrEmpty(localObject), // base
                RecordMapper.toEverestObject(localObject), // updates
                serverObject); // conflict

        // override server update
        EverestObjectRecord record = RecordMapper.toRecord(localObject.getAppId(), localObject.getBucket(), localUpdate);
        record.setObjectKey(serverObject.getKey());
        record.setUsn(serverObject.getProto().getUsn());
        record.setModified(1);
        record.setModifiedProperties(localUpdate.getFieldMap());
        recordDao.insertObject(record);
        return buildChangeEvent(ChangeEvent.ChangeType.MODIFIED, record,true,true);
    }

    /**
     * Writes through insertObject, as insert does, but reports MODIFIED with both flags true.
     */
    public void update(EverestObjectRecord record) {
        recordDao.insertObject(record);
        notifyModified(record.getBucket(),record,true, true);
    }

    /**
     * Writes without dispatching any event.
     */
    public void saveRecord(EverestObjectRecord record) {
        recordDao.insertObject(record);
    }
}
