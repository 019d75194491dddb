/*
 * Deletes one document in two chained stages. On the disk executor it finds the local record or
 * builds one, deletes it locally, then marks it deleted and modified. On the network executor it
 * sends that record through uploadRecord unless the record is local. A failure in the first stage
 * is rethrown, so the returned Task fails and nothing is uploaded.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.db.EverestObjectRecord;

import java.util.concurrent.Callable;

class SetDocumentTask {
    final DatabaseBackend remoteService;
    final DocumentReference request;
    /**
     * When removeValue creates the task, this holds the database name, which becomes the
     * placeholder record's app id.
     */
    final String bucket;
    final RecordSyncer localStore;
    final AppExecutors executor;

    SetDocumentTask(AppExecutors executor, DocumentReference request, String bucket, DatabaseBackend remoteService, RecordSyncer localStore) {
        this.executor = executor;
        this.request = request;
        this.bucket = bucket;
        this.remoteService = remoteService;
        this.localStore = localStore;
    }

    public Task execute() {
        return Tasks.call(executor.diskIO(), new Callable<EverestObjectRecord>() {

            @Override
            public EverestObjectRecord call() {
                EverestObjectRecord everestObjectRecord = localStore.getRecord(request.getDocumentId(), request.getPath());
                if (everestObjectRecord == null) {
                    // No local copy yet; create a record to carry the deletion.
                    everestObjectRecord = new EverestObjectRecord();
                    // The placeholder takes its key from the path and its bucket from the document
                    // id, the same pair used in the lookup above.
                    everestObjectRecord.setObjectKey(request.getPath());
                    everestObjectRecord.setAppId(bucket);
                    everestObjectRecord.setBucket(request.getDocumentId());
                }
                // Local records are deleted outright; all others are soft-deleted, so the deletion
                // can still be sent to the server.
                if (RecordMapper.isLocalRecord(everestObjectRecord)) {
                    localStore.deleteRecord(everestObjectRecord);
                } else {
                    localStore.softDelete(everestObjectRecord);
                }
                // The flags are set after the store call, so they only affect the record passed
                // on. Deleted 1 routes it to the delete branch of uploadRecord.
                everestObjectRecord.setDeleted(1);
                everestObjectRecord.setModified(1);
                return everestObjectRecord;
            }
        }).continueWith(executor.networkIO(), new Continuation<EverestObjectRecord, Void>() {
            @Override
            public Void then(Task<EverestObjectRecord> task) throws Exception {
                if (task.isSuccessful()) {
                    EverestObjectRecord objectRecord = task.getResult();
                    if (!RecordMapper.isLocalRecord(objectRecord)) {
                        // The document id is passed as the bucket name. The record arrives here
                        // with deleted set, so uploadRecord either removes it locally when its usn
                        // is 0 or deletes it on the server.
                        remoteService.uploadRecord(request.getDocumentId(), objectRecord);
                    }
                } else {
                    throw task.getException();
                }
                return null;
            }
        });
    }
}
