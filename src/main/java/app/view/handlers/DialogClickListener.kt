/*
 * Handles a dialog button press by fragId: 0 makes the bus review fragment record a "no"
 * selection, and any other id treats the fragment as the hotel card payment screen, closes the
 * dialog and opens the system app-details page for the WebView package.
 */
package app.view.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment

class DialogClickListener(val fragment: BaseFragment, val fragId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {


        when (fragId) {
            0 -> (fragment as BusReviewFragment).trackCustomerSelectionNo()
            else -> {
                // This cast throws ClassCastException if the fragment passed in does not match the
                // id.
                with(fragment as HotelCardPaymentFragment) {
                    dialog.dismiss()
                    dialog.cancel()
                    // Open the system settings page of the WebView package
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", "com.google.android.webview", null)
                    })
                }
            }
        }
    }
}
