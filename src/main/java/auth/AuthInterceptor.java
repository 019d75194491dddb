/*
 * A gRPC client interceptor that asks its token source for a token each time a call starts and
 * adds that token to the call's outgoing headers.
 */
package auth;

import android.text.TextUtils;

import com.norvofen.everestdb.HeaderKeys;

import java.util.concurrent.Callable;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

/**
 * Sends the token its source gives under the auth-token header; no header when it gives none.
 */
public class AuthInterceptor implements ClientInterceptor {
    private final Callable<String> tokenSource;

    public AuthInterceptor(Callable<String> tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                String token;
                try {
                    // The source is called once per call, on the thread that starts the call. If
                    // the source throws, the start fails with UNAUTHENTICATED, and the original
                    // exception is kept as the cause.
                    token = tokenSource.call();
                } catch (Exception e) {
                    throw Status.UNAUTHENTICATED.withCause(e).asRuntimeException();
                }
                // A null or empty token leaves the headers untouched, so the call goes out without
                // the auth-token header.
                if (!TextUtils.isEmpty(token)) {
                    // Discarding existing values first leaves exactly one auth-token value, even
                    // if something earlier already set one.
                    headers.discardAll(HeaderKeys.AUTH_TOKEN);
                    headers.put(HeaderKeys.AUTH_TOKEN, token);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
