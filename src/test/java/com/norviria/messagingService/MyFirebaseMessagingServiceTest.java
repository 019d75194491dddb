/*
 * Feeds MyFirebaseMessagingService two data messages and checks the notifications it posts. One
 * message has a title, text, an image URL and a deeplink; the other has only text. The image is
 * served over loopback HTTP by the JDK's HttpServer, so the service's download runs for real. The
 * posted notifications are told apart by whether they carry a big picture. Their PendingIntents'
 * saved intents are then compared with the deeplink and with MainActivity.
 */
package com.norviria.messagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norviria.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void dataMessagePostsNotificationThatOpensTheDeeplinkOrMain() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap encoded as PNG gives real image bytes for the service to decode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back into the image URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("title", "New themes");
        message.putString("message", "Dashain themes are here");
        message.putString("image", "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png");
        message.putString("deeplink", "norviria://themes/classic");
        try {
            // The server stops in finally even if the call throws. The picture assertion below can
            // then pass only if the download finished before onMessageReceived returned.
            service.onMessageReceived(new RemoteMessage(message));
        } finally {
            server.stop(0);
        }
        Thread.sleep(5); // notification ids come from the clock
        Bundle plain = new Bundle();
        plain.putString("message", "Hello");
        service.onMessageReceived(new RemoteMessage(plain));

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of posted notifications is not relied on: the one carrying EXTRA_PICTURE is
        // taken as the image message and the other as the plain one.
        Notification withImage = posted.get(0).extras.containsKey(Notification.EXTRA_PICTURE) ? posted.get(0) : posted.get(1);
        Notification text = withImage == posted.get(0) ? posted.get(1) : posted.get(0);
        assertEquals(service.getString(com.norviria.R.string.notification_channel_id), withImage.getChannelId());
        assertNotNull(withImage.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(withImage.contentIntent).getSavedIntent();
        // A message with a deeplink opens ACTION_VIEW on that URI rather than an activity
        // component.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("norviria://themes/classic", open.getDataString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(text.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
