/*
 * Tests EverestBackend2, the synced object store with documents, bucket listeners, paged sync,
 * counters and conflict merges, against a LocalBackend served over in-process gRPC. setUp starts a
 * uniquely named server, makes sure the application exists, points the store's repository at a
 * channel to it, and builds a blocking stub on the same channel. Tests use that stub to seed and
 * inspect the server directly, and tearDown shuts down both. room() reads local Room rows on a
 * worker thread, waitFor polls for up to 10 s while draining the main looper, and await waits for
 * a Task and fails if it did not succeed.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.db.EverestObjectRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.everest.EverestDbGrpc;
import app.everest.GetEverestObjectRequest;
import app.everest.ObjectRecord;
import app.everest.PutEverestObjectRequest;
import app.everest.Value;
import backend.LocalBackend;
import everestproto.CreateEverestObjectRequest;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.StatusRuntimeException;
import io.grpc.inprocess.InProcessChannelBuilder;
import text.CounterIncrementer;

/** The synced object store, its listeners, sync, counters and conflicts, against the in-process stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EverestStoreTest {
    /**
     * Static, so each test in the JVM gets the next server name.
     */
    private static int servers;
    private EverestBackend2 everest;
    private EverestDbGrpc.EverestDbBlockingStub server;
    private ManagedChannel channel;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        String name = "store-" + servers++;
        backend = LocalBackend.startInProcess(name);
        RuntimeEnvironment.getApplication(); // NorviRia.onCreate starts the backend client
        everest = EverestBackend2.getInstance();
        channel = InProcessChannelBuilder.forName(name).build();
        // From here on, the store talks only to this test's server, with no interceptors.
        everest.repository.configure(channel);
        // It shares the store's channel, so the test can check exactly what reached the server.
        server = EverestDbGrpc.newBlockingStub(channel);
    }

    @After
    public void tearDown() {
        channel.shutdownNow();
        backend.stop();
    }

    @Test
    public void documentWriteReadUpdateDeleteReachServerAndRoom() throws Exception {
        DocumentReference ref = everest.document("notes").document("n1");
        await(ref.set(Collections.singletonMap("title", "hello")));
        assertEquals("hello", serverField("notes", "n1", "title"));
        EverestObjectRecord row = room("notes", "n1");
        // Once the write has reached the server, the row has modified 0 (nothing left to send) and
        // a positive usn.
        assertEquals(0, row.getModified());
        assertTrue(row.getUsn() > 0);

        assertEquals("hello", await(ref.get()).getField("title"));

        await(ref.update(Collections.singletonMap("title", "bye")));
        assertEquals("bye", serverField("notes", "n1", "title"));
        // Every server update must raise the usn.
        assertTrue(room("notes", "n1").getUsn() > row.getUsn());

        await(ref.delete());
        assertNull(room("notes", "n1"));
        // The lookup must throw StatusRuntimeException. If it returns normally, the AssertionError
        // thrown is not caught by that handler and fails the test.
        try {
            server.getEverestObject(GetEverestObjectRequest.newBuilder().setName("buckets/notes/n1").build());
            throw new AssertionError("still on the server");
        } catch (StatusRuntimeException expected) {
        }
    }

    @Test
    public void collectionListenerGetsSnapshotThenServerChanges() throws Exception {
        createOnServer("feed", "a", "first");
        List<ChangeBatch> results = new CopyOnWriteArrayList<>();
        // A CopyOnWriteArrayList lets the polling thread read while callbacks add batches.
        SnapshotChangeListener registration = everest.document("feed").listen((data, ex) -> results.add((ChangeBatch) data));
        waitFor(() -> !results.isEmpty());
        assertEquals("first", results.get(0).getRecords().get(0).getField("title"));
        // The bucket info row appears once the first sync has finished.
        waitFor(() -> onDisk(() -> everest.localDb.getBucketCacheDao().getBucketInfo(everest.repository.getDatabaseName(), "feed")) != null);
        Thread.sleep(300); // the subscription is sent beside the first sync

        createOnServer("feed", "b", "second");
        // The newest batch must list both records, not only the new one.
        waitFor(() -> last(results).size() == 2);
        registration.remove();
    }

    @Test
    public void listenerKeepsBothDocumentsOfTwoWritesInARow() throws Exception {
        BucketKey inbox = everest.document("local/inbox");
        List<ChangeBatch> results = new CopyOnWriteArrayList<>();
        SnapshotChangeListener registration = inbox.listen((data, ex) -> results.add((ChangeBatch) data));
        waitFor(() -> !results.isEmpty());
        // The first write is not awaited, so both writes are in flight together, and the last
        // batch must still hold both.
        inbox.document("a").set(Collections.singletonMap("title", "a"));
        await(inbox.document("b").set(Collections.singletonMap("title", "b")));
        waitFor(() -> last(results).size() == 2);
        registration.remove();
    }

    @Test
    public void firstSyncBrokenOffAfterAPageFetchesTheRestLater() throws Exception {
        // Creates 101 objects, k000 to k100. Zero padding makes string order match number order,
        // and k100 is the key checked after the retry.
        for (int i = 0; i <= 100; i++) createOnServer("big", String.format("k%03d", i), "t"); // two pages
        AtomicInteger pages = new AtomicInteger();
        everest.repository.configure(channel, new ClientInterceptor() { // a network error from the second page on
            @Override
            public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
                // Counts every list call. From the second call on, a zero deadline makes the call
                // fail as expired.
                boolean fail = method == EverestDbGrpc.getListEverestObjectsMethod() && pages.incrementAndGet() > 1;
                return next.newCall(method, fail ? options.withDeadlineAfter(0, TimeUnit.SECONDS) : options);
            }
        });
        BucketKey bucket = everest.document("big");
        // await demands success, so the sync Task must report success even though only the first
        // page arrived.
        await(everest.syncBucket(bucket));
        waitFor(() -> pages.get() > 1);
        everest.repository.configure(channel);
        // Once the interceptor is gone, each round syncs again until the last object is in Room.
        // waitFor's 10 s limit bounds the retries.
        waitFor(() -> {
            await(everest.syncBucket(bucket));
            return room("big", "k100") != null;
        });
    }

    @Test
    public void syncUploadsOnlyWhatChangedOffline() throws Exception {
        BucketKey bucket = everest.document("drafts");
        await(bucket.document("a").set(Collections.singletonMap("title", "a1")));
        await(bucket.document("b").set(Collections.singletonMap("title", "b1")));
        await(everest.syncBucket(bucket));
        waitFor(() -> onDisk(() -> everest.localDb.getBucketCacheDao().getBucketInfo(everest.repository.getDatabaseName(), "drafts")) != null);
        // b's server usn is kept so the test can show later syncs never upload b again.
        long usnB = serverObject("drafts", "b").getUsn();

        // No server is named "offline", so only the local write can take effect, and it leaves a
        // marked modified.
        everest.repository.configure(InProcessChannelBuilder.forName("offline").build());
        Task<?> offline = bucket.document("a").update(Collections.singletonMap("title", "a2"));
        // Waits for completion only, whether or not the task succeeded.
        waitFor(offline::isComplete);
        assertEquals(1, room("drafts", "a").getModified());

        everest.repository.configure(channel);
        await(everest.syncBucket(bucket));
        assertEquals("a2", serverField("drafts", "a", "title"));
        assertEquals(0, room("drafts", "a").getModified());
        // b's unchanged usn shows the sync uploaded only a.
        assertEquals(usnB, serverObject("drafts", "b").getUsn());

        // another device sets a: the sync takes the server's copy and sends nothing back
        long theirs = server.updateEverestObject(ObjectRecord.newBuilder().setUsn(room("drafts", "a").getUsn()).setKey("a").setParent("buckets/drafts")
                .putAllModifiedProperties(Collections.singletonMap("title", text("a3"))).build()).getUpdated().getUsn();
        // The sync must take a3 from the server and clear modified without writing a back, which
        // is why the server usn still equals theirs.
        await(everest.syncBucket(bucket));
        assertEquals(theirs, serverObject("drafts", "a").getUsn());
        assertEquals(0, room("drafts", "a").getModified());
        assertEquals("a3", RecordMapper.toEverestObject(room("drafts", "a")).getField("title"));
    }

    @Test
    public void counterIncrementsAndReads() throws Exception {
        assertEquals(1, ((CounterUpdate) await(CounterIncrementer.INSTANCE.incrementCounter("themes", "t1"))).getCount());
        // The counter went to 1 above, and enqueueNow then reports 2. enqueue reports 2 as well.
        assertEquals(2, await(everest.collection("themes").document("t1").enqueueNow()).getCount());
        assertEquals(2, await(everest.collection("themes").document("t1").enqueue()).getCount());
    }

    @Test
    public void staleUpdateComesBackAsConflictAndMerges() throws Exception {
        BucketKey bucket = everest.document("shared");
        DocumentReference ref = bucket.document("c");
        await(ref.set(Collections.singletonMap("title", "mine")));
        await(everest.syncBucket(bucket));
        waitFor(() -> onDisk(() -> everest.localDb.getBucketCacheDao().getBucketInfo(everest.repository.getDatabaseName(), "shared")) != null);
        // The local usn is read before another client updates the object, so the local copy
        // becomes stale.
        long usn = room("shared", "c").getUsn();
        // another client edits the title first
        server.updateEverestObject(ObjectRecord.newBuilder().setUsn(usn).setKey("c").setParent("buckets/shared")
                .putAllModifiedProperties(Collections.singletonMap("title", text("theirs"))).build());

        java.util.Map<String, Object> edit = new java.util.HashMap<>();
        edit.put("title", "edited");
        edit.put("note", "kept");
        await(ref.update(edit));
        // both sides changed the title: the server's value wins; the local-only field stays, to be sent again
        EverestObjectRecord merged = room("shared", "c");
        assertEquals(1, merged.getModified());
        // The merged row adopts the server's current usn, so the next sync is no longer stale.
        assertEquals(serverObject("shared", "c").getUsn(), merged.getUsn());
        assertEquals("theirs", RecordMapper.toEverestObject(merged).getField("title"));

        await(everest.syncBucket(bucket));
        // The next sync sends the local-only field, while the title keeps the server's value.
        assertEquals("kept", serverField("shared", "c", "note"));
        assertEquals("theirs", serverField("shared", "c", "title"));
    }

    private static Value text(String s) {
        // Wraps a string in the proto Value used for object properties.
        return Value.newBuilder().setStringValue(s).build();
    }

    private void createOnServer(String bucket, String key, String title) {
        // Objects are created under the parent "buckets/<bucket>" and read back by the name
        // "buckets/<bucket>/<key>".
        server.createEverestObject(CreateEverestObjectRequest.newBuilder().setParent("buckets/" + bucket).setKey(key)
                .setObject(PutEverestObjectRequest.newBuilder().setKey(key).putAllProperties(Collections.singletonMap("title", text(title))).build()).build());
    }

    private PutEverestObjectRequest serverObject(String bucket, String key) {
        return server.getEverestObject(GetEverestObjectRequest.newBuilder().setName("buckets/" + bucket + "/" + key).build());
    }

    private Object serverField(String bucket, String key, String field) {
        return new DocumentData(serverObject(bucket, key)).getField(field);
    }

    private EverestObjectRecord room(String bucket, String key) throws Exception {
        // Looks up by database name, bucket and key, and returns null when no row exists.
        return onDisk(() -> everest.localDb.getEverestObjectsDao().findObject(everest.repository.getDatabaseName(), bucket, key));
    }

    private static ChangeBatch last(List<ChangeBatch> results) {
        // Throws on an empty list, so callers first wait until a batch has arrived.
        return results.get(results.size() - 1);
    }

    /** Room refuses the main thread. */
    private static <T> T onDisk(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows its failure wrapped in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each idle, so an exception thrown by the condition
        // propagates at once. After 10 s the test fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task::isComplete);
        // A failed task becomes an AssertionError whose cause is the task's exception.
        if (!task.isSuccessful()) throw new AssertionError(task.getException());
        return task.getResult();
    }
}
