/*
 * Keeps the signed-in user, a backend auth token with its expiry, and the chosen business account.
 * It saves them to private shared preferences and restores them when the singleton is built;
 * initialize must run before getInstance. getFreshAuthToken trades a Firebase ID token for a
 * backend token on a single-thread executor, so refreshes run one after another. signOut
 * increments sessionGeneration so a refresh still in flight cannot write its token back.
 * Business-account changes and logout are reported to weakly held EventListeners.
 */
package com.norvofen.everestdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.norvofen.everestdb.common.Logger;

import io.grpc.StatusRuntimeException;
import io.grpc.Status;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import profile.AuthResponse;

public class EverestBackend {
    private final SharedPreferences preferences;
    private String authToken;
    /**
     * Wall-clock milliseconds after which the token counts as expired; 0 means no usable token.
     */
    private long authTokenExpiry;
    private Executor executor;
    private static EverestBackend instance;
    private EverestUser currentUser;
    private final Set logoutListeners = new HashSet();
    /**
     * Stores WeakReferences, so a listener stays registered only while its owner keeps a strong
     * reference; cleared entries are pruned while notifying or removing.
     */
    private final Set listeners = new HashSet();
    private String activeBusinessAccountId;
    private Context context;
    /**
     * Incremented under the instance lock by signOut; a refresh reads it before its network call
     * and checks it again before writing.
     */
    private int sessionGeneration;

    private EverestBackend(Context context) {
        preferences = context.getSharedPreferences("authentication", Context.MODE_PRIVATE);
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        restoreSession();
    }

    public static EverestBackend getInstance() {
        if (instance == null) throw new RuntimeException("EverestBackend not initialized");
        return instance;
    }

    /**
     * Only the first call builds the instance and initialises mini-app auth; later calls ignore
     * their context.
     */
    static void initialize(Context context) {
        if (instance == null) {
            instance = new EverestBackend(context);
            MiniAppBackendAuth.Companion.init(context);
        }

    }

