/*
 * Shows the fixed help layout and keeps no state, so a recreated activity simply inflates the
 * layout again.
 */
package com.norviria.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norviria.R

/**
 * The help screen that the "help" deep link opens: how to turn the keyboard on and use it.
 */
class HelpActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_help)
  }
}
