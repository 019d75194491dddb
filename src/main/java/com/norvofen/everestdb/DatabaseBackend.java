package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.db.EverestObjectRecord;

import java.util.List;
import java.util.Map;

import app.everest.GetEverestObjectRequest;
import everestproto.EverestObjectsPageRequest;
import app.everest.ListEverestObjectsResponse;
import app.everest.PutEverestObjectRequest;

/**
 * Package-private, so only classes in this package can implement or use this storage contract.
 * Reads, writes, removals, queries and counters all go through its methods.
 */
interface DatabaseBackend {

    String getDatabaseName();

    void storeData(String partName, List<EverestObjectRecord> records, Long targetUpdateSequence);

    ListEverestObjectsResponse createQuery(EverestObjectsPageRequest request);

    PutEverestObjectRequest openCursor(GetEverestObjectRequest request);

    DocumentSnapshot uploadRecord(String documentId, EverestObjectRecord everestObjectRecord);

    Task getValue(DocumentReference documentReference);

    Task removeValue(DocumentReference documentReference);

    Task writeValue(DocumentReference documentReference, Map map, EntityResult entityResult);

    Task incrementCounter(CounterKey key);

    Task readCounter(CounterKey key);
}
