/*
 * Handles a dialog button click by opening the system app-details settings page for the Android
 * System WebView package, started from the given fragment. Both kinds build the same intent and
 * differ only in how the fragment is typed before starting it.
 */
package com.cyrara.app.view.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment

/**
 * kind 0 is the net-banking screen's; any other value requires a HotelMobileBankingFragment, or the
 * cast throws ClassCastException.
 */
class ParentWebViewSettingsClickListener(
    val fragment: BaseFragment,
    val kind: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            val netBankingFragment = fragment
            dialog.dismiss()
            // Calling cancel after dismiss lets any cancel listener set on the dialog run as well.
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // This yields the URI package:com.google.android.webview, which the app-details
            // settings action uses to choose which app to show.
            val uri = Uri.fromParts("package", "com.google.android.webview", null)
            intent.data = uri
            netBankingFragment.startActivity(intent)
        } else {
            val hotelBankingFragment = fragment as HotelMobileBankingFragment
            dialog.dismiss()
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", "com.google.android.webview", null)
            intent.data = uri
            hotelBankingFragment.startActivity(intent)
        }
    }
}
