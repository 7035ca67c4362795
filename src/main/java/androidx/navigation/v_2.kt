package androidx.navigation

import android.app.Activity

/** The code reaches Navigation.findNavController(Activity, viewId) under this obfuscated name. */
object v_2 {
    @JvmStatic
    fun a(activity: Activity, viewId: Int): NavController = Navigation.findNavController(activity, viewId)
}
