/*
 * Retry-button handler chosen by action. Action 0 reports true to a BooleanCallback and closes the
 * dialog. Action 2 and every other value close it and open the WebView app-details settings, from
 * a FlightJazzCashFragment or a HotelEmiFragment owner respectively.
 */
package com.cyrara.app.utils

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment_hotel.HotelEmiFragment

class RetryDialogClickListener(
    val owner     : Any,
    val action    : Int,
) : DialogInterface.OnClickListener {

    /**
     * The owner is cast on click, not at construction, so a wrong owner-action pair fails only
     * when the button is pressed.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val listener = owner as BooleanCallback
                listener.onToggle(true)
                di.dismiss()
                // Calling cancel after dismiss still lets any OnCancelListener on the dialog run,
                // which dismiss alone does not trigger.
                di.cancel()
            }
            2 -> {
                val fragment = owner as FlightJazzCashFragment
                di.dismiss()
                di.cancel()
                // open the app details settings of Google WebView
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.google.android.webview", null)
                intent.data = uri
                fragment.startActivity(intent)
            }
            else -> {
                // Any action other than 0 or 2 lands here and needs a HotelEmiFragment owner.
                val fragment = owner as HotelEmiFragment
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
