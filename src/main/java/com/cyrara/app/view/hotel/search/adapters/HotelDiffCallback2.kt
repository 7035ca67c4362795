/*
 * Compares an old and a new hotel list for DiffUtil. Rows are the same hotel when hotelId matches.
 * Their contents count as unchanged when availability and source both match, so changes to any
 * other field do not trigger a rebind.
 */
package com.cyrara.app.view.hotel.search.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cyrara.app.data.models.responses.hotel.Hotel

class HotelDiffCallback2(
    private val oldList: ArrayList<Hotel>,
    private val newList: List<Hotel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].hotelId == newList[newItemPosition].hotelId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].availability == newList[newItemPosition].availability
                && oldList[oldItemPosition].source == newList[newItemPosition].source
    }
}
