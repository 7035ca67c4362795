package com.cyrara.app.view.bus.adapters

import android.view.View
import com.cyrara.app.data.models.responses.home.Advert
import com.cyrara.app.view.home.adapters.AdvertAdapter

// Shared click listener; kind selects which item click the target and payload are forwarded to.
class ClickRouter(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    /**
     * kind 0 expects a seat holder and its adapter. kind 1 expects an advert holder and an Advert.
     * A mismatch throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as SeatListAdapter.SeatHolder
                holder.onSeatClicked((target as SeatListAdapter.SeatHolder), payload as SeatListAdapter)
            }
            1 -> {
                val holder = target as AdvertAdapter.AdvertViewHolder
                holder.onAdvertClick(payload as Advert)
            }
            // Nothing builds the rate-option (2) or hotel-list kinds.
            else -> Unit
        }
    }
}
