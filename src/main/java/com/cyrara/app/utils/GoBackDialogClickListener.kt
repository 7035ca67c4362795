package com.cyrara.app.utils

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment

/**
 * Owner must match the type each action casts to, or the cast throws ClassCastException.
 */
class GoBackDialogClickListener(
    val owner     : Any,
    val action    : Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val listener = owner as TwoFlagCallback
                // "Go Back" reports (false, true), the reverse of the "Stay" button's flags.
                listener.onResult(false, true)
                di.dismiss()
                di.cancel()
            }
            else -> {
                val fragment = owner as Fragment
                di.dismiss()
                di.cancel()
                val navController = fragment.findNavController()
                ViewUtils.navigateToHome(navController, fragment.requireActivity())
            }
        }
    }
}
