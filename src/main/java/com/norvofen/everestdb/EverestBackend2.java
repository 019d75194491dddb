/*
 * Sets up one process-wide backend from the app manifest's meta-data. init reads the server URL,
 * app id and API key, builds the component graph (Room database, executors, change dispatcher,
 * repository, RPC and payment clients), then opens one gRPC channel that both the repository and
 * DatabaseManager use. getInstance throws until init has succeeded. document and collection turn
 * paths into references after replacing the users/~/ placeholder with the signed-in user's uid.
 * Change notifications come back through bucketListener, which syncs the named bucket through the
 * repository.
 */
package com.norvofen.everestdb;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.audience.Audience;
import com.norvofen.everestdb.common.Logger;
import com.norvofen.everestdb.db.EverestObjectsLocalDb;

import auth.AuthInterceptor;
import auth.TokenProvider;

import androidx.room.Room;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelRegistry;

import io.grpc.android.AndroidChannelBuilder;

import transport.LoopbackChannelProvider;

public class EverestBackend2 {
    /**
     * Set only by initFromManifest and never cleared; it stays null if init has not run or the
     * manifest had no meta-data bundle.
     */
    private static EverestBackend2 instance;
    private final ServerConfig config;

    private final AuthType authType;
    private PaymentClient connection;

    private RpcClient httpClient;
    EverestObjectsLocalDb localDb;
    EverestDbServiceImpl repository;
    AppExecutors store;
    DocumentChangeDispatcher syncScheduler;
    private MiniAppRepository remoteStore;

    private Audience audience;
    /**
     * initFromManifest declares its own local port, which hides this field inside that method.
     */
    private final int port = 50051;

    public static void init(Application application) {
        // Channels to a server on this machine (the manifest's loopback SERVER_URL) are plaintext.
        if (instance == null) ManagedChannelRegistry.getDefaultRegistry().register(new LoopbackChannelProvider());
        // init is the only caller and always passes true, so authType is always FIREBASE through
        // this entry point.
        initFromManifest(application, true);
    }

    /**
     * A missing app id or API key throws, a missing URL falls back to a default host, and a
     * missing meta-data bundle returns with instance still null and no error.
     */
    private static void initFromManifest(Application application, boolean useAuthentication) {
        if (instance == null) {
            try {
                ApplicationInfo ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null) {
                    String url = bundle.getString("com.norvofen.everestdb.SERVER_URL");
                    String appId = bundle.getString("com.norvofen.everestdb.APP_ID");
                    String apiKey = bundle.getString("com.norvofen.everestdb.API_KEY");
                    // TextUtils.isEmpty is true for both null and "", so an empty manifest value
                    // fails the same way as a missing one.
                    if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(appId)) {
                        throw new RuntimeException("Everest Backend App Id and API Key are not specified in application manifest.");
                    } else {
                        if (url == null) {
                            // This default has no ":port" part, so the port stays at 443 below.
                            url = "server.example";
                        }
                        // Worked example: "host:8443" splits into ["host", "8443"] and gives port
                        // 8443, while "host" alone keeps 443. A non-numeric port makes
                        // Integer.parseInt throw NumberFormatException. ServerConfig receives the
                        // whole url string, including any ":port", plus the parsed port.
                        String[] urlParts = url.split(":");
                        String host = urlParts[0];
                        int port = 443;
                        if (urlParts.length > 1) {
                            port = Integer.parseInt(urlParts[1]);
                        }
                        ServerConfig config = new ServerConfig(url, port, appId, apiKey, null);
                        // instance is assigned before the channel is built, so instance.store and
                        // instance.repository exist when DatabaseManager.init and configure run
                        // below.
                        instance = new EverestBackend2(application, config, useAuthentication);
                        AuthCallCredentials authCallCredentials = new AuthCallCredentials(config.getAppId(), config.getApiKey());
                        // Two interceptors go onto the one channel: one built from the app id and
                        // API key, and one from TokenProvider's token source.
                        ManagedChannel channel = AndroidChannelBuilder.forTarget(config.getTarget()).context(application).intercept(authCallCredentials).intercept(new AuthInterceptor(TokenProvider.getInstance().getTokenSource()))
                                .build();
                        // DatabaseManager.init runs before DatabaseManager.getInstance() two lines
                        // down. The repository and the data store are then handed the same
                        // channel.
                        DatabaseManager.init(instance, instance.store);
                        instance.repository.configure(channel);
                        DatabaseManager.getInstance().attachDataStore(channel);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The trace is printed here because the RuntimeException thrown next does not
                // carry the NameNotFoundException as its cause.
                e.printStackTrace();
                throw new RuntimeException("App is not installed properly.");
            }
        }
    }

