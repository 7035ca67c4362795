/*
 * Dialog button listener that closes the dialog and then starts the system app-details screen from
 * the held fragment. The type value decides which concrete fragment class it casts to.
 */
package com.cyrara.app.view.payment_hotel

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyrara.app.view.base.BaseFragment

// Opens the system settings page of the WebView package.
class SettingsOpenClickListener(val fragment: BaseFragment, val type: Int) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    // When type is 0, fragment must be a HotelJazzCashFragment; any other value requires an
    // InternationalPaymentFragment. A mismatch makes the cast throw ClassCastException.
    when (type) {
      0 -> {
        (fragment as HotelJazzCashFragment).apply {
          dialog.dismiss()
          dialog.cancel()
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Uri.fromParts builds a "package:" URI, which is the form
            // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app.
            data = Uri.fromParts("package", "com.google.android.webview", null)
          }
          startActivity(intent)
        }
      }
      else -> {
        (fragment as InternationalPaymentFragment).apply {
          dialog.dismiss()
          dialog.cancel()
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", "com.google.android.webview", null)
          }
          startActivity(intent)
        }
      }
    }
  }
}
