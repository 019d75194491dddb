/*
 * Keeps a key-value map that is turned into a Bundle whenever the saved-state registry calls the
 * provider. Before the Bundle is built, saveState writes in the current value of each restored
 * flow and then each nested provider's output, so provider output wins over flow values and stored
 * entries.
 */
package savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(initialState: Map<String, Any?> = emptyMap()) {

    private val values: MutableMap<String, Any?> = initialState.toMutableMap()
    private val providers = mutableMapOf<String, SavedStateProvider>()
    private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val restoredFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    private val Provider: SavedStateProvider = SavedStateProvider {
        saveState()
    }

    private fun saveState(): Bundle {
        restoredFlows.toMap().forEach { (key, flow) ->
            putValue(key, flow.value)
        }
        providers.toMap().forEach { (key, provider) ->
            putValue(key, provider.saveState())
        }
        // bundleOf throws IllegalArgumentException if any stored value has a type a Bundle cannot
        // hold.
        return bundleOf(*values.map { it.key to it.value }.toTypedArray())
    }

    fun getProvider(): SavedStateProvider {
        return Provider
    }

    /**
     * Updates the map and pushes the value to any flow registered under the same key.
     */
    fun putValue(key: String, value: Any?) {
        values[key] = value
        stateFlows[key]?.value = value
        restoredFlows[key]?.value = value
    }

}
