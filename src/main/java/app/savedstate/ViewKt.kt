/*
 * Stores a saved-state registry owner, or null, in the view's AndroidX owner tag.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

infix fun View.setOwner(owner: SavedStateRegistryOwner?) = setTag(R.id.view_tree_saved_state_registry_owner, owner)
