/*
 * Builds the URL-encoded device query string from the app's version name and the Build fields. It
 * is recomputed on every read of query.
 */
package com.pritanor.android.event

import android.content.Context
import android.os.Build
import com.pritanor.android.utility.encoding.UrlEncoder

/** The device and app, as the query parameters every SDK request carries. */
class DeviceParams(private val context: Context) {

    val query: String
        get() {
            // A failed package lookup or a null versionName gives an empty value, so the key still
            // appears, e.g. appVersion=&osVersion=14.
            val appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            return "appVersion=${UrlEncoder.encode(appVersion)}" +
                    "&osVersion=${UrlEncoder.encode(Build.VERSION.RELEASE ?: "")}" +
                    "&deviceMake=${UrlEncoder.encode(Build.MANUFACTURER ?: "")}" +
                    "&deviceModel=${UrlEncoder.encode(Build.MODEL ?: "")}"
        }

    fun getAppBundleId(): String = context.packageName
}
