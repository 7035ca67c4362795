package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.res.Resources

/** The code reads a string resource by name through this obfuscated name: a = the app's package, b = the string or null. */
object L1_2 {
    @JvmStatic
    fun a(context: Context): String = context.packageName

    @JvmStatic
    fun b(resources: Resources, name: String, packageName: String?): String? {
        val id = resources.getIdentifier(name, "string", packageName)
        if (id == 0) return null
        return try {
            resources.getString(id)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
