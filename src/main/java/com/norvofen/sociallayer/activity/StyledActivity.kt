/*
 * Base activity that starts a MiniAppEventBusManager bound to itself in onCreate and stops it in
 * onDestroy, before the superclass teardown, so every subclass has the bus running while it
 * exists.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import miniapp.MiniAppEventBusManager
import miniapp.MiniAppHost

open class StyledActivity : AppCompatActivity(), MiniAppHost {

    private lateinit var miniAppEventBusManager: MiniAppEventBusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        miniAppEventBusManager = MiniAppEventBusManager(this)
        miniAppEventBusManager.start()
    }

    override fun onDestroy() {
        miniAppEventBusManager.stop()
        super.onDestroy()
    }
}
