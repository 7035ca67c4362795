package com.cyrara.app.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.flight.adapters.MultiCityAdapter
import com.cyrara.app.view.flight.adapters.PassengerCountListener

/**
 * type picks how holder and listener are cast; only type 1 (a multi-city leg's origin) is built. A
 * holder or listener that does not match its type throws ClassCastException on click.
 */
class TripleTagClickListener(
    val type: Int,
    val holder: Any,
    val listener: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                (holder as MultiCityAdapter.MultiCityViewHolder).apply {
                    // NO_POSITION means the holder is not bound to an item, so the click is
                    // dropped rather than reporting -1.
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        (listener as PassengerCountListener).onPassengerAdded(adapterPosition)
                }

            }
            // Only type 1 is built.
            else -> Unit
        }
    }
}
