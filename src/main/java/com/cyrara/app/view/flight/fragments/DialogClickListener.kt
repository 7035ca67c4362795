package com.cyrara.app.view.flight.fragments

import android.content.DialogInterface
import com.cyrara.app.R
import app.util.AppHelpers

/**
 * Serves the flight error dialog (action 0; others do nothing, as nothing builds them). owner must be
 * a FlightErrorDialogFragment or the cast throws ClassCastException.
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
          AppHelpers.findNavControllerOrNull(this)?.popBackStack(R.id.flightReviewFragment, false)
      }
      else -> Unit
    }
  }
}
