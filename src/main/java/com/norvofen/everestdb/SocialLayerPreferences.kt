/*
 * Wraps one private SharedPreferences file so that every key passed in is stored under a
 * "social-layer-" prefix. Reads go straight to the underlying file with the prefixed key, and
 * writes go through an inner editor that prefixes the key the same way before delegating. Keyless
 * operations such as getAll, clear, commit, apply and listener registration pass through
 * unchanged, so they see the stored, prefixed keys.
 */
package com.norvofen.everestdb

import android.content.Context
import android.content.SharedPreferences

class SocialLayerPreferences(context: Context) : SharedPreferences {
    companion object SocialLayerPreferencesFactory {
        /**
         * A null key maps to the bare prefix, so a null key and an empty key hit the same entry;
         * for example "theme" becomes "social-layer-theme".
         */
        private fun prefixed(key: String?): String {
            return "social-layer-${key ?: ""}"
        }

        fun create(context: Context): SocialLayerPreferences {
            return SocialLayerPreferences(context)
        }
    }

    /**
     * Every instance opens the same "social-layer" file in private mode, so instances share one
     * store.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("social-layer", Context.MODE_PRIVATE)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(prefixed(key), defValue)
    }

    /**
     * Listeners are attached to the underlying file, so the keys they are told about carry the
     * prefix.
     */
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        return prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return prefs.getStringSet(prefixed(key), defValues)
    }

    override fun contains(key: String?): Boolean {
        return prefs.contains(prefixed(key))
    }

    override fun edit(): SharedPreferences.Editor {
        // Each call wraps a fresh underlying editor, so changes made through two editors are
        // committed separately.
        return SocialLayerEditor()
    }

    override fun getAll(): MutableMap<String, *> {
        // The map comes back with the stored, prefixed keys, not the keys callers passed in.
        return prefs.all
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return prefs.getFloat(prefixed(key), defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return prefs.getInt(prefixed(key), defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return prefs.getLong(prefixed(key), defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return prefs.getString(prefixed(key), defValue)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    inner class SocialLayerEditor : SharedPreferences.Editor {
        /**
         * Created once per editor, so all chained puts on one editor are batched into the same
         * delegate.
         */
        private val delegate: SharedPreferences.Editor = prefs.edit()

        override fun clear(): SharedPreferences.Editor {
            // Returning this rather than the delegate keeps chained calls going through the
            // prefixing wrapper; clear itself acts on the whole file.
            return this.also { delegate.clear() }
        }

        /**
         * Writes synchronously and reports success, while apply queues the write without a result.
         */
        override fun commit(): Boolean {
            return delegate.commit()
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            return this.also { delegate.putBoolean(prefixed(key), value) }
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            return this.also { delegate.putFloat(prefixed(key), value) }
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            return this.also { delegate.putInt(prefixed(key), value) }
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            return this.also { delegate.putLong(prefixed(key), value) }
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            return this.also { delegate.putString(prefixed(key), value) }
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            return this.also { delegate.putStringSet(prefixed(key), values) }
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            return this.also { delegate.remove(prefixed(key)) }
        }

        override fun apply() {
            delegate.apply()
        }
    }
}
