/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification through
 * NotificationHelper. onMessageReceived merges the title, body and image of any notification part
 * into the message's data map. showMessage then reads that map, builds the tap intent, and picks a
 * text-only or an image notification depending on whether an image URL is present. onNewToken only
 * logs the refreshed token through sendRegistrationToServer.
 */
package com.norviria.messagingService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norviria.ui.activity.MainActivity;

import java.util.Map;

import notifications.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private NotificationHelper notificationHelper;

    /**
     * The keys read here must match what the sender puts in the data payload, and an absent key
     * gives null. The timestamp is the date value followed directly by the time value, with no
     * separator. Either value may be missing, and if both are missing an empty string is passed
     * on.
     */
    private void showMessage(Map data, Intent notificationintent) {
        String title = (String) data.get("title");
        String msg = (String) data.get("message");
        String imageUrl = (String) data.get("image");
        String date = (String) data.get("yyyy/MM/dd");
        String time = (String) data.get("HH:mm:ss");
        String deeplink = (String) data.get("deeplink");
        Intent intent;
        // A null or empty deeplink opens MainActivity; any other value is parsed as a URI and
        // given to whichever activity handles ACTION_VIEW for it.
        if (TextUtils.isEmpty(deeplink)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            Uri uri = Uri.parse(deeplink);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        StringBuilder sb = new StringBuilder();
        if (date != null) sb.append(date);
        if (time != null) sb.append(time);

        if (TextUtils.isEmpty(imageUrl))
            showNotification(getApplicationContext(), title, msg, sb.toString(), intent);
        else
            showImageNotification(getApplicationContext(), title, msg, sb.toString(), intent, imageUrl);


    }

    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer: " + token);
    }

    /**
     * Showing notification with text only
     */
    private void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        // Together these flags start the target in a new task and clear any task that already
        // holds it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showImageNotification(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationWithImage(title, message, timeStamp, intent, imageUrl);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map data = remoteMessage.getData();

        Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
        // Notification fields overwrite data entries with the same key, so a notification title
        // wins over a data title; a null field leaves the data value in place.
        if (notification != null) {

            if (notification.getTitle() != null)
                data.put("title", notification.getTitle());

            if (notification.getBody() != null)
                data.put("message", notification.getBody());

            if (notification.getImageUrl() != null)
                data.put("image", notification.getImageUrl().toString());


        }
        Intent intent = remoteMessage.toIntent();
        showMessage(data, intent);

    }

    @Override
    public void onNewToken(String token) {
        Log.d("RefreshToken", token);
        sendRegistrationToServer(token);
    }
}
