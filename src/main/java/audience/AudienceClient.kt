/*
 * Sends audience updates over gRPC with the app's credentials and, when a user is signed in, a
 * fresh bearer token. sendAuthenticated resolves the token first. It then asks getService for a
 * stub, which lazily opens one shared channel to the configured server. Each stub carries the
 * headers, a deadline and a token-based auth interceptor.
 */
package audience

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.HeaderKeys
import com.norvofen.everestdb.HeaderInterceptor
import com.norvofen.everestdb.audience.AudienceConfig
import audience2.AudienceStubs
import audience2.UpdateAudienceRequest
import auth.AuthInterceptor
import auth.TokenProvider
import io.grpc.ManagedChannel
import io.grpc.android.AndroidChannelBuilder
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class AudienceClient(
    private val context: Context,
    private val config: AudienceConfig,
) {
    private val tag = AudienceClient::class.java.simpleName
    /**
     * Created once by getService under the instance lock and reused by every later call; null
     * until the first call.
     */
    private var client: ManagedChannel? = null
    private fun buildClient(): ManagedChannel {
        return AndroidChannelBuilder.forTarget(config.serverUrl)
            .context(context)
            .idleTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    @Synchronized
    fun getService(token: String?): AudienceStubs.AudienceStub {
        if (client == null) {
            client = buildClient()
        }
        val headers = HeaderInterceptor()
        headers.put(HeaderKeys.APP_ID, config.appId)
        headers.put(HeaderKeys.API_KEY, config.apiKey)
        if (token != null) {
            headers.put(HeaderKeys.AUTHORIZATION, "Bearer $token")
        }
        // A new stub is built per call because withDeadlineAfter fixes the 30-second deadline when
        // it is called, so a kept stub would carry an expired deadline.
        return AudienceStubs.newStub(client!!)
            .withDeadlineAfter(30, TimeUnit.SECONDS)
            .withInterceptors(headers)
            .withInterceptors(AuthInterceptor(TokenProvider.getInstance().tokenSource))
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun sendAuthenticated(updateAudienceRequest: UpdateAudienceRequest) {
        val everestUser = EverestBackend.getInstance().currentUser
        var authToken: String? = null
        if (everestUser != null) {
            val authTokenTask = EverestBackend.getInstance().getFreshAuthToken()
            if (authTokenTask != null) {
                // Blocks the calling thread until the token task finishes. Tasks.await rejects
                // main-thread callers, and a failed task surfaces as ExecutionException.
                Tasks.await(authTokenTask)
                if (authTokenTask.isSuccessful) {
                    authToken = authTokenTask.result
                }
            }
        }
        // With no signed-in user the token stays null, so the request goes out without an
        // Authorization header.
        val service = getService(authToken)
        service.updateAudience(updateAudienceRequest)
    }
}
