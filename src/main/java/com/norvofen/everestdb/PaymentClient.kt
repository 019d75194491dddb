/*
 * Sets up a gRPC channel and stub for a payment service from a ServerConfig. On construction it
 * builds the channel for config.target and attaches the API key and app id as headers through an
 * interceptor on the stub. It also defines a handler that turns a failed attempt into the retry
 * library's continue or stop instruction.
 */
package com.norvofen.everestdb

import io.grpc.StatusRuntimeException
import media.AppLog
import com.github.michaelbull.retry.attempt.FailedAttempt
import com.github.michaelbull.retry.instruction.ContinueRetrying
import com.github.michaelbull.retry.instruction.RetryInstruction
import com.github.michaelbull.retry.instruction.StopRetrying
import io.grpc.ManagedChannel
import app.rpc.stubs.StubFactory

class PaymentClient(private val config: ServerConfig) {
    private var stub: StubFactory.Stub? = null
    private val channel: ManagedChannel
    private val retryHandler: suspend (FailedAttempt<Throwable>) -> RetryInstruction

    init {
        channel = io.grpc.ManagedChannelBuilder.forTarget(config.target).build()

        // headers from the config, attached to the stub
        val metadata = HeaderInterceptor()
        metadata.put(HeaderKeys.API_KEY, config.apiKey)
        metadata.put(HeaderKeys.APP_ID, config.appId)
        stub = (StubFactory.newStub(channel).withInterceptors(metadata) as StubFactory.Stub)
        // Stops retrying unless the failure is a StatusRuntimeException whose code is UNAVAILABLE,
        // which is retried.
        retryHandler = { retryException ->
            var delay = StopRetrying
            AppLog.debug("PaymentService", " Checking Retry : Exception " + retryException.failure.message)
            if (retryException.failure is StatusRuntimeException) {
                val e = retryException.failure as StatusRuntimeException
                // Codes are compared by numeric value, so only the status code decides, not the
                // status description or cause.
                if (e.status.code.value() == io.grpc.Status.UNAVAILABLE.code.value()) {
                    delay = ContinueRetrying
                }
            }
            delay
        }
    }

}
