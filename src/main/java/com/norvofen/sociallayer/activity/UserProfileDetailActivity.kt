/*
 * Shows a single line of text: first the raw account id, then, for a personal account, the display
 * name once the backend returns it. A business account keeps showing the id.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.EverestUser

/**
 * The profile of the account in the "id" extra; a personal account ("is_business_account" false)
 * shows the name the backend has for it.
 */
class UserProfileDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nameView = TextView(this)
        setContentView(nameView)
        val id = intent.getStringExtra("id")
        // Without an id there is nothing to look up, so the screen closes at once.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        nameView.text = id
        if (!intent.getBooleanExtra("is_business_account", false)) {
            // A listener tied to the activity is removed when the activity stops, so the text is
            // never set on a screen that has gone. A null user or a null name leaves the id
            // showing.
            DatabaseManager.getInstance().getNode(id).loadUser().addOnSuccessListener(this) { user ->
                (user as EverestUser?)?.displayName?.let { nameView.text = it }
            }
        }
    }
}