    /**
     * Components are built in dependency order: executors first, then the dispatcher over them,
     * then the repository, which needs the executors, the config, the local database and the
     * dispatcher.
     */
    private EverestBackend2(Application application, ServerConfig config, boolean useAuthentication) {
        this.config = config;
        EverestBackend.initialize(application);
        authType = useAuthentication ? AuthType.FIREBASE : AuthType.NO_AUTH;
        // With a null application, localDb stays null and reaches the repository as null, and the
        // card server URL becomes "".
        if (application != null) {
            // Only the 3→4 and 4→5 migrations are registered on the everestdb.db database.
            localDb = Room.databaseBuilder(application, EverestObjectsLocalDb.class, "everestdb.db")
                    .addMigrations(EverestObjectsLocalDb.MIGRATION_3_4)
                    .addMigrations(EverestObjectsLocalDb.MIGRATION_4_5)
                    .build();
        }

        store = new AppExecutors();
        syncScheduler = new DocumentChangeDispatcher(store);
        repository = new EverestDbServiceImpl(
                store, config, localDb, syncScheduler
        );

        httpClient = new RpcClient(config);
        remoteStore = new MiniAppRepository(config);

        String cardScanServerUrl = application != null ? application.getString(R.string.card_server_url) : "";

        // The payment client gets its own config: the card server URL, port 443, and an empty app
        // id and API key.
        ServerConfig x = new ServerConfig(cardScanServerUrl, 443, "", "", null);
        connection = new PaymentClient(x);

        CacheRepository.init(application);

        audience = new Audience(application);
    }
    public static EverestBackend2 getInstance() {
        if (instance == null) {
            throw new RuntimeException("Everest Backend not initialized. Call EverestDB.init(Context) first");
        }
        return instance;
    }

    // Replaces the "~" user placeholder with the signed-in user's id
    private String resolvePath(String path) {
        // Worked example: "users/~/orders" with uid "u1" becomes "users/u1/orders". Only the first
        // users/~/ is replaced, a "~" anywhere else is left alone, and with no signed-in user the
        // path comes back unchanged.
        String updatedPath = path;
        if (updatedPath.contains("~")) {
            EverestUser user = getUser();
            if (user != null) {
                updatedPath = updatedPath.replaceFirst("users\\/~\\/", "users/" + user.getUid() + "/");
            }
        }
        return updatedPath;
    }

    public BucketKey document(String path) {
        String targetPath = resolvePath(path);
        return new BucketKey(targetPath);
    }

    /**
     * Resolves paths exactly as document does; only the reference type differs.
     */
    public CollectionReference collection(String path) {
        String targetPath = resolvePath(path);
        return new CollectionReference(targetPath);
    }

    public Audience getAudience() {
        return audience;
    }

    RpcClient getHttpClient() {
        return httpClient;
    }

    public ConflictResolver lookup(String path) {
        ConflictResolver resolver = null;
        return resolver;
    }

    public EverestUser getUser() {
        // The current user comes from EverestBackend, not from any state held in this class.
        return EverestBackend.getInstance().getCurrentUser();
    }

    public MiniAppRepository getRemoteStore() {
        return remoteStore;
    }

    /**
     * One listener instance is shared by subscribe and unsubscribe, so both calls hand the
     * repository the same object.
     */
    SubscriptionListener bucketListener = new SubscriptionListener() {
        @Override
        public void onChanged(String bucket) {
            Logger.logVerbose("EverestDB", "Bucket Changed:" + bucket);
            // document(bucket) runs resolvePath again, so a bucket named users/~/… is synced under
            // the current uid.
            syncBucket(document(bucket));
        }
    };

    void subscribe(String bucket) {
        repository.subscribe(bucket, bucketListener);
    }

    /**
     * Returns the repository's Task for the operation's target; completion and failure are
     * reported through that Task.
     */
    Task syncBucket(DatabaseOperation operation) {
        return repository.sync(operation.getTarget());
    }

    void unsubscribe(String bucket) {
        repository.unsubscribe(bucket, bucketListener);
    }
}
