/*
 * Fetches a profile over gRPC. The first call builds the channel and stub, adding an interceptor
 * that sends the config's API key and auth token as headers, plus a second interceptor.
 */
package com.norvofen.everestdb;

import fc.e_2;
import fc.g_2;

import java.util.concurrent.TimeUnit;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import profile.ProfileRequest;
import profile.AuthResponse;
import profile.ProfileServiceGrpc;

public class RpcClient {
    private final ServerConfig config;
    private ProfileServiceGrpc.Stub stub = null;
    private HeaderInterceptor headers;

    public RpcClient(ServerConfig config) {
        this.config = config;
    }

    /**
     * Synchronized so that concurrent first calls build only one channel; config values are read
     * only here, so later config changes go unused.
     */
    private synchronized void ensureStub() {
        if (stub == null) {
            ManagedChannel channel = ManagedChannelBuilder.forTarget(config.getHost()).build();
            headers = new HeaderInterceptor();
            headers.put(HeaderKeys.API_KEY, config.getApiKey());
            headers.put(HeaderKeys.AUTH_TOKEN, config.getAuthToken());
            stub = ProfileServiceGrpc.newStub(channel).withInterceptors(headers).withInterceptors(new e_2(g_2.b().a()));
        }
    }

    public AuthResponse sendRequest(String userId, String userIdToken) {
        ensureStub();
        ProfileRequest request = ProfileRequest.newBuilder().setId(userId).setType(userIdToken).build();
        // The ten-second deadline is set on a derived stub, so the shared stub keeps none.
        AuthResponse profile = stub.withDeadlineAfter(10L, TimeUnit.SECONDS).getProfile(request);
        return profile;
    }
}
