/*
 * Exposes one bucket's documents as LiveData of a Resource wrapping a list, either of
 * DocumentSnapshots or of objects of the model class. On the first activation it loads the local
 * store on the disk executor, and fetches from the server if that comes back empty. It also
 * registers with the dispatcher so that later changes reload the local list. Unless the bucket is
 * local-only, each activation asks EverestBackend2 to sync and subscribe to the target, and
 * deactivation unsubscribes. Values are set with postValue because loading runs off the main
 * thread.
 */
package com.norvofen.everestdb;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.common.Logger;
import com.norvofen.everestdb.db.EverestObjectDao;

import media.AppLog;

import java.util.ArrayList;
import java.util.List;

public class LiveCollection extends LiveData<Resource<List>> {

    private final BucketKey collection;
    private final DocumentChangeDispatcher dispatcher;
    private final AppExecutors executor;
    private final DatabaseBackend database;
    private final Class modelClass;


    SubscriptionListener removeCallback =
            LiveCollection::onRemoved;


    //this list is modified in background
    private List documents = new ArrayList<>();


    /**
     * Held in a field because the dispatcher keeps only a weak reference, so the registration
     * lasts as long as this object.
     */
    private DocumentChangeDispatcher.ChangeListener changeListener =
            this::onDocumentsChanged;

    private final EverestObjectDao localDb;

    public LiveCollection(Class modelClass, BucketKey collection, DatabaseBackend database, DocumentChangeDispatcher dispatcher, AppExecutors executor, EverestObjectDao localDb) {
        this.modelClass = modelClass;
        this.collection = collection;
        this.localDb = localDb;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.database = database;
    }

    private void fetchRemote() {
        // Shows loading with the current list while collection.run() fetches from the server.
        postValue(Resource.loading(documents));
        collection.run().addOnCompleteListener(task -> onRemoteFetched(task));
    }

    private void loadFromLocal(boolean fetchRemoteIfEmpty) {
        try {
            AppLog.debug("EverestDB.LiveCollec", "Loading from local DB");
            List toSet = new ArrayList();
            // Reads the records stored under this database name and the bucket's target.
            List localDocList = localDb.listObjects(database.getDatabaseName(), collection.getTarget());
            List<DocumentSnapshot> documentSnapshots = RecordMapper.toSyncItems(localDocList);
            for (DocumentSnapshot snapshot : documentSnapshots) {
                // A DocumentSnapshot model class keeps the raw snapshots. Any other class converts
                // each snapshot, and snapshots without data, which convert to null, are dropped.
                if (modelClass == DocumentSnapshot.class) {
                    toSet.add(snapshot);
                } else {
                    Object o = snapshot.toObject(modelClass);
                    if (o != null) {
                        toSet.add(o);
                    }
                }
            }

            // A fresh list replaces the old one, so a reload never edits the list that was posted
            // before.
            this.documents = toSet;
            postValue(Resource.success(toSet));
            // Example: on first activation with nothing stored, success with an empty list is
            // posted, then loading, then the server result.
            if (documents.size() == 0 && fetchRemoteIfEmpty) {
                AppLog.debug("EverestDB.LiveCollec", "Data size is zero for first time - loading from remote server");
                fetchRemote();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            // A failure posts an error together with the list from before the reload.
            postValue(Resource.error(ex.getMessage(), documents));
        }

    }

    private void onRemoteFetched(Task<ChangeBatch> task) {
        if (task.isSuccessful()) {
            // Unlike loadFromLocal, this clears and refills the current list in place, and that
            // same list object is then posted.
            documents.clear();
            if (modelClass == DocumentSnapshot.class) {
                for (DocumentSnapshot documentData : task.getResult().getRecords()) {
                    documents.add(documentData);
                }
            } else {
                List pojos = task.getResult().getFieldValues(modelClass);
                documents.addAll(pojos);
            }

            postValue(Resource.success(documents));

        } else {
            // On failure the documents stay as they were and only the error message is new.
            postValue(Resource.error(task.getException().getMessage(), documents));
        }
    }

    private static void onRemoved(String bucketPath) {

    }


    private void onDocumentsChanged(List<ChangeEvent> changes) {
        Logger.logVerbose("EverestDB.LiveCollec", "On Document Change: Size = " + changes.size());

        for (ChangeEvent evt : changes) {
            Logger.logVerbose("EverestDB.LiveCollec", "Change Type = " + evt.getType() + ":" + evt.getItem().getField("title"));
        }
        // Any non-empty batch reloads everything from the local store, with no server fallback, on
        // the thread that delivered the changes.
        if (changes.size() > 0) {
            loadFromLocal(false);
        }

    }

    private void loadInitial() {
        loadFromLocal(true);
    }


    @Override
    protected void onActive() {
        // Sync and subscribe happen on every activation, but only for buckets that RecordMapper
        // does not treat as local.
        if (!RecordMapper.isLocalRequest(collection)) {
            EverestBackend2.getInstance().syncBucket(collection);
            EverestBackend2.getInstance().subscribe(collection.getTarget());
        }

        // A null value means no load has been dispatched yet, so the first load and the dispatcher
        // registration happen only then.
        if (getValue() == null) {
            executor.diskIO().execute(LiveCollection.this::loadInitial);
            dispatcher.addListener(collection, changeListener);
        }
    }

    @Override
    protected void onInactive() {
        // Only the server subscription ends here. The dispatcher listener stays registered, so
        // local reloads continue while the LiveData is inactive.
        if (!RecordMapper.isLocalRequest(collection)) {
            EverestBackend2.getInstance().unsubscribe(collection.getTarget());
        }
    }
}
