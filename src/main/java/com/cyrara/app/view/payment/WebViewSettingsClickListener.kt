/*
 * Does the same settings redirect as the kind 0 branch of ParentWebViewSettingsClickListener, but
 * is bound to a MobileBankingFragment: a click closes the dialog and opens the WebView package's
 * app-details settings.
 */
package com.cyrara.app.view.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class WebViewSettingsClickListener(val mobileBankingFragment: MobileBankingFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        dialog.cancel()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", "com.google.android.webview", null)
        intent.data = uri
        mobileBankingFragment.startActivity(intent)
    }
}
