/*
 * Reads the optional sourcefragmentvalue argument from a navigation Bundle. A missing key and a
 * key stored with a null value both give null, so no input is rejected here.
 */
package com.cyrara.app.view.auth.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class Admin2FAOtpFragmentArgs(
    val sourcefragmentvalue: String? = null
) : NavArgs {

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): Admin2FAOtpFragmentArgs {
            bundle.setClassLoader(Admin2FAOtpFragmentArgs::class.java.classLoader)
            val __sourcefragmentvalue : String?
            if (bundle.containsKey("sourcefragmentvalue")) {
                __sourcefragmentvalue = bundle.getString("sourcefragmentvalue")
            } else {
                __sourcefragmentvalue = null
            }
            return Admin2FAOtpFragmentArgs(__sourcefragmentvalue)
        }
    }
}
