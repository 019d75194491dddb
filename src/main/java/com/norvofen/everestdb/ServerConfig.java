/*
 * Immutable connection settings for a backend client; getHost rebuilds the address from the host
 * part of the target and the separate port field.
 */
package com.norvofen.everestdb;

/**
 * Where a backend client connects and the credentials it sends: the target ("host:port"), its
 * port, the app id and API key from the manifest, and an optional auth token.
 */
public class ServerConfig {
    private final String target;
    private final int port;
    private final String appId;
    private final String apiKey;
    private final String authToken;

    public ServerConfig(String target, int port, String appId, String apiKey, String authToken) {
        this.target = target;
        this.port = port;
        this.appId = appId;
        this.apiKey = apiKey;
        this.authToken = authToken;
    }

    public String getTarget() {
        return target;
    }

    /** The target's host with this config's port. */
    public String getHost() {
        // Example: target "h:1" with port 2 gives "h:2"; a target without a colon is used whole as
        // the host.
        return target.split(":")[0] + ":" + port;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAuthToken() {
        return authToken;
    }
}
