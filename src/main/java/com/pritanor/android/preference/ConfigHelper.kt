package com.pritanor.android.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's settings, kept in its own preferences. The server URLs are placeholders until set
 * (in these preferences, or as a system property of the same name, e.g. -DSMT_BASE_URL=...).
 */
class ConfigHelper private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, default: String = DEFAULTS[key] ?: ""): String =
        prefs.getString(key, null) ?: System.getProperty(key) ?: default

    fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private val DEFAULTS = mapOf(
            "SMT_BASE_URL" to "https://smartech.example/",
            "SMT_BASE_URL_PUSHAMP" to "https://pushamp.smartech.example/"
        )

        /** name: another preferences file; null is the SDK's own. */
        fun getInstance(context: Context, name: String? = null): ConfigHelper =
            ConfigHelper(context.getSharedPreferences(name ?: "smt_config", Context.MODE_PRIVATE))
    }
}
