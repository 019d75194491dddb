// Stand-in for Firebase Cloud Messaging's topic subscription: there is no FCM server here, so the
// subscribed topics are kept in this process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Any topic name is accepted and kept, unlike FCM, which rejects names outside its allowed
        // pattern.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
