/*
 * Dialog button handler that closes the dialog and launches the system app details screen from the
 * hosting fragment. The `caseIndex` chooses which fragment type the stored `BaseFragment` is cast
 * to. Both branches send the same intent.
 */
package com.cyrara.app.view.home.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.payment.CardPaymentFragment

// Opens the system app details screen of the WebView package.
class OpenWebViewSettingsListener(
  val fragment: BaseFragment,
  val caseIndex: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    // 0 casts to ProfileFragment, and any other value casts to CardPaymentFragment. A fragment of
    // the other type throws ClassCastException before the dialog closes.
    if (caseIndex == 0) {
      val profileFragment = fragment as ProfileFragment
      // The dialog is dismissed and then cancelled before the settings screen starts.
      dialog.dismiss()
      dialog.cancel()
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      val uri = Uri.fromParts("package", "com.google.android.webview", null)
      intent.data = uri
      profileFragment.startActivity(intent)
    } else {
      val cardPaymentFragment = fragment as CardPaymentFragment
      dialog.dismiss()
      dialog.cancel()
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      val uri = Uri.fromParts("package", "com.google.android.webview", null)
      intent.data = uri
      cardPaymentFragment.startActivity(intent)
    }
  }
}
