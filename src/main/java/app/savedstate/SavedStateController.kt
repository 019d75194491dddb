/*
 * Wraps a SavedStateRegistryController for one owner, forwarding its attach, restore and save
 * steps and exposing a SavedStateHandle built on the same controller. The factory hands the
 * controller a callback that registers an AutomaticObserver on the owner's lifecycle, so observer
 * setup runs only when the controller invokes it.
 */
package app.savedstate

import android.os.Bundle
import app.savedstate.internal.SavedStateRegistryController

class SavedStateController private constructor(private val controller: SavedStateRegistryController) {

    val handle: SavedStateHandle = SavedStateHandle(controller)

    /**
     * @see SavedStateRegistryController.performAttach
     */
    fun performAttach() = controller.performAttach()

    /**
     * @see SavedStateRegistryController.performRestore
     */
    fun performRestore(savedState: Bundle?) = controller.performRestore(savedState)

    /**
     * @see SavedStateRegistryController.performSave
     */
    fun performSave(outBundle: Bundle) = controller.performSave(outBundle)

    companion object Factory {

        // Static entry point for Java callers; same as createInstance.
        @JvmStatic
        fun create(owner: SavedStateOwner) = createInstance(owner)

        fun createInstance(owner: SavedStateOwner): SavedStateController {
            val controller = SavedStateRegistryController(owner) { attachObserver(owner) }
            return SavedStateController(controller)
        }

        private fun attachObserver(owner: SavedStateOwner) {
            val observer = AutomaticObserver(owner)
            owner.lifecycle.addObserver(observer)
        }
    }
}
