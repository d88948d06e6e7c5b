/*
 * Gives each preference class one private SharedPreferences file and passes change events on to
 * its own listeners. One platform change listener is registered while at least one listener is
 * attached and is removed when the list empties. It drops null keys and forwards the rest in the
 * order the listeners were added. migrateData moves entries from a related file into this one.
 */
package com.brivalor.service.preferences

import android.content.Context
import android.content.SharedPreferences
import com.brivalor.ui.KKApp

abstract class BasePreferences(context: Context, preferenceFileName: String) {
    /**
     * The SharedPreferences below is opened once with the constructor's name, so a later
     * setFileName only affects isNewFileName, getFileName and migrateData.
     */
    private var fileName = preferenceFileName
    @get:JvmName("preferences")
    protected val preferences: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private val listeners = ArrayList<OnPreferenceChangeListener>()
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        key?.run {
            notifyListeners(sharedPreferences, this)
        }
    }

    protected fun getPreferences() = preferences

    protected fun isNewFileName(newFileName: String) = newFileName.isNotEmpty() && newFileName != fileName

    protected fun setFileName(value: String) {
        fileName = value
    }

    private fun notifyListeners(sharedPreferences: SharedPreferences, key: String) {
        for (i in 0 until listeners.size) {
            listeners[i].onSharedPreferenceChanged(sharedPreferences, key)
        }
    }

    fun addListener(listener: OnPreferenceChangeListener?) {
        if (listener != null && !listeners.contains(listener)) {
            if (listeners.size == 0) {
                getPreferences().registerOnSharedPreferenceChangeListener(changeListener)
            }

            listeners.add(listener)
        }
    }

    // Copies every entry of the file named with the old key into this file, then clears the old file.
    fun migrateData(oldKey: String, newKey: String) {
        if (!fileName.contains(newKey)) {
            return
        }

        // Runs only when the current name contains newKey. The old name replaces every occurrence
        // of newKey with oldKey, so "cache_prefs_u2" with oldKey "u1" and newKey "u2" reads
        // "cache_prefs_u1".
        val oldPreferences = KKApp.appContext.getSharedPreferences(fileName.replace(newKey, oldKey), Context.MODE_PRIVATE)
        val newPreferences = getPreferences().edit()

        oldPreferences?.all?.forEach { entry ->
            val key = entry.key
            // Values of any other type are skipped.
            when (entry.value) {
                is Boolean -> newPreferences.putBoolean(key, entry.value as Boolean)
                is Float -> newPreferences.putFloat(key, entry.value as Float)
                is Int -> newPreferences.putInt(key, entry.value as Int)
                is Long -> newPreferences.putLong(key, entry.value as Long)
                is String -> newPreferences.putString(key, entry.value as String)
                is Set<*> -> newPreferences.putStringSet(key, entry.value as Set<String>)
            }
        }
        newPreferences.apply()
        // The old file is cleared only after the copied entries have been applied to this one.
        oldPreferences?.edit()?.clear()?.apply()
    }

    fun removeListener(listener: OnPreferenceChangeListener?) {
        listener?.run {
            listeners.remove(this)
        }
        // Checked even when listener is null, so the platform listener is unregistered whenever
        // the list is empty.
        if (listeners.size == 0) {
            getPreferences().unregisterOnSharedPreferenceChangeListener(changeListener)
        }
    }

    protected fun getFileName() = fileName

    interface OnPreferenceChangeListener {
        fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String)
    }
}
