/*
 * Click listener that, by type, either dismisses a dialog and confirms, or reports the tapped
 * special offer.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import com.cyrara.app.view.home.adapters.SpecialOfferAdapter
import app.view.handlers.ConfirmClickHandler

class OfferClickListener(
    val type: Int,
    val holder: Any,
    val anyView: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (holder as Dialog).dismiss()
                (anyView as ConfirmClickHandler).onConfirmClick()
            }
            else -> {
                (holder as SpecialOfferAdapter.SpecialOfferViewHolder).apply {
                    // A negative bindingAdapterPosition (NO_POSITION, -1) means the row is not
                    // bound, so the click is dropped instead of indexing offerList with -1.
                    // Otherwise the offer at that position goes to the adapter's listener.
                    if (bindingAdapterPosition >= 0) (anyView as SpecialOfferAdapter).listener.onSpecialOfferClick(
                        anyView.offerList[bindingAdapterPosition]
                    )
                }
            }
        }
    }
}
