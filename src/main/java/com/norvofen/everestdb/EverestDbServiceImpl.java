/*
 * Connects a local object store to an Everest gRPC server for one app. configure supplies the
 * channel and builds the stubs that every network call uses, so it must run before them. sync
 * takes a per-bucket striped lock, then either schedules a paged InitialLoadTask for a bucket with
 * no stored metadata or pulls changes since the stored max usn and pushes each listed local record
 * through uploadRecord. uploadRecord picks create, update or delete from the record's usn and
 * deleted flag and writes the server's usn back locally. All bucket subscriptions share one
 * streaming call, opened lazily and cleared on completion or error.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.common.Logger;
import com.norvofen.everestdb.db.BucketInfoRecord;
import com.norvofen.everestdb.db.EverestObjectRecord;
import com.norvofen.everestdb.db.EverestObjectsLocalDb;

import app.everest.ChangeSet;
import everestproto.CreateEverestObjectRequest;
import everestproto.CreateEverestObjectResponse;
import everestproto.DeleteEverestObjectRequest;
import app.everest.DeleteEverestObjectResponse;
import app.everest.EverestDbGrpc;
import everestproto.EverestObjectsPageRequest;
import app.everest.GetEverestCounterRequest;
import app.everest.GetEverestObjectRequest;
import everestproto.GetReplyDetailRequest;
import app.everest.IncrementCounterRequest;
import app.everest.IncrementCounterResponse;
import app.everest.ListEverestObjectsRequest;
import app.everest.ListEverestObjectsResponse;
import app.everest.ObjectRecord;
import app.everest.PutEverestObjectRequest;
import everestproto.SubscriptionEvent;
import everestproto.SubscriptionRequest;
import everestproto.SyncEverestObjectsResponse;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import com.google.common.util.concurrent.Striped;

import media.AppLog;

class EverestDbServiceImpl implements DatabaseBackend {

    /**
     * Source of the app id, used both as the database name and to scope the RecordSyncer.
     */
    private final ServerConfig userProvider;
    private final AppExecutors executors;

    private final com.norvofen.everestdb.db.EverestObjectsLocalDb localDb;

    /**
     * Wraps localDb with the app id and change dispatcher; the local reads and writes in this
     * class go through it.
     */
    private final RecordSyncer localStore;

    /**
     * Blocking stub with the caller's interceptors and gzip; it is null until configure runs, so a
     * network call made before that throws a NullPointerException.
     */
    private EverestDbGrpc.EverestDbBlockingStub requestOptions;
    /**
     * Future stub without compression; subscribe opens the subscription stream from it.
     */
    private EverestDbGrpc.EverestDbFutureStub streamOptions;

    private final BucketCacheManager documentFetcher;
    private final DocumentChangeDispatcher pendingQueue;

    private ManagedChannel settings;
    /**
     * Built by configure from the blocking stub, the network executor and the app id.
     */
    private EverestConfig batchSyncer;

    /**
     * The one outgoing stream shared by all bucket subscriptions; null means none is open, and
     * subscribe opens a new one when it finds null.
     */
    private StreamObserver subscriptionStream;
    private SubscriptionCallback subscriptionCallback;

    /**
     * Bucket name to BucketSubscription; entries outlive a lost stream, so onError can resubscribe
     * each one whose listener is still reachable.
     */
    private final ConcurrentHashMap subscriptions = new ConcurrentHashMap<>();
    /**
     * Bucket name to a set of weak references to sync-status listeners, read by
     * notifyBucketListeners.
     */
    private final ConcurrentHashMap bucketListeners = new ConcurrentHashMap<>();
    /**
     * Cache for 5 minutes
     */
    private final ExpiringCache timedCache;
    /**
     * Three locks shared by all buckets through hashing: syncs of one bucket are serialized, and
     * two different buckets may also end up waiting on the same lock.
     */
    private final Striped<Lock> threadPool;

    /**
     * Receives events from the subscription stream; subscribe creates a new instance each time it
     * opens a stream.
     */
    private class SubscriptionCallback implements StreamObserver {

        SubscriptionCallback() {

        }

        @Override
        public void onCompleted() {
            Logger.logVerbose("EverestDB.Service", "On Completed.");
            // Clearing the field makes the next subscribe open a fresh stream.
            subscriptionStream = null;
        }

        @Override
        public void onNext(Object subscriptionEvent) {
            // The stream delivers SubscriptionEvent messages; the cast fails for any other type.
            onSubscriptionEvent((SubscriptionEvent) subscriptionEvent);
        }

        public void onSubscriptionEvent(SubscriptionEvent value) {
            Logger.logVerbose("EverestDB.Service", "Subscription Event | " + value.getPath() + ":" + value.getType().name());
            // Event paths carry a buckets/ prefix: buckets/orders gives orders, the key used in
            // subscriptions.
            String bucketName = value.getPath().replaceFirst("buckets/", "");
            Logger.logVerbose("EverestDB.Service", bucketName);
            BucketSubscription subscription = (BucketSubscription) subscriptions.get(bucketName);
            if (subscription != null) {
                // Both references are weak; once either is collected the event is dropped, while
                // the entry itself stays in the map.
                if (subscription.bucketName.get() != null && subscription.listener.get() != null) {
                    Logger.logVerbose("EverestDB.Service", value.getPath() + ":" + value.getType().name());
                    ((SubscriptionListener) subscription.listener.get()).onChanged((String) subscription.bucketName.get());
                }
            }
        }

        /**
         * Clearing the stream lets a later subscribe reopen it. When the stream ran out its deadline,
         * buckets subscribed earlier with a live listener are subscribed again, which opens a new
         * stream; other errors (no server, a refusal) fail again at once, so they are not retried.
         */
        @Override
        public void onError(Throwable t) {
            Logger.logVerbose("EverestDB.Service", "Error on subscription: " + t.getLocalizedMessage());
            AppLog.error("EverestDB.Service", "Error on subscription: " + t.getLocalizedMessage(), t);
            subscriptionStream = null;
            // Status.fromThrowable reports UNKNOWN for a throwable that carries no gRPC status, so
            // such errors also return here.
            if (Status.fromThrowable(t).getCode() != Status.Code.DEADLINE_EXCEEDED) {
                return;
            }
            // subscribe schedules its work on the network executor, so each resubscription runs
            // later; the first one to run reopens the stream because it was cleared above.
            for (Object key : subscriptions.keySet()) {
                BucketSubscription subscription = (BucketSubscription) subscriptions.get(key);
                if (subscription != null && subscription.listener.get() != null) {
                    subscribe((String) key, (SubscriptionListener) subscription.listener.get());
                }
            }
        }

    }

    /**
     * Weak references let a subscription entry exist without keeping its listener alive.
     */
    private static class BucketSubscription {
        WeakReference bucketName;
        WeakReference listener;

        BucketSubscription(String bucketName, SubscriptionListener listener) {
            this.bucketName = new WeakReference<>(bucketName);
            this.listener = new WeakReference<>(listener);
        }
    }

    /**
     * Builds only local collaborators; the network stubs stay unset until configure. The bucket
     * cache gets the RecordSyncer's DAO, so both work on the same records.
     */
    public EverestDbServiceImpl(AppExecutors executors,
                                ServerConfig userProvider,
                                com.norvofen.everestdb.db.EverestObjectsLocalDb localDb,
                                DocumentChangeDispatcher pendingQueue) {
        this.pendingQueue = pendingQueue;
        this.executors = executors;
        this.userProvider = userProvider;
        this.localDb = localDb;
        this.localStore = new RecordSyncer(userProvider.getAppId(),
                localDb,
                pendingQueue);
        documentFetcher = new BucketCacheManager(this, pendingQueue, executors, localStore.getDao());
        timedCache = new ExpiringCache(5, TimeUnit.MINUTES);
        threadPool = Striped.lock(3);
    }

    /**
     * Blocking call; callers run it on the network executor, where a gRPC failure becomes the
     * Task's failure.
     */
    private CounterSnapshot toReadResult(GetEverestCounterRequest req) {
        return CounterSnapshot.of(requestOptions.getEverestCounter(req).getValue());
    }


    private CounterUpdate toIncrementResult(IncrementCounterRequest req) {
        IncrementCounterResponse response = requestOptions.incrementCounter(req);
        return new CounterUpdate(response.getNewValue());
    }

    /**
     * Each call makes a new LiveCollection that shares this service's executors, dispatcher and
     * DAO.
     */
    public LiveCollection newQuery(BucketKey key, Class klass) {
        return new LiveCollection(klass,
                key,
                this,
                pendingQueue,
                executors,
                localStore.getDao());
    }

    /**
     * Only the bucket part of the key selects the cached bucket.
     */
    public SnapshotLiveCollection getDocument(BucketKey reference) {
        return documentFetcher.getBucket(reference.bucket);
    }

    @Override
    public PutEverestObjectRequest openCursor(GetEverestObjectRequest request) {
        return requestOptions.getEverestObject(request);
    }

    @Override
    public Task readCounter(CounterKey key) {

        // Counter groups are addressed with a counters/ prefix: group likes and key post1 are sent
        // as group counters/likes, key post1.
        String counterGroupName = "counters/" + key.getGroup();
        String counterName = key.getKey();
        GetEverestCounterRequest request = GetEverestCounterRequest.newBuilder().setGroup(counterGroupName).setKey(counterName).build();
        Logger.logVerbose("EverestDB.Service", counterGroupName + "@" + key.getKey());
        // The request is built on the caller's thread; only the blocking call runs on the network
        // executor.
        return Tasks.call(executors.networkIO(), () -> toReadResult(request));
    }

    /**
     * Pushes one local record to the server with blocking calls, so it must run off the main
     * thread. gRPC errors propagate to the caller, and in uploadLocalChanges that ends the sync. A
     * usn of 0 marks a record the server has never acknowledged. The create, update and
     * server-delete branches each clear the modified flag and store the server's usn on the record
     * before writing it locally.
     */
    @Override
    public DocumentSnapshot uploadRecord(String bucketName, EverestObjectRecord objectRecord) {
        Logger.logVerbose("EverestDB.Service", "Trying sending to server : " + bucketName + ":" + objectRecord);

        String bucketFullName = "buckets/" + bucketName;
        // Default result carrying only the key; it is returned unchanged when an update comes back
        // neither applied nor in conflict.
        DocumentSnapshot documentSnapshot = new DocumentSnapshot(objectRecord.getObjectKey(), false, false);
        // If the object does not have an u_sn, it means it's created from the app and should be synced with server
        // unless it is deleted.
        if (objectRecord.getDeleted() == 1) {
            // If the object is deleted and does not have an u_sn,it means the object is created from the app and should be
            // deleted only from the local
            long usn = objectRecord.getUsn();
            Logger.logVerbose("EverestDB.Service", "Trying to delete object : " + bucketName + ":" + objectRecord + " usn = " + usn);
            if (usn == 0) {
                // An object that was never sent to the server is deleted. Hard delete from local
                Logger.logVerbose("EverestDB.Service", "Deleting Locally Only : " + bucketName + ":" + objectRecord + " usn = " + usn);
                localStore.removeRecord(bucketName, objectRecord.getObjectKey());
            } else {
                String objectName = bucketFullName + "/" + objectRecord.getObjectKey();
                DeleteEverestObjectRequest request = DeleteEverestObjectRequest.newBuilder().setName(objectName).build();
                Logger.logVerbose("EverestDB.Service", "Trying to delete from server: " + bucketName + ":" + objectRecord + " usn = " + usn);
                DeleteEverestObjectResponse deleteResponse = requestOptions.deleteEverestObject(request);
                Logger.logVerbose("EverestDB.Service", "Deleted Object in server: " + bucketName + ":" + objectRecord + " usn = " + usn + " server usn = " + deleteResponse.getUsn());
                // The record handed to deleteRecordSilently carries modified 0 and the usn the
                // server returned for the deletion.
                objectRecord.setModified(0);
                objectRecord.setUsn(deleteResponse.getUsn());
                localStore.deleteRecordSilently(objectRecord);
            }
            documentSnapshot = new DocumentSnapshot(objectRecord.getObjectKey(), false, false);
        } else if (objectRecord.getUsn() == 0) {
            Logger.logVerbose("EverestDB.Service", "Insert record" + bucketName + ":" + objectRecord);
            // If the object does not have an u_sn, it means it's created from the app.
            PutEverestObjectRequest putObject = PutEverestObjectRequest.newBuilder()
                    .setKey(objectRecord.getObjectKey())
                    .putAllProperties(RecordMapper.convertValues(objectRecord.getModifiedProperties()))
                    .build();
            // The new object carries only the modified properties and is created under the
            // bucket's buckets/ name as parent.
            CreateEverestObjectRequest request = CreateEverestObjectRequest.newBuilder()
                    .setKey(objectRecord.getObjectKey())
                    .setObject(putObject)
                    .setParent(bucketFullName)
                    .build();
            CreateEverestObjectResponse response = requestOptions.createEverestObject(request);
            // Once saved with a nonzero server usn, a later upload of this record takes the update
            // branch instead of creating it again.
            objectRecord.setModified(0);
            objectRecord.setUsn(response.getUsn());
            Logger.logVerbose("EverestDB.Service", "Insert New Item to Server :" + objectRecord.getObjectKey() + ":" + objectRecord.getUsn() + "|" + objectRecord.getModifiedProperties().toString());
            localStore.saveRecord(objectRecord);
            documentSnapshot = new DocumentSnapshot(RecordMapper.toEverestObject(objectRecord), false, false);
        } else {
            // The Item is updated.
            Logger.logVerbose("EverestDB.Service", "Update record" + bucketName + ":" + objectRecord);
            long usn = objectRecord.getUsn();
            // Sends the last known usn together with only the modified properties.
            ObjectRecord updateRecord = ObjectRecord.newBuilder()
                    .setUsn(usn)
                    .setKey(objectRecord.getObjectKey())
                    .setParent(bucketFullName)
                    .putAllModifiedProperties(RecordMapper.convertValues(objectRecord.getModifiedProperties()))
                    .build();
            // Perform Update to server
            GetReplyDetailRequest result = requestOptions.updateEverestObject(updateRecord);
            if (result.isUpdated()) {
                objectRecord.setModified(0);
                objectRecord.setUsn(result.getUpdated().getUsn());
                // Update successful.
                Logger.logVerbose("EverestDB.Service", "Updated Local DB From Server :" + objectRecord.getObjectKey() + ":" + objectRecord.getUsn() + ":" + objectRecord.getUsn());
                localStore.saveRecord(objectRecord);
                documentSnapshot = new DocumentSnapshot(RecordMapper.toEverestObject(objectRecord), false, false);
            } else if (result.isConflict()) {
                // On conflict the server's current object is merged with the local record through
                // RecordSyncer, and the bucket's listeners receive the resulting change; this is
                // the only snapshot built with true as its second argument.
                PutEverestObjectRequest record = result.getConflict().getRecord();
                DocumentData thatServerRecord = new DocumentData(record);
                ChangeEvent changeEvent = localStore.mergeRecord(bucketName, objectRecord, thatServerRecord);
                pendingQueue.notifyChange(bucketName, changeEvent);
                Logger.logVerbose("EverestDB.Service", "Didn't Uploaded at this moment :" + objectRecord.getObjectKey() + ":" + objectRecord.getUsn());
                documentSnapshot = new DocumentSnapshot(RecordMapper.toEverestObject(objectRecord), true, false);
            }
        }
        return documentSnapshot;
    }

    @Override
    public Task writeValue(DocumentReference request, Map object, EntityResult listener) {
        // The task gets this service, the RecordSyncer and the app id as database name; execute
        // starts it and returns its Task.
        return new WriteValueTask(executors, request, getDatabaseName(), object, listener, this, localStore).execute();
    }

    @Override
    public ListEverestObjectsResponse createQuery(EverestObjectsPageRequest everestObjectsPageRequest) {
        // One page of the bucket listing, fetched with a blocking call.
        return requestOptions.listEverestObjects(everestObjectsPageRequest);
    }

    @Override
    public void storeData(String bucketName, List objectList, Long usn) {
        // InitialLoadTask passes the server's max usn with the first page and null with every
        // later page.
        localStore.insertAll(bucketName, objectList, usn);
    }

    @Override
    public Task getValue(DocumentReference reference) {
        // Unlike the other tasks here, SetValueTask is a Callable run directly on the network
        // executor.
        return Tasks.call(executors.networkIO(), new SetValueTask(
                reference,
                getDatabaseName(),
                this,
                localStore));
    }

    @Override
    public Task removeValue(DocumentReference documentReference) {
        // Deletion goes through SetDocumentTask, which marks the record locally on the disk
        // executor before uploading it on the network executor.
        return new SetDocumentTask(executors,
                documentReference,
                getDatabaseName(),
                this,
                localStore).execute();
    }

    @Override
    public String getDatabaseName() {
        return userProvider.getAppId();
    }

    @Override
    public Task incrementCounter(CounterKey key) {
        String counterGroupName = "counters/" + key.getGroup();
        String counterName = key.getKey();
        Logger.logVerbose("EverestDB.Service", String.format("%s@%s", counterGroupName, key.getKey()));
        IncrementCounterRequest request = IncrementCounterRequest.newBuilder().setGroup(counterGroupName).setKey(counterName).build();
        return Tasks.call(executors.networkIO(), () -> toIncrementResult(request));
    }

    /**
     * Must run before any network call. Calling it again replaces both stubs and the batch syncer,
     * while a subscription stream that is already open stays on the earlier stub.
     */
    void configure(ManagedChannel config, ClientInterceptor... interceptors) {
        settings = config;
        // Only the blocking stub compresses requests with gzip; the future stub used for
        // subscriptions does not.
        requestOptions =
                EverestDbGrpc.newBlockingStub(config)
                        .withInterceptors(interceptors)
                        .withCompression("gzip");
        streamOptions = EverestDbGrpc.newFutureStub(config).withInterceptors(interceptors);
        this.batchSyncer = new EverestConfig(this.userProvider.getAppId(),
                localDb,
                requestOptions,
                executors.networkIO(),
                40
        );

    }

    /**
     * Transactions run through RunTransactionTask with the same collaborators as writes.
     */
    public Task runOperation(DatabaseOperation databaseOperation) {
        return new RunTransactionTask(executors, databaseOperation, getDatabaseName(), this, localStore).execute();
    }

    /**
     * synchronized covers only the scheduling; the stream work runs later on EverestBackend2's
     * network executor, not on this service's executors.
     */
    public synchronized void subscribe(String bucketName, SubscriptionListener subscriptionListener) {
        if (RecordMapper.isLocalKey(bucketName)) {
            Logger.logDebug("EverestDB.Service",
                    "There is no point of subscribing remote server for local collection. Returning now");
            return;
        }
        Tasks.call(
                EverestBackend2.getInstance().store.networkIO(),
                new Callable<Void>() {
                    @Override
                    public Void call() {
                        // The entry is stored before any network step, so it stays registered even
                        // when the send below throws.
                        BucketSubscription subscription = new BucketSubscription(bucketName, subscriptionListener);
                        Logger.logVerbose("EVEREST", "Subscribing:" + bucketName);
                        subscriptions.put(bucketName, subscription);
                        String parent = "buckets/" + bucketName;
                        // The stream opens lazily with a one-hour deadline; when that expires,
                        // onError resubscribes every bucket whose listener is still reachable.
                        if (subscriptionStream == null) {
                            subscriptionCallback = new SubscriptionCallback();
                            subscriptionStream = streamOptions
                                    .withDeadlineAfter(1L, TimeUnit.HOURS)
                                    .subscribe(subscriptionCallback);
                        }
                        SubscriptionRequest request = SubscriptionRequest.newBuilder()
                                .setName(parent)
                                .setAction(SubscriptionRequest.Action.SUBSCRIBE)
                                .build();
                        // Every call sends a SUBSCRIBE message, so subscribing the same bucket
                        // twice sends it twice and replaces its entry.
                        subscriptionStream.onNext(request);
                        Logger.logVerbose("EVEREST", "Subscription Started for bucket:" + bucketName);
                        return null;
                    }
                }
                // This callback reports a failed subscription.
        ).addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (!task.isSuccessful()) {
                            AppLog.error("EVEREST", "Subscription error for bucket: " + bucketName, task.getException());
                        }
                    }
                });
    }

    /**
     * Runs one sync of a bucket on the network executor; when call throws, the Task returned by
     * sync fails.
     */
    private class SyncBucketTask implements Callable {
        final String bucketName;

        public SyncBucketTask(String bucketName) {
            this.bucketName = bucketName;
        }

        @Override
        public Void call() {
            if (RecordMapper.isLocalKey(bucketName)) {
                Logger.logDebug("EverestDB.Service", "There is no point of syncing local collection. Returning now");
                return null;
            }

            // Take a lock for this bucketName only.
            Lock lock = threadPool.get(bucketName);
            try {
                // Started is reported before the lock is taken, so it can arrive while another
                // sync of the same bucket is still running.
                notifySyncStatus(EverestDbServiceImpl.this, SyncStatus.started(bucketName, true));
                // obtain lock.
                lock.lock();
                // Read bucket information.
                BucketInfoRecord bucketInfo = localStore.getMeta(bucketName);
                if (bucketInfo == null) {
                    // No bucket information means this is a first time sync.
                    // Fetch initial data from the server for this bucketName.
                    executors
                            .networkIO()
                            .execute(new InitialLoadTask(bucketName, null));
                    // Returning here releases the lock in finally before the initial load runs,
                    // and this branch sends no completed status.
                    return null;
                } else {
                    // Get last known max_usn.
                    long maxUsn = bucketInfo.getMaxUsn();
                    // Find out modified/created/deleted changes from the server for this bucketName for the last max_usn.
                    String parent = "buckets/" + bucketName;
                    // Asks for up to 1000 changes newer than the stored max usn; the max usn in
                    // the response is passed on to applyServerChanges along with the changes.
                    ListEverestObjectsRequest request = ListEverestObjectsRequest.newBuilder()
                            .setParent(parent)
                            .setMaxUsn(maxUsn) // Set max usn
                            .setPageSize(1000) // Set page limit.
                            .build();
                    SyncEverestObjectsResponse syncEverestObjectsResponse = requestOptions.syncEverestObjects(request);
                    ChangeSet everestObjectsList = syncEverestObjectsResponse.getChangeSet();
                    // Server changes are applied before the local uploads, so uploadRecord works
                    // on records already updated from the server.
                    localStore.applyServerChanges(bucketName,
                            everestObjectsList,
                            syncEverestObjectsResponse.getMaxUsn());
                    // Upload local data changes to the server and update local records accordingly.
                    uploadLocalChanges();
                    // Notify success.
                    notifySyncStatus(EverestDbServiceImpl.this, SyncStatus.completed(bucketName, true));
                }
            } catch (Throwable e) {
                AppLog.error("EverestDB.Service", "Error running sync task for bucket:" + bucketName, e);
                notifySyncStatus(EverestDbServiceImpl.this, SyncStatus.failed(bucketName, true, e.getMessage()));
                // Rethrown after reporting, so the Task returned by sync fails too.
                throw e;
            } finally {
                // Release the aquired lock.
                lock.unlock();
            }
            return null;
        }


        /**
         * Every modified record from listRecords goes through uploadRecord. The first exception stops the
         * loop and fails the whole sync.
         */
        private void uploadLocalChanges() {
            List<EverestObjectRecord> localRecords = localStore.listRecords(bucketName);
            for (EverestObjectRecord objectRecord : localRecords) {
                Logger.logVerbose("EverestDB.Service", "Upload local changes : key = " + objectRecord.getObjectKey() + " | modified =  " + objectRecord.getModified() + " | deleted =" + objectRecord.getDeleted());
                uploadRecord(bucketName, objectRecord);
            }
        }
    }

    public Task sync(String bucketName) {
        // Returns at once; the sync itself runs on the network executor.
        return Tasks.call(executors.networkIO(), new SyncBucketTask(bucketName));
    }

    /**
     * Removes the entry before messaging the server, so a resubscription after a deadline no
     * longer includes this bucket. The shared stream stays open even when no subscriptions are
     * left.
     */
    public void unsubscribe(String bucketName, SubscriptionListener subscriptionListener) {
        if (RecordMapper.isLocalKey(bucketName)) {
            Logger.logDebug("EverestDB.Service",
                    "There is no point of unsubscribe remote server for local collection. Returning now");
            return;
        }
        Tasks.call(EverestBackend2.getInstance()
                .store.networkIO(), new Callable<Void>() {
                    @Override
                    public Void call() {
                        Logger.logVerbose("EVEREST", "un subscribing:" + bucketName);
                        subscriptions.remove(bucketName);
                        String parent = "buckets/" + bucketName;
                        // With no open stream there is nothing to tell the server.
                        if (subscriptionStream != null) {
                            SubscriptionRequest request = SubscriptionRequest.newBuilder()
                                    .setName(parent)
                                    .setAction(SubscriptionRequest.Action.UNSUBSCRIBE)
                                    .build();
                            subscriptionStream.onNext(request);
                        }
                        return null;
                    }
                }
        ).addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (!task.isSuccessful()) {
                            AppLog.error("EVEREST", "un-subscription error for bucket: " + bucketName, task.getException());
                        }
                    }
                });

    }

    /**
     * Loads one page of 100 objects, then schedules itself with the next page token until that
     * token is empty. An error stops the chain, is logged and is reported as a failed sync; after
     * the first page it also sets the stored max usn back to 0, so the next sync fetches the rest.
     */
    private class InitialLoadTask implements Runnable {
        final String bucketName;
        final String cursor;

        public InitialLoadTask(String bucketName, String cursor) {
            this.bucketName = bucketName;
            this.cursor = cursor;
        }

        @Override
        public void run() {

            try {
                String bucketFullName = "buckets/" + bucketName;
                // Fetch initial data from the server for this bucketName.
                Logger.logVerbose("EverestDB.Service", "Initial loading :" + bucketName + ". Cursor =" + cursor);
                EverestObjectsPageRequest.Builder reqBuilder = EverestObjectsPageRequest.newBuilder();
                reqBuilder.setPageSize(100);
                String token = null;
                // A null cursor and an empty cursor both mean the first page.
                if (cursor != null && !"".equals(cursor)) {
                    token = cursor;
                    reqBuilder.setPageToken(cursor);
                }
                reqBuilder.setParent(bucketFullName);
                ListEverestObjectsResponse response = createQuery(reqBuilder.build());
                Long usn = null;
                if (token == null) {
                    // Only store the max usn in the first visit.
                    usn = response.getMaxUsn();
                }
                storeData(bucketName, response.getEverestObjectsList(), usn);

                // Each page schedules the next one as a new task instead of looping, so pages load
                // one after another on the network executor with no lock held.
                if (!response.getNextPageToken().isEmpty()) {
                    String nextPage = response.getNextPageToken();
                    executors.networkIO().execute(new InitialLoadTask(bucketName, nextPage));
                }
            } catch (Exception ex) {
                AppLog.error("EverestDB.Service", "Error Bucket init for " + bucketName, ex);
                notifySyncStatus(EverestDbServiceImpl.this, SyncStatus.failed(bucketName, true, ex.getMessage()));
                // Example: if page 3 fails, pages 1 and 2 stay stored, the max usn becomes 0, and
                // the next sync requests changes from usn 0.
                if (cursor != null && !"".equals(cursor)) {
                    // Under the bucket's sync lock, so a running sync does not write its max usn over it.
                    Lock lock = threadPool.get(bucketName);
                    lock.lock();
                    try {
                        localStore.applyServerChanges(bucketName, ChangeSet.getDefaultInstance(), 0L);
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }
    }

    static AppExecutors getExecutors(EverestDbServiceImpl everestDbService) {
        return everestDbService.executors;
    }

    static EverestDbGrpc.EverestDbBlockingStub getRequestOptions(EverestDbServiceImpl everestDbService) {
        return everestDbService.requestOptions;
    }

    static SubscriptionCallback getSubscriptionCallback(EverestDbServiceImpl every) {
        return every.subscriptionCallback;
    }

    static RecordSyncer getLocalStore(EverestDbServiceImpl everestDbService) {
        return everestDbService.localStore;
    }

    static ConcurrentHashMap getSubscriptions(EverestDbServiceImpl everestDbService) {
        return everestDbService.subscriptions;
    }

    static Striped<Lock> getThreadPool(EverestDbServiceImpl service) {
        return service.threadPool;
    }

    static StreamObserver getSubscriptionStream(EverestDbServiceImpl everestDbService) {
        return everestDbService.subscriptionStream;
    }

    static EverestDbGrpc.EverestDbFutureStub getStreamOptions(EverestDbServiceImpl everestDbService) {
        return everestDbService.streamOptions;
    }

    static void setSubscriptionCallback(EverestDbServiceImpl everestDbService, SubscriptionCallback subscriptionCallback) {
        everestDbService.subscriptionCallback = subscriptionCallback;
    }

    static void setSubscriptionStream(EverestDbServiceImpl everestDbService, StreamObserver streamObserver) {
        everestDbService.subscriptionStream = streamObserver;
    }

    /**
     * Sync status goes to the listeners registered for the status's bucket.
     */
    static void notifySyncStatus(EverestDbServiceImpl everestDbService, SyncStatus syncStatus) {
        everestDbService.notifyBucketListeners(syncStatus);
    }

    private void notifyBucketListeners(SyncStatus syncStatus) {
        // A missing or empty listener set ends the call without scheduling anything on the main
        // thread.
        Set listeners = (Set) bucketListeners.get(syncStatus.getBucket());
        if (listeners != null && listeners.size() != 0) {
            Set nonNullListeners = new HashSet<>();
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Reference listener = (WeakReference) iterator.next();
                if (listener.get() != null) {
                    Objects.requireNonNull(listener.get());
                    nonNullListeners.add(null);
                }
            }
            if (nonNullListeners.size() > 0) {
                executors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        Iterator listenerIterator = nonNullListeners.iterator();
                        if (listenerIterator.hasNext()) {
                            Objects.requireNonNull(listenerIterator.next());
                            throw null;
                        }
                    }
                });
            }
        }
    }

}
