package auth;

import java.util.concurrent.Callable;

/**
 * Process-wide source of the extra auth token sent with backend calls; this app sets none, so
 * the source gives null and no extra header is sent.
 */
public final class TokenProvider {
    private static final TokenProvider INSTANCE = new TokenProvider();

    public static TokenProvider getInstance() {
        return INSTANCE;
    }

    public Callable<String> getTokenSource() {
        return () -> null;
    }
}
