/*
 * Rebuilds this dialog's navigation argument from a Bundle: a missing "source" key falls back to
 * "login", and a key stored with a null value is rejected.
 */
package com.cyrara.app.view.auth.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddNumberDialogArgs(
    val source: String = "login"
) : NavArgs {

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNumberDialogArgs {
            // Sets the bundle's class loader before any read, so values stored in it resolve
            // against this app's classes.
            bundle.setClassLoader(AddNumberDialogArgs::class.java.classLoader)
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                // A present but null value throws instead of taking the default, because source is
                // non-null.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                __source = "login"
            }
            return AddNumberDialogArgs(__source)
        }
    }
}
