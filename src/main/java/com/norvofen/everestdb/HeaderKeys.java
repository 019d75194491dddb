/*
 * Declares the ASCII gRPC header keys the backend reads, for use with HeaderInterceptor.put; the
 * private constructor keeps the class from being instantiated.
 */
package com.norvofen.everestdb;

import io.grpc.Metadata;

/**
 * The request headers the backend reads.
 */
public final class HeaderKeys {
    public static final Metadata.Key<String> APP_ID = Metadata.Key.of("app-id", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> API_KEY = Metadata.Key.of("api-key", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> AUTH_TOKEN = Metadata.Key.of("auth-token", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    /**
     * appIdKey and authorizationKey are the very same Key objects as APP_ID and AUTHORIZATION, so
     * either name sets the same header.
     */
    public static final Metadata.Key<String> appIdKey = APP_ID;
    public static final Metadata.Key<String> appNameKey = Metadata.Key.of("app-name", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> authorizationKey = AUTHORIZATION;

    private HeaderKeys() {
    }
}
