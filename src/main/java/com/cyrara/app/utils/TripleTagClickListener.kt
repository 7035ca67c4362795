package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import com.cyrara.app.view.flight.adapters.MultiCityAdapter
import com.cyrara.app.view.flight.adapters.PassengerCountListener
import com.cyrara.app.view.loyalty_program.adapters.CouponTemplatesAdapter
import com.cyrara.app.view.pickers.hotel.city_picker.LocationAdapter
import app.view.handlers.ClickHandler

/**
 * type picks how holder and listener are cast. A holder or listener that does not match its type
 * throws ClassCastException on click, and any type above 2 is treated as a location item.
 */
class TripleTagClickListener(
    val type: Int,
    val holder: Any,
    val listener: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (holder as Dialog).dismiss()
                (listener as ClickHandler).onSearchClick()
            }
            1 -> {
                (holder as MultiCityAdapter.MultiCityViewHolder).apply {
                    // NO_POSITION means the holder is not bound to an item, so the click is
                    // dropped rather than reporting -1.
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        (listener as PassengerCountListener).onPassengerAdded(adapterPosition)
                }

            }
            // After the first cast, listener is smart-cast to CouponTemplatesResult, so later
            // fields read without recasting. Every value reaches onApplyClick as a string.
            2 -> {
                (holder as CouponTemplatesAdapter).onApplyClick(
                    (listener as CouponTemplatesResult).id.toString(),
                    listener.currency.toString(),
                    listener.discountAmount.toString(),
                    listener.pointAmountInt.toString(),
                    listener.displayName.toString()
                )
            }
            else -> (holder as LocationAdapter.LocationViewHolder).onItemClick(listener as LocationAdapter)
        }
    }
}
