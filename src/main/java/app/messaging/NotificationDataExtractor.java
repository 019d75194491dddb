/*
 * Task continuation that turns a Bundle result into a CloudMessage built from its
 * notification_data Intent, or null when that entry is missing.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NotificationDataExtractor implements Continuation {
    public static final NotificationDataExtractor INSTANCE = new NotificationDataExtractor();

    private NotificationDataExtractor() {
    }

    @Override
    public final Object then(Task task) {
        // getResult throws when the task failed, so the failure carries into the continued task
        // instead of producing null.
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }
}
