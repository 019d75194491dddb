/*
 * Covers two paths against a LocalBackend on a fixed port: how mini-app access tokens are fetched,
 * cached and fetched again, and that the app uploads its audience record when it starts. user and
 * cache turn Kotlin suspend functions into blocking Java calls with runBlocking, so the test can
 * read and rewrite the token cache between fetches. Each test stops the backend in finally, which
 * frees the port for the next test.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norvofen.miniapp.MiniAppAuthUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import backend.LocalBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Mini-app tokens with their cache, and the audience upload at start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the stand-in runs before the app starts
public class MiniAppAuthAudienceTest {
    /**
     * Cache group the token entry is read from and written back to.
     */
    private static final String GROUP = "mini-app-auth-cache";

    /**
     * Runs getUser for the given app to completion on the calling thread. The lambda passes
     * runBlocking's continuation straight to the suspend function.
     */
    private static MiniAppAuthUser user(String app) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> MiniAppBackendAuth.Companion.getInstance().getUser(app, c));
    }

    /**
     * The same bridge for any suspend call on the cache repository, typed by the caller's result.
     */
    private static <T> T cache(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke(c));
    }

    @Test
    public void miniAppTokenIsCachedAndRefreshedNearExpiry() throws Exception {
        LocalBackend backend = LocalBackend.start(50051);
        try {
            RuntimeEnvironment.getApplication();
            backend.accounts.putMiniApp("shop", "shop", "Shop", "https://shop.example");
            FirebaseAuth.getInstance().signIn(new FirebaseUser("alice", null));
            // The session token is awaited on a worker thread because Tasks.await must not block
            // the main thread. Fetching it first gives the mini-app calls below a signed-in
            // session.
            java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> Tasks.await(EverestBackend.getInstance().getFreshAuthToken())).get();
            MiniAppAuthUser first = user("shop");
            assertNotNull(first.getAccess_token());
            // A second call while the entry is fresh returns the same token, which shows it came
            // from the cache.
            assertEquals(first.getAccess_token(), user("shop").getAccess_token());

            CacheRepository repo = CacheRepository.instance;
            // The cache key is the user's uid, a dash and the app id; for uid u1 it is u1-shop.
            String key = EverestBackend.getInstance().getCurrentUser().getUid() + "-shop";
            String json = cache(c -> repo.getString(GROUP, key, c));
            // Only expires_at is rewritten, to one minute from now, and the entry is stored back
            // with an hour of cache life. The entry stays present, and the test expects one minute
            // left to count as near expiry, so the next call must return a different token.
            String soon = json.replaceFirst("\"expires_at\":\\d+", "\"expires_at\":" + (System.currentTimeMillis() + 60_000));
            cache(c -> repo.storeItem(GROUP, key, soon.getBytes(), 1, java.util.concurrent.TimeUnit.HOURS, c));
            assertNotEquals(first.getAccess_token(), user("shop").getAccess_token());
            EverestBackend.getInstance().signOut();
        } finally {
            backend.stop();
        }
    }

    @Test
    public void audienceSendsUpdateAtStart() throws Exception {
        LocalBackend backend = LocalBackend.start(50051);
        try {
            // Clearing the static instance makes getInstance build the backend again, so its
            // start-up upload happens inside this test.
            ReflectionHelpers.setStaticField(EverestBackend2.class, "instance", null); // a fresh process
            RuntimeEnvironment.getApplication();
            String id = EverestBackend2.getInstance().getAudience().getData().getInstallationId();
            // Waits up to about ten seconds, 100 tries of 100 ms each, for the upload to reach the
            // backend.
            for (int i = 0; i < 100 && backend.accounts.audience(id) == null; i++) Thread.sleep(100);
            // The stored record's bytes, read as UTF-8, must contain the app's package name.
            assertTrue(backend.accounts.audience(id).toByteString().toStringUtf8().contains(RuntimeEnvironment.getApplication().getPackageName()));
        } finally {
            backend.stop();
        }
    }
}
