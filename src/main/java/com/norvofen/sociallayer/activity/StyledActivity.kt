package com.norvofen.sociallayer.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import diagnostics.DiagnosticsLogger
import miniapp.MiniAppEventBusManager
import miniapp.MiniAppHost

open class StyledActivity : AppCompatActivity(), MiniAppHost {

    private lateinit var miniAppEventBusManager: MiniAppEventBusManager

    // Ends in an exception; called before the activity is created.
    private fun ensureInitialized() {
        DiagnosticsLogger.instance.log()
        throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ensureInitialized()
        super.onCreate(savedInstanceState)
        miniAppEventBusManager = MiniAppEventBusManager(this)
        miniAppEventBusManager.start()
    }

    override fun onDestroy() {
        // The event bus is stopped before super.onDestroy(), mirroring its start after
        // super.onCreate().
        miniAppEventBusManager.stop()
        super.onDestroy()
    }
}
