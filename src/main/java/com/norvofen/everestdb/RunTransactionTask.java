/*
 * Builds a ChangeBatch for a whole bucket. Local requests read every stored record on the disk
 * executor and report each one as ADDED; other requests page through the server's objects on the
 * network executor and pass the full list to RecordMapper.buildSyncSession. The returned Task
 * completes on whichever executor did the work, and an exception inside the callable fails that
 * Task.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.everest.ListEverestObjectsResponse;
import app.everest.PutEverestObjectRequest;
import everestproto.EverestObjectsPageRequest;

/**
 * Reads a whole bucket: local buckets from the local records on diskIO, others page by page from
 * the server on networkIO.
 */
class RunTransactionTask {
    final AppExecutors executor;
    final DatabaseOperation operation;
    final String database;
    final DatabaseBackend remoteService;
    final RecordSyncer localStore;

    RunTransactionTask(AppExecutors executor, DatabaseOperation operation, String database, DatabaseBackend remoteService, RecordSyncer localStore) {
        this.executor = executor;
        this.operation = operation;
        this.database = database;
        this.remoteService = remoteService;
        this.localStore = localStore;
    }

    public Task<ChangeBatch> execute() {
        String bucket = operation.getTarget();
        if (RecordMapper.isLocalRequest(operation)) {
            return Tasks.call(executor.diskIO(), () -> {
                // The SyncState differs from the remote branch only in its second flag, which is
                // true here for a local read.
                ChangeBatch batch = new ChangeBatch(operation, new SyncState(false, true, 0L));
                List<DocumentSnapshot> records = RecordMapper.toSyncItems(localStore.getRecords(bucket));
                List<ChangeEvent> changes = new ArrayList<>();
                for (DocumentSnapshot record : records) {
                    // The last argument is the record's index, because changes.size() equals the
                    // number already added: the first record gets 0, the second 1.
                    changes.add(new ChangeEvent(record, ChangeEvent.ChangeType.ADDED, -1, changes.size()));
                }
                batch.setRecords(records);
                batch.setChanges(changes);
                return batch;
            });
        }
        return Tasks.call(executor.networkIO(), () -> {
            List<PutEverestObjectRequest> objects = new ArrayList<>();
            // An empty token means the first page; the loop ends when the server returns an empty
            // next-page token, so every page is collected before the batch is built.
            String token = "";
            do {
                EverestObjectsPageRequest.Builder request = EverestObjectsPageRequest.newBuilder()
                        .setParent("buckets/" + bucket).setPageSize(100);
                if (!token.isEmpty()) {
                    request.setPageToken(token);
                }
                ListEverestObjectsResponse response = remoteService.createQuery(request.build());
                objects.addAll(response.getEverestObjectsList());
                token = response.getNextPageToken();
            } while (!token.isEmpty());
            return RecordMapper.buildSyncSession(operation, database, bucket, new SyncState(false, false, 0L), objects);
        });
    }
}
