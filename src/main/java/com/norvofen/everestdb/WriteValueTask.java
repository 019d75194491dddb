/*
 * Writes a set of field values into one document. The task first runs on the disk executor: it
 * loads the local record, or creates one, merges the new values into the record's pending changes
 * and marks it as modified and not deleted. A continuation then runs on the network executor. If
 * the request is local-only or the record is local, it returns a snapshot built from the record;
 * otherwise it returns the result of uploading the record to the backend. All fields are set in
 * the constructor, so each instance describes exactly one write.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.db.EverestObjectRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes fields into a document. The local record takes the fields on diskIO and is marked
 * modified; then, for records that are not local, it is sent to the server on networkIO.
 */
class WriteValueTask {
    final AppExecutors executor;
    final DocumentReference request;
    final String database;
    final Map values;
    final EntityResult result;
    final DatabaseBackend remoteService;
    final RecordSyncer localStore;

    WriteValueTask(AppExecutors executor, DocumentReference request, String database, Map values, EntityResult result, DatabaseBackend remoteService, RecordSyncer localStore) {
        this.executor = executor;
        this.request = request;
        this.database = database;
        this.values = values;
        this.result = result;
        this.remoteService = remoteService;
        this.localStore = localStore;
    }

    public Task<DocumentSnapshot> execute() {
        return Tasks.call(executor.diskIO(), () -> {
            // The record is looked up by document id and path, the same two values a new record
            // receives below as its bucket and object key. A later write to the same document
            // therefore finds this record.
            EverestObjectRecord record = localStore.getRecord(request.getDocumentId(), request.getPath());
            boolean isNew = record == null;
            if (isNew) {
                record = new EverestObjectRecord();
                record.setAppId(database);
                record.setBucket(request.getDocumentId());
                record.setObjectKey(request.getPath());
            }
            // The existing pending changes are copied first and the new values are put in after
            // them, so a key present in both takes the new value. For example, {a:1, b:2} merged
            // with {b:3} gives {a:1, b:3}.
            Map fields = record.getModifiedProperties() == null ? new HashMap() : new HashMap(record.getModifiedProperties());
            fields.putAll(values);
            record.setModifiedProperties(fields);
            // Setting modified to 1 marks the record as having unsent changes. Setting deleted to
            // 0 brings back a record that had been marked deleted.
            record.setModified(1);
            record.setDeleted(0);
            if (isNew) {
                localStore.insert(record);
            } else {
                localStore.update(record);
            }
            return record;
        }).continueWith(executor.networkIO(), (Continuation<EverestObjectRecord, DocumentSnapshot>) task -> {
            // If the disk step failed, getResult throws here, so that failure becomes the failure
            // of the whole returned task.
            EverestObjectRecord record = task.getResult();
            if (request.isLocalOnly() || RecordMapper.isLocalRecord(record)) {
                // Local records never reach the backend; the snapshot is built straight from the
                // record just written.
                return new DocumentSnapshot(RecordMapper.toEverestObject(record), true, true);
            }
            return remoteService.uploadRecord(request.getDocumentId(), record);
        });
    }
}
