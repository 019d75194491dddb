/*
 * One shared instance whose source returns null when no Firebase user is signed in, and otherwise
 * waits for EverestBackend's fresh token each time it is called.
 */
package auth;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.norvofen.everestdb.EverestBackend;

import java.util.concurrent.Callable;

/**
 * Process-wide source of the signed-in user's backend token (the one EverestBackend holds), sent
 * with backend calls; with nobody signed in the source gives null and no extra header is sent.
 * The source blocks on the token, as the calls' other auth interceptors do.
 */
public final class TokenProvider {
    private static final TokenProvider INSTANCE = new TokenProvider();

    public static TokenProvider getInstance() {
        return INSTANCE;
    }

    public Callable<String> getTokenSource() {
        // Tasks.await blocks the calling thread and throws when called on the main thread. A
        // failed token task throws ExecutionException, which an interceptor such as
        // AuthInterceptor reports as UNAUTHENTICATED.
        return () -> FirebaseAuth.getInstance().getCurrentUser() == null ? null : Tasks.await(EverestBackend.getInstance().getFreshAuthToken());
    }
}
