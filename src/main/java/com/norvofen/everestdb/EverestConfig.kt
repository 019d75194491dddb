/*
 * Holds the app id, local object database, blocking gRPC stub, I/O executor and retry limit as
 * private constructor state.
 */
package com.norvofen.everestdb

import com.norvofen.everestdb.db.EverestObjectsLocalDb
import app.everest.EverestDbGrpc
import java.util.concurrent.Executor

internal class EverestConfig(
    private var appId: String,
    private val db: EverestObjectsLocalDb,
    private val everestDBApi: EverestDbGrpc.EverestDbBlockingStub,
    private val ioExecutor: Executor,
    private val maxRetries: Int,
) {
    companion object EverestConfigFactory
}
