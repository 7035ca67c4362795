/*
 * Click handler whose action selects the outcome. Action 0 reports onResult(true, false) to a
 * TwoFlagCallback, and 1 opens the WebView app-details settings from an Activity. Any other value
 * sends a Fragment back to home through ViewUtils.navigateToHome.
 */
package com.cyrara.app.utils

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.navigation.fragment.findNavController
import android.app.Activity
import androidx.fragment.app.Fragment

class DialogOptionClickListener(
    val owner     : Any,
    val action    : Int,
) : DialogInterface.OnClickListener {

    /**
     * owner must match the action's cast, or the click throws ClassCastException.
     * showStayOrGoBackDialog uses action 0 for its Stay button.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val listener = owner as TwoFlagCallback
                listener.onResult(true, false)
                di.dismiss()
                di.cancel()
            }
            1 -> {
                val activity = owner as Activity
                di.dismiss()
                di.cancel()
                // open the app details settings of Google WebView
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.google.android.webview", null)
                intent.data = uri
                activity.startActivity(intent)
            }
            else -> {
                val fragment = owner as Fragment
                di.dismiss()
                di.cancel()
                // findNavController throws if the fragment is not hosted inside a navigation
                // graph.
                val navController = fragment.findNavController()
                ViewUtils.navigateToHome(navController, fragment.requireActivity())
            }
        }
    }
}
