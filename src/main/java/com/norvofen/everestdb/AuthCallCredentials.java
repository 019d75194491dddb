/*
 * A gRPC client interceptor that gives each outgoing call a deadline when none is set and stamps
 * its request headers with the app id, the app name and a bearer token. interceptCall picks the
 * call options and wraps the next channel's call. The header work happens in start, which waits on
 * EverestBackend's fresh-token task before the call goes out. The response listener is wrapped as
 * well, so a close with UNAUTHENTICATED clears the backend's auth token.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.common.Logger;

import io.grpc.StatusRuntimeException;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.TimeUnit;

class AuthCallCredentials implements ClientInterceptor {


    private static String LOG_TAG = "EverestDB.EverestAuthCallCredential";

    //Default timeout of 10 seconds long.
    private final long timeoutMillis;
    private final String appId;
    private final String appName;

    /**
     * Delegates with a 10000 ms timeout, so a call that has no deadline gets 10 seconds.
     */
    public AuthCallCredentials(String appId, String appName) {
        this(appId, appName, 10000L);
    }

    public AuthCallCredentials(String appId, String appName, long timeoutMillis) {
        this.appId = appId;
        this.appName = appName;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method, CallOptions callOptions,
                                           final Channel next) {
        CallOptions cOptions;

        // If no deadline has been specified, set one.
        if((callOptions.getDeadline() == null) && (Context.current().getDeadline() == null)) {
            // Neither the call options nor the current gRPC Context carries a deadline, so one is
            // added. With the default this is 10 seconds from now. A deadline from either source
            // is left as it is.
            cOptions = callOptions.withDeadlineAfter(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        else {
            cOptions = callOptions;
        }

        // Headers are added in start rather than here, because a call's Metadata is only handed
        // over when start is called.
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, cOptions)) {
            @Override
            public void start(final Listener<RespT> responseListener, Metadata headers) {
                //Remove any older values and add the app id and app name
                headers.discardAll(HeaderKeys.appIdKey);
                headers.discardAll(HeaderKeys.appNameKey);

                headers.put(HeaderKeys.appIdKey,appId);
                headers.put(HeaderKeys.appNameKey,appName);

                // Blocks the thread calling start for up to 35 seconds while EverestBackend
                // produces a token. Tasks.await throws on timeout, interruption or task failure,
                // and each such case lands in the catch below.
                try {
                    Task<String> token = EverestBackend.getInstance().getFreshAuthToken();
                    Tasks.await(token, 35, TimeUnit.SECONDS);
                    if (token.isSuccessful()) {
                        String idToken = token.getResult();
                        // Only a non-empty token replaces the authorization header. With a null or
                        // empty token the call goes out with whatever authorization value the
                        // headers already held.
                        if (!TextUtils.isEmpty(idToken)) {
                            headers.discardAll(HeaderKeys.authorizationKey);
                            headers.put(
                                    HeaderKeys.authorizationKey,
                                   "Bearer " + idToken);
                        }
                    } else {
                        throw token.getException();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // Any failure is thrown out of start as a StatusRuntimeException, so
                    // super.start is not reached. Status.fromThrowable takes the status from the
                    // cause chain, or UNKNOWN when none is found.
                    throw new io.grpc.StatusRuntimeException(Status.fromThrowable(throwable));
                }
                Logger.logVerbose(LOG_TAG, "putting header");
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                     @Override
                     public void onClose(Status status, Metadata trailers) {

                        Logger.logVerbose(LOG_TAG, "onClose received from server:" + status);
                         // On an UNAUTHENTICATED close, EverestBackend is told to clear its auth
                         // token before the close is passed on to the caller's listener.
                         if (status.getCode().equals(Status.Code.UNAUTHENTICATED)) {
                             //Clear the auth token
                             EverestBackend.getInstance().clearAuthToken();
                         }
                         super.onClose(status, trailers);
                     }

                     @Override
                     public void onHeaders(final Metadata headers) {
                         super.onHeaders(headers);
                     }
                 }, headers);
            }
        };

    }

}
