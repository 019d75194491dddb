package com.norvofen.everestdb;

import com.norvofen.everestdb.db.EverestObjectRecord;

import java.util.concurrent.Callable;

import app.everest.GetEverestObjectRequest;
import app.everest.PutEverestObjectRequest;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

/**
 * Reads one document: the local record when there is one, else (for buckets that are not local)
 * the server's copy, which is then kept locally.
 */
class SetValueTask implements Callable<DocumentSnapshot> {
    final DocumentReference request;
    final String database;
    final DatabaseBackend remoteService;
    final RecordSyncer localStore;

    SetValueTask(DocumentReference request, String database, DatabaseBackend remoteService, RecordSyncer localStore) {
        this.request = request;
        this.database = database;
        this.remoteService = remoteService;
        this.localStore = localStore;
    }

    @Override
    public DocumentSnapshot call() {
        String bucket = request.getDocumentId();
        EverestObjectRecord record = localStore.getRecord(bucket, request.getPath());
        if (record != null) {
            if (record.getDeleted() == 1) {
                return new DocumentSnapshot(request.getPath(), record.getModified() != 0, true);
            }
            return new DocumentSnapshot(RecordMapper.toEverestObject(record), record.getModified() != 0, true);
        }
        if (request.isLocalOnly() || RecordMapper.isLocalKey(bucket)) {
            return new DocumentSnapshot(request.getPath(), false, true);
        }
        try {
            PutEverestObjectRequest proto = remoteService.openCursor(GetEverestObjectRequest.newBuilder()
                    .setName("buckets/" + bucket + "/" + request.getPath()).build());
            EverestObjectRecord fetched = RecordMapper.toRecordFromProto(database, bucket, proto);
            localStore.saveRecord(fetched);
            return new DocumentSnapshot(RecordMapper.toEverestObject(fetched), false, false);
        } catch (StatusRuntimeException e) {
            if (e.getStatus().getCode() != Status.Code.NOT_FOUND) {
                throw e;
            }
            return new DocumentSnapshot(request.getPath(), false, false);
        }
    }
}
