/*
 * Negative-button handler whose behaviour is picked by action. Action 0 reports false to a
 * BooleanCallback and closes the dialog. Every other value closes the dialog and opens the system
 * app-details settings page for the WebView package from a Fragment.
 */
package com.cyrara.app.utils

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.fragment.app.Fragment

/**
 * Owner type depends on action: BooleanCallback for 0, a Fragment (HomeFragment, HotelNetBankingFragment)
 * for anything else.
 */
class BackDialogClickListener(
    val owner     : Any,
    val action    : Int = 2,
) : DialogInterface.OnClickListener {

    /**
     * The cast of owner must match the action, or the click throws ClassCastException. The default
     * action of 2 therefore needs a Fragment owner.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val listener = owner as BooleanCallback
                // showPriceFailedDialog uses this on the same callback as
                // RetryDialogClickListener, so Back gives false where Retry gives true.
                listener.onToggle(false)
                di.dismiss()
                di.cancel()
            }
            1 -> {
                val fragment = owner as Fragment
                di.dismiss()
                di.cancel()
                // open the app details settings of Google WebView
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.google.android.webview", null)
                intent.data = uri
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = owner as Fragment
                di.dismiss()
                di.cancel()
                // open the app details settings of Google WebView
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.google.android.webview", null)
                intent.data = uri
                fragment.startActivity(intent)
            }
        }
    }
}
