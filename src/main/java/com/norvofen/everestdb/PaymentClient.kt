package com.norvofen.everestdb

import io.grpc.StatusRuntimeException
import media.AppLog
import retry.RetryDecision
import retry.RetryException
import retry.defaultRetryDecision
import retry.statusRetryDecision
import io.grpc.ManagedChannel
import app.rpc.stubs.StubFactory

/**
 * Every call through the stub carries the API key and app id headers from config.
 */
class PaymentClient(private val config: ServerConfig) {
    private var stub: StubFactory.Stub? = null
    private val channel: ManagedChannel
    private val retryHandler: suspend (RetryException<Throwable>) -> RetryDecision

    init {
        channel = io.grpc.ManagedChannelBuilder.forTarget(config.target).build()

        // headers from the config, attached to the stub
        val metadata = HeaderInterceptor()
        metadata.put(HeaderKeys.API_KEY, config.apiKey)
        metadata.put(HeaderKeys.APP_ID, config.appId)
        stub = (StubFactory.newStub(channel).withInterceptors(metadata) as StubFactory.Stub)
        // Uses defaultRetryDecision unless the failure is a StatusRuntimeException whose code
        // value matches io.grpc.Status.t's. In that case it uses statusRetryDecision.
        retryHandler = { retryException ->
            var delay = defaultRetryDecision
            AppLog.debug("PaymentService", " Checking Retry : Exception " + retryException.reason.message)
            if (retryException.reason is StatusRuntimeException) {
                val e = retryException.reason as StatusRuntimeException
                if (e.status.code.value() == io.grpc.Status.t.code.value()) {
                    delay = statusRetryDecision
                }
            }
            delay
        }
    }

}
