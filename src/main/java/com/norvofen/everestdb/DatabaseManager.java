/*
 * Process-wide holder that hands out repositories: getNode builds an EverestRepository and
 * getSocialNode builds a PostDetailRepository tied to the SocialDatabaseService singleton, each
 * sharing the AppExecutors given to init. getInstance throws until init has run, and a later init
 * replaces the instance.
 */
package com.norvofen.everestdb;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;

public class DatabaseManager {
    private static DatabaseManager instance;
    private final AppExecutors executors;
    /**
     * Null until attachDataStore runs, so getDataStore returns null before that.
     */
    private SocialKitClient dataStore;
    private final EverestBackend2 database;

    private DatabaseManager(EverestBackend2 database, AppExecutors executors) {
        this.executors = executors;
        this.database = database;

    }

    private SocialDatabaseService getSocialService() {
        return SocialDatabaseService.getInstance();
    }

    public static void init(EverestBackend2 database, AppExecutors executors) {
        instance = new DatabaseManager(database, executors);
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Everest Backend not initialized. Call EverestDB.init(Context) first");
        }
        return instance;
    }

    public EverestRepository getNode(String nodeName) {
        return new EverestRepository(executors, nodeName);
    }

    public PostDetailRepository getSocialNode(String postUri) {
        return new PostDetailRepository(executors, postUri, getSocialService());
    }

    SocialKitClient getDataStore() {
        return dataStore;
    }

    /**
     * Each call builds a new SocialKitClient, replacing any earlier one.
     */
    void attachDataStore(ManagedChannel channel, ClientInterceptor... interceptors) {
        dataStore = new SocialKitClient(channel, interceptors);
    }
}
