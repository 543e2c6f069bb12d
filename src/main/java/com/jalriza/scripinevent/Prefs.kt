/*
 * Keeps one SharedPreferences behind static getters and setters that Kotlin and Java call alike.
 * Builder.build must run before any get or put, which otherwise throw IllegalStateException. Each
 * put opens its own editor and applies at once, so the value is visible to the next read while the
 * disk write finishes later.
 */
package com.jalriza.scripinevent

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's preferences: one SharedPreferences file, chosen once at start by [Builder.build]
 * (App.setupPreferences), then read and written statically from anywhere, Java included. Writes
 * use apply().
 */
object Prefs {

    /**
     * Null until build runs; a second build replaces it, so later reads and writes go to the new
     * file.
     */
    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        preferences ?: throw IllegalStateException("Prefs.Builder().build() has not run")

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = getPreferences().getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = getPreferences().edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = getPreferences().getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()

    /**
     * With setUseDefaultSharedPreference(true) the file is the app's default preferences (the one
     * PreferenceRepositoryImpl uses), else the one named by setPrefsName, opened in setMode.
     */
    class Builder {
        private var context: Context? = null
        // Used only for a named file; the default-preferences path ignores it.
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }

        fun setMode(mode: Int) = apply { this.mode = mode }

        fun setPrefsName(prefsName: String) = apply { this.prefsName = prefsName }

        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        fun build() {
            // A build without setContext stops here instead of leaving preferences null.
            val context = context ?: throw IllegalStateException("Prefs.Builder needs a context")
            // With no name set, the file is named after the app's package.
            preferences = if (useDefault) PreferenceManager.getDefaultSharedPreferences(context)
            else context.getSharedPreferences(prefsName ?: context.packageName, mode)
        }
    }
}
