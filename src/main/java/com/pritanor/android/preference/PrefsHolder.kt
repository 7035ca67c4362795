package com.pritanor.android.preference

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/** The SDK's identity of this install; "smt_guid" is made once, on first use. */
class PrefsHolder private constructor(private val prefs: SharedPreferences) {

    init {
        if (!prefs.contains("smt_guid")) prefs.edit().putString("smt_guid", UUID.randomUUID().toString()).apply()
    }

    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    companion object {
        fun getInstance(context: Context): PrefsHolder =
            PrefsHolder(context.getSharedPreferences("smt_prefs", Context.MODE_PRIVATE))
    }
}
