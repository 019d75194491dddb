// Stand-in for Firebase Authentication's signed-in user (not served here): its id token is the
// user's id, which the local backend's profile service exchanges for a backend token.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final Uri photoUrl;

    public FirebaseUser(String uid, Uri photoUrl) {
        this.uid = uid;
        this.photoUrl = photoUrl;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and the returned task is already complete.
        return Tasks.forResult(new GetTokenResult(uid));
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
