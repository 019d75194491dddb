/*
 * Posts a system notification built from a title, a description, an expiry string and an Intent.
 * It uses expandable text, or a big picture when an image URL downloads and decodes.
 * showNotification and showNotificationWithImage are the entry points: they register the channel
 * on Android O and later, wrap the Intent in a PendingIntent, and hand a builder to one of the two
 * build methods. Both build methods stamp the notification with parseDateToMillis of the expiry
 * and post it under an id taken from the current time. The Context given to the constructor is
 * kept and used for every resource, service and channel lookup.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.norviria.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationHelper {

  private Context context;

  public NotificationHelper(Context context) {
    this.context = context;
  }

  /**
   * Parses the pattern yyyy/MM/ddHH:mm:ss in the default time zone; the day runs straight into the
   * hour with no separator. Null or empty input is replaced by the current millis as a digit
   * string, which has no slashes and fails the pattern, so it lands in the catch. That case and
   * any other unparseable text both yield the current time.
   */
  public static long parseDateToMillis(String date) {
    if (TextUtils.isEmpty(date)) {
      date = String.valueOf(System.currentTimeMillis());
    }
    // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls into
    // the next year instead of failing.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss");

    Date dateObject;
    try {
      dateObject = simpleDateFormat.parse(date);
    } catch (ParseException e) {
      String currentMilli = String.valueOf(System.currentTimeMillis());
      dateObject = new Date(Long.valueOf(currentMilli));
    }
    return dateObject.getTime();
  }

  /**
   * Builds a default-importance channel with red lights and vibration under the id from
   * R.string.notification_channel_id. That is the same id showNotificationWithImage gives the
   * builder. NotificationChannel exists only from API 26, which is why the caller guards this
   * call.
   */
  private void createNotificationChannel(Context context) {
    String channelId = context.getString(R.string.notification_channel_id);
    CharSequence name = context.getString(R.string.notification_channel_name);
    String description = context.getString(R.string.notification_channel_desc);
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    NotificationChannel channel = new NotificationChannel(channelId, name, importance);
    channel.setDescription(description);
    channel.enableLights(true);
    channel.setLightColor(Color.RED);
    channel.enableVibration(true);
    // Register the channel with the system.
    NotificationManager notificationManager =
        context.getSystemService(NotificationManager.class);
    // If the service lookup returns null, the channel is not registered and the method returns
    // quietly.
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * The summary line has HTML markup stripped through Html.fromHtml, while the content text keeps
   * the description as given. The downloaded bitmap serves as the big picture, the large icon and
   * the expanded-view large icon.
   */
  private void buildBigPictureNotification(Bitmap bitmap,
                                           NotificationCompat.Builder mBuilder,
                                           int smallIcon,
                                           String title,
                                           String description,
                                           String expire,
                                           PendingIntent pendingIntent,
                                           Uri alarmSound) {
    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
    bigPictureStyle.setBigContentTitle(title);
    bigPictureStyle.setSummaryText(Html.fromHtml(description).toString());
    bigPictureStyle.bigPicture(bitmap);
    bigPictureStyle.bigLargeIcon(bitmap);
    //build notification
    Notification notification = mBuilder
        .setSmallIcon(smallIcon)
        .setTicker(title)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentIntent(pendingIntent)
        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        .setStyle(bigPictureStyle)
        .setWhen(parseDateToMillis(expire))
        .setColor(ContextCompat.getColor(context, R.color.mainRed))
        .setLargeIcon(bitmap)
        .setContentText(description).build();

    NotificationManager mNotifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Casting millis to int keeps only the low 32 bits, so the id can be negative. Calls in
    // different milliseconds get different ids and add a new notification each time. Two calls in
    // the same millisecond share an id, and the second replaces the first.
    int mId = (int) System.currentTimeMillis();

    mNotifyMgr.notify(mId, notification);
  }

  /**
   * BigTextStyle lets the full description show when expanded, and the large icon is decoded from
   * the same drawable used as the small icon.
   */
  private void buildTextNotification(NotificationCompat.Builder mBuilder,
                                     int smallIcon,
                                     String title,
                                     String description,
                                     String expire,
                                     PendingIntent pendingIntent,
                                     Uri alarmSound) {
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(description);

    //build notification
    Notification notification = mBuilder.setSmallIcon(smallIcon)
        .setTicker(title)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentIntent(pendingIntent)
        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        .setStyle(bigTextStyle)
        .setWhen(parseDateToMillis(expire))
        .setColor(ContextCompat.getColor(context, R.color.mainRed))
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
        .setContentText(description).build();

    NotificationManager mNotifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    int mId = (int) System.currentTimeMillis();

    mNotifyMgr.notify(mId, notification);
  }

  /**
   * Fetches on the calling thread and blocks until the bytes arrive. Returns null when the URL is
   * malformed or the connection fails, since MalformedURLException is an IOException, or when
   * BitmapFactory cannot decode the data. Other exceptions propagate.
   */
  public Bitmap downloadBitmap(String urlStr) {
    try {
      URL url = new URL(urlStr);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      con.setDoInput(true);
      con.connect();
      InputStream input = con.getInputStream();
      return BitmapFactory.decodeStream(input);

    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Passes a null image, which always takes the text branch below.
   */
  public void showNotification(String title, String description, String expire, Intent intent) {
    showNotificationWithImage(title, description, expire, intent, null);
  }

  public void showNotificationWithImage(String title,
                                        String description,
                                        String expire,
                                        Intent intent,
                                        String image) {
    // A null or empty description posts nothing and also skips channel setup.
    if (TextUtils.isEmpty(description)) {
      return;
    }

    int smallIcon = R.drawable.ic_notification;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      createNotificationChannel(context);
    }

    // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing PendingIntent matching this
    // Intent, so an earlier notification built with an equal Intent stops firing on tap.
    // FLAG_IMMUTABLE stops the sender from filling in the wrapped Intent.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
        intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id));
    Uri alarmSound =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            context.getPackageName() + "/raw/notification");

    // A web URL longer than four characters is downloaded. If decoding yields null, the
    // notification falls back to plain text.
    if (!TextUtils.isEmpty(image)) {
      if (image.length() > 4 && Patterns.WEB_URL.matcher(image).matches()) {

        Bitmap bitmap = downloadBitmap(image);

        if (bitmap != null) {
          buildBigPictureNotification(bitmap, mBuilder, smallIcon, title, description, expire,
              pendingIntent, alarmSound);
        } else {
          buildTextNotification(mBuilder, smallIcon, title, description, expire, pendingIntent,
              alarmSound);
        }
      }
    } else {
      buildTextNotification(mBuilder, smallIcon, title, description, expire, pendingIntent,
          alarmSound);
    }
  }
}
