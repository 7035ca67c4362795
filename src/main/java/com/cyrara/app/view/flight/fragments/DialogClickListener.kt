package com.cyrara.app.view.flight.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyrara.app.R
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment
import app.util.AppHelpers

/**
 * One listener serves two dialogs (action 0 and 1; others do nothing). action picks the branch, and owner must be the matching
 * type or the cast throws ClassCastException.
 */
class DialogClickListener(val owner: Any, val action: Int) : DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface?, which: Int) {
    when (action) {
      0 -> (owner as FlightErrorDialogFragment).apply {
        dismiss()
        // Unless the subtitle is the payment failed or payment cancelled text, the activity
        // restarts with its own intent. Those two cases stay within the navigation stack instead.
        if (arguments?.getString("KEY_SUBTITLE") != getString(R.string.payment_failed_subtitle) &&
          arguments?.getString(
            "KEY_SUBTITLE"
          ) != getString(R.string.payment_cancelled_subtitle)
        ) {
          val intent = requireActivity().intent
          requireActivity().finish()
          requireActivity().startActivity(intent)
        } else
          // Pop the back stack up to this destination, keeping it
          AppHelpers.findNavControllerOrNull(this)?.popBackStack(2131362749, false)
      }
      1 -> (owner as FlightInternationalPaymentFragment).apply {
        di!!.dismiss()
        di.cancel()
        // Opens the system app details screen for the package named in the URI.
        val myAppSettings = Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).setData(Uri.fromParts("package", "com.google.android.webview", null))
        startActivity(myAppSettings)
      }
      else -> Unit
    }
  }
}
