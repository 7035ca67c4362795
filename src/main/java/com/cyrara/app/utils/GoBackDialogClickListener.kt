/*
 * Go Back handler. Action 0 reports onResult(false, true) to a TwoFlagCallback, mirroring the Stay
 * button; any other action sends a BookingCancellationFragment owner home through its nav
 * controller.
 */
package com.cyrara.app.utils

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment

class GoBackDialogClickListener(
    val owner     : Any,
    val action    : Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val listener = owner as TwoFlagCallback
                listener.onResult(false, true)
                di.dismiss()
                di.cancel()
            }
            else -> {
                // Any non-zero action needs this exact fragment type as owner, or the cast throws.
                val fragment = owner as BookingCancellationFragment
                di.dismiss()
                di.cancel()
                val navController = fragment.findNavController()
                ViewUtils.navigateToHome(navController, fragment.requireActivity())
            }
        }
    }
}
