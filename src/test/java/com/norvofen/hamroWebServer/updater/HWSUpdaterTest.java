/*
 * Drives the bundle updater end to end under Robolectric. A download request becomes a queued
 * service intent, and the test runs that service by hand. It then idles the main looper until the
 * updater's broadcast receiver is gone, which marks that downloading has ended. The first test
 * serves a 5000-byte body over loopback HTTP and checks the stored file and the first and last
 * progress percents. The second queues two file-URL downloads before running either, then checks
 * that the listener hears the second and that the receiver is released.
 */
package com.norvofen.hamroWebServer.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HWSUpdaterTest {
    @Test
    public void downloadsBundleAndReportsProgress() throws Exception {
        byte[] body = new byte[5000];
        // Port 0 makes the OS choose a free loopback port, read back from getAddress when the
        // bundle URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bundle.zip", ex -> {
            // The exact content length gives the client the total size that progress percents are
            // computed against.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> percents = new ArrayList<>();
        HWSUpdater updater = new HWSUpdater(app);
        // The cast expects every status seen here to be Downloading; any other status type would
        // throw inside the listener.
        updater.setListener(s -> percents.add(((HWSDownloadStatus.Downloading) s).getPercent()));
        HWSAppBundle bundle = new HWSAppBundle();
        bundle.setBundleDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/bundle.zip");
        bundle.setHost("shop.local");
        bundle.setVersion("3");
        updater.download(bundle);

        // download only queues a service intent; nothing is fetched until DownloadService is built
        // with it and startCommand runs.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        // onDownloadFinished unregisters the updater's receiver
        for (int i = 0; i < 200 && updaterReceiverRegistered(app); i++) {
            // Up to 200 rounds of 20 ms, about 4 s; idling the main looper delivers broadcasts
            // posted by the service thread meanwhile.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertFalse(updaterReceiverRegistered(app));
        // The bundle lands under files/hws/<host>/<version>, so shop.local and version 3 give
        // hws/shop.local/3.
        assertEquals(5000, new File(app.getFilesDir(), "hws/shop.local/3").length());
        // Only the first value (10) and the last (70) are pinned; the steps between are not
        // checked.
        assertEquals(Integer.valueOf(10), percents.get(0));
        assertEquals(Integer.valueOf(70), percents.get(percents.size() - 1));
    }

    @Test
    public void hearsASecondDownloadStartedBeforeTheFirstEnded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "bundle.zip");
        java.nio.file.Files.write(source.toPath(), new byte[5000]);
        List<String> hosts = new ArrayList<>();
        HWSUpdater updater = new HWSUpdater(app);
        updater.setListener(s -> hosts.add(((HWSDownloadStatus.Downloading) s).getHost()));
        for (String host : new String[] {"a.local", "b.local"}) {
            HWSAppBundle bundle = new HWSAppBundle();
            bundle.setBundleDownloadUrl(source.toURI().toString());
            bundle.setHost(host);
            bundle.setVersion("1");
            updater.download(bundle);
        }
        // onHandleIntent is called directly on one service instance, so both downloads run on the
        // test thread in queue order.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        for (int i = 0; i < 2; i++) {
            // Each pass takes the next queued intent, a.local then b.local, and idles so its
            // broadcasts reach the listener.
            service.onHandleIntent(shadowOf(app).getNextStartedService());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hosts.contains("b.local"));
        assertFalse(updaterReceiverRegistered(app));
    }

    private static boolean updaterReceiverRegistered(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof HWSUpdaterReceiver);
    }
}
