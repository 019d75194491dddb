/*
 * Follows the session token through its life. Sign-in exchanges a token and the channel's token
 * source hands out the same one, so an authenticated call succeeds. After a server restart the
 * same call fails as unauthenticated, and the token is exchanged again. Sign-out clears both the
 * user and the token. Every blocking call goes through off on a new single-thread executor,
 * because these calls wait on the token.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import auth.TokenProvider;
import backend.LocalBackend;
import io.grpc.Status;

/**
 * The session. The app's channels reach the stand-in on the manifest's loopback
 * address (plaintext there). Calls block on the token, so they run off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Runs call on a new thread and waits for it. Any exception it throws arrives wrapped in an
     * ExecutionException.
     */
    private static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void signInExchangesTokenSendsItAndClearsIt() throws Exception {
        LocalBackend backend = LocalBackend.start(50051);
        EverestBackend session = EverestBackend.getInstance();
        FirebaseAuth.getInstance().signIn(new FirebaseUser("alice", null));
        String token = off(() -> Tasks.await(session.getFreshAuthToken()));
        assertNotNull(token);
        // The token source must yield exactly the token the session obtained.
        assertEquals(token, off(TokenProvider.getInstance().getTokenSource())); // the channel's auth-token header
        // The profile call carries the token: the stand-in answers with the caller's own profile.
        SocialKitClient social = DatabaseManager.getInstance().getDataStore();
        assertEquals(session.getCurrentUser().getUid(), off(() -> social.getUserById("")).getUid());

        backend.stop();
        backend = LocalBackend.start(50051); // a new server knows no token
        try {
            off(() -> social.getUserById(""));
            fail();
        } catch (ExecutionException e) {
            // Status.fromThrowable reads the code from the wrapped gRPC exception in the cause.
            assertEquals(Status.Code.UNAUTHENTICATED, Status.fromThrowable(e.getCause()).getCode());
        }
        assertNotEquals(token, off(() -> Tasks.await(session.getFreshAuthToken()))); // cleared, so exchanged anew

        // Sign-out must clear the app session and the auth user, and leave the token source
        // returning null.
        session.signOut();
        assertNull(session.getCurrentUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(TokenProvider.getInstance().getTokenSource().call());
        backend.stop();
    }
}
