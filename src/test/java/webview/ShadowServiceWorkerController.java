/*
 * Routes ServiceWorkerController.getInstance to one shared anonymous controller whose settings
 * object keeps each value in a field and hands it back. Because INSTANCE is static and built once,
 * every caller gets the same settings object. Values written in one place stay visible to later
 * readers for as long as this class stays loaded.
 */
package webview;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no WebView provider for the service-worker controller: this one keeps settings only. */
@Implements(ServiceWorkerController.class)
public class ShadowServiceWorkerController {
    private static final ServiceWorkerController INSTANCE = new ServiceWorkerController() {
        private final ServiceWorkerWebSettings settings = new ServiceWorkerWebSettings() {
            // Until a setter runs, the getters return Java defaults: cache mode 0 and every flag
            // false.
            private int cacheMode;
            private boolean contentAccess, fileAccess, blockNetwork;
            @Override public void setCacheMode(int mode) { cacheMode = mode; }
            @Override public int getCacheMode() { return cacheMode; }
            @Override public void setAllowContentAccess(boolean allow) { contentAccess = allow; }
            @Override public boolean getAllowContentAccess() { return contentAccess; }
            @Override public void setAllowFileAccess(boolean allow) { fileAccess = allow; }
            @Override public boolean getAllowFileAccess() { return fileAccess; }
            @Override public void setBlockNetworkLoads(boolean block) { blockNetwork = block; }
            @Override public boolean getBlockNetworkLoads() { return blockNetwork; }
        };
        @Override public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return settings; }
        // The client is dropped, so nothing registered here ever sees service-worker requests.
        @Override public void setServiceWorkerClient(ServiceWorkerClient client) {}
    };

    /**
     * When this shadow is active, Robolectric runs this in place of the framework's static method.
     */
    @Implementation
    protected static ServiceWorkerController getInstance() {
        return INSTANCE;
    }
}