    /**
     * With no token, or with the expiry of 0 left by clearAuthToken or signOut, this reports
     * expired, which sends getFreshAuthToken to Firebase.
     */
    private boolean hasTokenExpired() {
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(authToken) || currentTime > this.authTokenExpiry) {
            return true;
        }
        return false;
    }

    /**
     * Calls each live listener on the calling thread with the given id, dropping null or cleared
     * references as it goes.
     */
    private void notifyListeners(String updatedId) {
        Iterator<Reference<EventListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<EventListener> ref = (WeakReference) iterator.next();
            if (ref == null) {
                iterator.remove();
                continue;
            }

            EventListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }


            listener.onEvent(updatedId);
        }
    }

    /**
     * Loads only keys that are present; a missing key leaves the field null or 0, which
     * hasTokenExpired treats as expired.
     */
    private void restoreSession() {
        if (preferences.contains("EVEREST_USER")) {
            String userJson = preferences.getString("EVEREST_USER", null);
            if (!TextUtils.isEmpty(userJson)) {
                Gson gson = new Gson();
                currentUser = gson.fromJson(userJson, EverestUser.class);
            } else {
                Logger.logVerbose("AUTH", "No user to restore");
            }
        }
        if (preferences.contains("AUTH_TOKEN")) {
            authToken = preferences.getString("AUTH_TOKEN", null);
        }
        if (preferences.contains("AUTH_TOKEN_EXPIRE")) {
            authTokenExpiry = preferences.getLong("AUTH_TOKEN_EXPIRE", 0);
        }
        if (preferences.contains("ACTIVE_BUSINESS_ACCOUNT_ID")) {
            activeBusinessAccountId = preferences.getString("ACTIVE_BUSINESS_ACCOUNT_ID", null);
        }
    }

    /**
     * Each value is written through its own editor with apply, so the writes are queued
     * asynchronously; storing null removes that key from the preferences.
     */
    private void persistSession() {
        if (currentUser != null) {
            Gson gson = new Gson();
            preferences.edit().putString("EVEREST_USER", gson.toJson(currentUser)).apply();
        } else {
            preferences.edit().putString("EVEREST_USER", null).apply();
        }
        preferences.edit().putString("AUTH_TOKEN", authToken).apply();
        preferences.edit().putLong("AUTH_TOKEN_EXPIRE", authTokenExpiry).apply();
    }

    private void persistActiveBusinessAccountId() {
        preferences.edit().putString("ACTIVE_BUSINESS_ACCOUNT_ID", activeBusinessAccountId).apply();
    }

    public void addListener(EventListener listener) {
        listeners.add(new WeakReference(listener));
    }

    public Task<String> getFreshAuthToken() {
        return Tasks.call(executor, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Captured before any network work so the later check can tell whether signOut ran
                // meanwhile.
                final int generation;
                synchronized (EverestBackend.this) {
                    generation = sessionGeneration;
                }

                if (!hasTokenExpired()) {
                    return authToken;
                }

                // With no Firebase user there is nothing to exchange, so the stored token is
                // returned as is, even if null or expired.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    Logger.logVerbose("EverestBackendAuth", "Refreshing AuthToken");
                    Task<com.google.firebase.auth.GetTokenResult> authTokenTask = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false);
                    // Blocks this executor thread for up to 30 seconds; Tasks.await throws
                    // TimeoutException if the ID token is not ready by then.
                    Tasks.await(authTokenTask, 30, TimeUnit.SECONDS);
                    if (authTokenTask.isSuccessful()) {

                        String firebaseToken = authTokenTask.getResult().getToken();
                        RpcClient httpClient = EverestBackend2.getInstance().getHttpClient();

                        try {
                            AuthResponse response = httpClient.sendRequest("firebase-token", firebaseToken);
                            synchronized (EverestBackend.this) {
                                // A changed generation means signOut ran during the request, so
                                // the response is thrown away instead of restoring the old
                                // session.
                                if (generation != sessionGeneration) {
                                    throw new IllegalStateException("Session ended during token refresh");
                                }
                                if (response.getUser() != null) {
                                    currentUser = EverestUser.createFrom(response.getUser(), FirebaseAuth.getInstance().getCurrentUser());
                                }
                                authToken = response.getToken();
                                // expiresIn is added to currentTimeMillis and so treated as
                                // milliseconds: at time T, an expiresIn of 3600000 gives an expiry
                                // one hour after T.
                                authTokenExpiry = System.currentTimeMillis() + response.getExpiresIn();
                                persistSession();
                                return authToken;
                            }
                        } catch (StatusRuntimeException e) {
                            // Only UNAUTHENTICATED clears the stored token, so the next call
                            // refreshes again; every gRPC error still fails the returned task.
                            if (e.getStatus().getCode() == Status.Code.UNAUTHENTICATED) {
                                clearAuthToken();
                            }
                            throw e;
                        }
                    } else {
                        throw authTokenTask.getException();
                    }
                } else {
                    return authToken;
                }
            }
        });
    }

    /**
     * Finds the current user's business account whose id matches the saved selection. Returns null
     * when nothing is selected, no one is signed in, or the id is no longer in the user's list.
     */
    public BusinessAccountInfo getActiveBusinessAccount() {
        EverestUser user = getCurrentUser();
        if (!TextUtils.isEmpty(activeBusinessAccountId) && user != null) {
            for (BusinessAccountInfo info : user.getBusinessAccountInfoList()) {
                if (activeBusinessAccountId.equals(info.getId())) {
                    return info;
                }
            }
        }
        return null;
    }


    /**
     * A restored user is hidden while Firebase has no signed-in user.
     */
    public EverestUser getCurrentUser() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return null;
        }
        return currentUser;
    }

    void clearAuthToken() {
        authToken = null;
        authTokenExpiry = 0;
        persistSession();
    }

    /**
     * The generation bump and the clearing happen under one lock, so a concurrent refresh sees
     * either the old session or the ended one. Listeners get an empty id only if someone was
     * signed in.
     */
    public void signOut() {
        AuthUI.getInstance().signOut(context);
        EverestUser oldUser;
        synchronized (this) {
            sessionGeneration++;
            oldUser = currentUser;
            authToken = null;
            currentUser = null;
            authTokenExpiry = 0;
        }
        activeBusinessAccountId = null;
        persistActiveBusinessAccountId();
        if (oldUser != null) {
            notifyLogout(oldUser);
            notifyListeners("");
        }
        persistSession();
        EverestBackend2.getInstance().getAudience().clearPersonalData();
        MiniAppBackendAuth.Companion.getInstance().clearToken();
        AnalyticsTracker.INSTANCE.logLogout();
    }

    void notifyLogout(EverestUser oldUser) {
        Iterator<Reference> iterator = logoutListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            if (ref == null) {
                iterator.remove();
                continue;
            }

            ref.get();
            iterator.remove();

        }
    }

    /**
     * Removes every entry whose listener equals the argument and also prunes cleared references.
     */
    public void removeListener(EventListener listener) {
        Iterator<Reference<EventListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<EventListener> ref = (WeakReference) iterator.next();
            if (ref == null) {

                iterator.remove();
                continue;
            }

            EventListener item = ref.get();
            if (item == null || item.equals(listener)) {
                iterator.remove();
            }
        }
    }


    /**
     * Listeners are notified with the signed-in user's uid; if no one is signed in, the selection
     * is still cleared but nobody is told.
     */
    public void resetActiveBusinessAccount() {
        activeBusinessAccountId = null;
        persistActiveBusinessAccountId();
        if (getCurrentUser() != null) {
            notifyListeners(getCurrentUser().getUid());
        }
    }

    /**
     * The id is stored only if the current user is a member of that account; otherwise nothing
     * changes and false is returned.
     */
    public boolean selectBusinessAccount(String accountId) {
        EverestUser currentUser = getCurrentUser();
        if (currentUser == null) return false;
        if (currentUser.isBusinessMember(accountId)) {
            activeBusinessAccountId = accountId;
            persistActiveBusinessAccountId();
            notifyListeners(accountId);
            return true;
        } else {
            return false;
        }
    }
}
