package com.norvofen.everestdb;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.common.Logger;

import io.grpc.StatusRuntimeException;
import io.grpc.b_2;
import io.grpc.r_2;
import io.grpc.y_2;

import java.util.concurrent.TimeUnit;

import ld.e_2;
import ld.f_2;
import ld.g0_2;
import ld.o_2;
import ld.t_2;
import ld.u_2;

/**
 * Supplies appId, appName and a "Bearer " token under the HeaderKeys entries for each outgoing
 * call.
 */
class AuthCallCredentials implements f_2 {


    private static String LOG_TAG = "EverestDB.EverestAuthCallCredential";

    //Default timeout of 10 seconds long.
    private final long timeoutMillis;
    private final String appId;
    private final String appName;

    public AuthCallCredentials(String appId, String appName) {
        this(appId, appName, 10000L);
    }

    public AuthCallCredentials(String appId, String appName, long timeoutMillis) {
        this.appId = appId;
        this.appName = appName;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public e_2 a(final g0_2 method, b_2 callOptions,
                                           final ld.b_2 next) {
        b_2 cOptions;

        // If no deadline has been specified, set one.
        if((callOptions.d() == null) && (o_2.e().g() == null)) {
            cOptions = callOptions.n(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        else {
            cOptions = callOptions;
        }

        return new t_2.a_2(next.f(method, cOptions)) {
            @Override
            public void f(final e_2.a_2 responseListener, r_2 headers) {
                //Remove any older values and add the app id and app name
                headers.p(HeaderKeys.appIdKey);
                headers.p(HeaderKeys.appNameKey);

                headers.o(HeaderKeys.appIdKey,appId);
                headers.o(HeaderKeys.appNameKey,appName);

                try {
                    // Blocks this thread for up to 35 seconds, longer than the 10-second default
                    // deadline. Tasks.await throws if called on the main thread.
                    Task<String> token = EverestBackend.getInstance().getFreshAuthToken();
                    Tasks.await(token, 35, TimeUnit.SECONDS);
                    if (token.isSuccessful()) {
                        String idToken = token.getResult();
                        // An empty token skips the authorization step, and the call still goes
                        // ahead.
                        if (!TextUtils.isEmpty(idToken)) {
                            headers.p(HeaderKeys.authorizationKey);
                            headers.o(
                                    HeaderKeys.authorizationKey,
                                   "Bearer " + idToken);
                        }
                    } else {
                        throw token.getException();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    throw new io.grpc.StatusRuntimeException(y_2.l(throwable));
                }
                Logger.logVerbose(LOG_TAG, "putting header");
                super.f(new u_2.a_2(responseListener) {
                     @Override
                     public void a(y_2 status, r_2 trailers) {

                        Logger.logVerbose(LOG_TAG, "onClose received from server:" + status);
                         // The cached token is cleared only for UNAUTHENTICATED. The status is
                         // still passed on unchanged to the caller's listener.
                         if (status.n().equals(y_2.b_2.UNAUTHENTICATED)) {
                             //Clear the auth token
                             EverestBackend.getInstance().clearAuthToken();
                         }
                         super.a(status, trailers);
                     }

                     @Override
                     public void b(final r_2 headers) {
                         super.b(headers);
                     }
                 }, headers);
            }
        };

    }

}
