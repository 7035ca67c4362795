package com.cyrara.app.view.bus.adapters

import android.view.View
import com.cyrara.app.data.models.responses.home.Advert
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.view.home.adapters.AdvertAdapter
import com.cyrara.app.view.hotel.detail.adapter.RateOptionsAdapter
import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter

// Shared click listener; kind selects which item click the target and payload are forwarded to.
class ClickRouter(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    /**
     * kind 0 expects a seat holder and its adapter. kind 1 expects an advert holder and an Advert.
     * kind 2 expects a rate adapter and an item. Any other kind expects a hotel adapter and a
     * holder, in that order. A mismatch throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as SeatListAdapter.SeatHolder
                holder.onSeatClicked((target as SeatListAdapter.SeatHolder), payload as SeatListAdapter)
            }
            1 -> {
                val holder = target as AdvertAdapter.AdvertViewHolder
                holder.onAdvertClick((target as AdvertAdapter.AdvertViewHolder), payload as Advert)
            }
            2 -> {
                val adapter = target as RateOptionsAdapter
                val rateOptionsItem = payload as RateOptionsItem
                val room = RateOptionsAdapter.getRoom(adapter)
                // When the adapter has no room, the click is ignored.
                if (room != null) {
                    adapter.listener.onItemClick(rateOptionsItem, room)
                }
            }
            else -> {
                val adapter = target as HotelListAdapter
                val holder = payload as HotelListAdapter.HotelViewHolder
                holder.onExpandClick(holder, adapter)
            }
        }
    }
}
