package app.savedstate

import android.view.View

/**
 * Stores the owner as the view's tag under this id; null clears it.
 */
infix fun View.setOwner(owner: SavedStateOwner?) = setTag(R.id.frequency_index_res, owner)
