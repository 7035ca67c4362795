/*
 * Alert dialog for an unavailable flight, with its message taken from the "KEY_SUBTITLE" argument
 * and one "Back to Search" button handled by DialogClickListener.
 */
package com.cyrara.app.view.flight.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyrara.app.R

class FlightErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(getString(R.string.flight_unavailable))
        // Set on both the fragment and the builder, and outside touches are blocked below, so back
        // presses and taps outside do not close the dialog.
        isCancelable = false
        builder.setCancelable(false)

        val subtitle = arguments?.getString("KEY_SUBTITLE")
        builder.setMessage(subtitle)

        builder.setPositiveButton(
            "Back to Search",
            DialogClickListener(this, 0)
        )

        return builder.create().apply { setCanceledOnTouchOutside(false) }
    }

    /**
     * If the normal show throws, for example because the fragment manager has already saved its
     * state, the dialog is added in a transaction that allows state loss. It still appears but may
     * not be restored later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
