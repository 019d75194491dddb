/*
 * Checks that a collection read through asLiveData first delivers the documents already on the
 * server, then documents added afterwards. The test starts an in-process LocalBackend, points the
 * app's repository at it over an in-process channel, and uses a separate blocking stub on the same
 * channel to create objects from the server side. waitFor pumps the main looper and polls the
 * LiveData until the sorted titles match, so the order in which documents arrive does not matter.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.everest.EverestDbGrpc;
import app.everest.PutEverestObjectRequest;
import app.everest.Value;
import backend.LocalBackend;
import everestproto.CreateEverestObjectRequest;
import io.grpc.ManagedChannel;
import io.grpc.inprocess.InProcessChannelBuilder;

/** A collection observed as LiveData gets the server's documents, then the changes the subscription brings. */
@RunWith(RobolectricTestRunner.class)
public class LiveCollectionTest {
    @Test
    public void observedCollectionGetsDocumentsThenServerChanges() throws Exception {
        // The name given here must match the one the channel is built with below, since an
        // in-process channel only reaches a server registered under the same name.
        LocalBackend backend = LocalBackend.startInProcess("live");
        EverestBackend2.init(RuntimeEnvironment.getApplication());
        EverestBackend2 everest = EverestBackend2.getInstance();
        ManagedChannel channel = InProcessChannelBuilder.forName("live").build();
        // The repository is configured before the collection is requested, so the subscription
        // opens on this channel.
        everest.repository.configure(channel);
        EverestDbGrpc.EverestDbBlockingStub server = EverestDbGrpc.newBlockingStub(channel);
        // Seeded before observing, so the first list delivered should already hold it.
        create(server, "addresses", "a", "home");

        LiveCollection live = everest.document("addresses").asLiveData(DocumentSnapshot.class);
        // LiveData counts as active only while it has an active observer. The empty body is enough
        // because waitFor reads getValue directly.
        live.observeForever(resource -> { });
        waitFor(live, Collections.singletonList("home"));

        create(server, "addresses", "b", "work");
        waitFor(live, java.util.Arrays.asList("home", "work"));
        backend.stop(); // ends the app's subscription stream, so a later test's subscribe opens its own
    }

    private static void create(EverestDbGrpc.EverestDbBlockingStub server, String bucket, String key, String title) {
        server.createEverestObject(CreateEverestObjectRequest.newBuilder().setParent("buckets/" + bucket).setKey(key)
                .setObject(PutEverestObjectRequest.newBuilder().setKey(key)
                        .putAllProperties(Collections.singletonMap("title", Value.newBuilder().setStringValue(title).build())).build()).build());
    }

    /**
     * Polls for up to ten seconds. Each pass idles the main looper so posted values are applied,
     * then collects the title field of every document in a SUCCESS resource, sorts the titles and
     * returns on a match with titles, which callers pass already sorted. A loading or error state
     * leaves seen empty, and the loop sleeps 10 ms before the next pass. On timeout the last seen
     * list is asserted, so the failure shows what did arrive, for example [home] where [home,
     * work] was expected.
     */
    private static void waitFor(LiveCollection live, List<String> titles) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<Object> seen = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<List> value = live.getValue();
            seen = new ArrayList<>();
            if (value != null && value.status == Status.SUCCESS) {
                for (Object document : value.data) seen.add(((DocumentSnapshot) document).getField("title"));
                Collections.sort((List) seen);
                if (seen.equals(titles)) return;
            }
            Thread.sleep(10);
        }
        assertEquals(titles, seen);
    }
}
