/*
 * gRPC client interceptor that collects extra headers through chained put calls and merges them
 * into the metadata of every call it intercepts, just before that call starts.
 */
package com.norvofen.everestdb;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Adds the headers put into it to every call; a null value is left out.
 */
public class HeaderInterceptor implements ClientInterceptor {
    /**
     * One Metadata instance serves every call, so a put made after calls have begun still applies
     * to calls started later.
     */
    private final Metadata extraHeaders = new Metadata();

    public HeaderInterceptor put(Metadata.Key<String> key, String value) {
        if (value != null) {
            extraHeaders.put(key, value);
        }
        return this;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
            CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Metadata holds several values per key and merge appends, so a key already
                // present on the call, or put here twice, is sent with every value.
                headers.merge(extraHeaders);
                super.start(responseListener, headers);
            }
        };
    }
}
