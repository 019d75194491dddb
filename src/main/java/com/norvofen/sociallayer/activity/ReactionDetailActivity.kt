/*
 * Hosts a ReactionFragment for "Like" reactions, passing the content extra unchanged, inside a
 * container built in code.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.reactions.ReactionFragment

/** Who reacted on the content named by the "content" extra (a post uri or comment id). */
class ReactionDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The fragment transaction needs a container id. generateViewId gives one that does not
        // clash with the ids defined in resources.
        container.id = android.view.View.generateViewId()
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, ReactionFragment.newInstance("Like", intent.getStringExtra("content")))
                .commit()
        }
    }
}
