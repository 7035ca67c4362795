/*
 * Handles a dialog button tap from the EMI screen. It closes the dialog, then opens the system
 * app-details settings page for the package named in the URI, started through the fragment.
 */
package com.cyrara.app.view.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class WebViewSettingsClickListener2(private val emiFragment: EmiFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        dialog.cancel()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", "com.google.android.webview", null)
        emiFragment.startActivity(intent)
    }
}
