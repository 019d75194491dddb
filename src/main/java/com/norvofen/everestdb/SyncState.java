/*
 * Holds per-sync settings: whether the sync is secure and retryable and its timeout in
 * milliseconds, all fixed at construction, plus a token that can be set later.
 */
package com.norvofen.everestdb;

public class SyncState {
    private final boolean retryable;
    private final long timeoutMillis;
    private final boolean secure;
    /**
     * The only mutable field: null after the three-argument constructor, set by setToken or by the
     * four-argument constructor.
     */
    private String token = null;

    SyncState(boolean secure, boolean retryable, long timeoutMillis) {
        this.secure = secure;
        this.retryable = retryable;
        this.timeoutMillis = timeoutMillis;
    }

    public String getToken() {
        return token;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setToken(String token) {
        this.token = token;
    }

    SyncState(boolean secure, boolean retryable, long timeoutMillis, String token) {
        this.secure = secure;
        this.retryable = retryable;
        this.timeoutMillis = timeoutMillis;
        this.token = token;
    }
}
