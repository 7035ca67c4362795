/*
 * Tells DiffUtil how to match hotel rows between an old list and a new list. Rows count as the
 * same item when their hotelId matches. Their content counts as unchanged when both availability
 * and source are equal.
 */
package com.cyrara.app.view.hotel.search.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cyrara.app.data.models.responses.hotel.Hotel

class HotelDiffCallback(
    private val oldList: ArrayList<Hotel>,
    private val newList: List<Hotel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldHotel = oldList[oldItemPosition]
        val newHotel = newList[newItemPosition]
        // Changes to any other hotel field are not reported here, so a row whose other data
        // changed may not be rebound.
        return oldHotel.availability == newHotel.availability && oldHotel.source == newHotel.source
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].hotelId == newList[newItemPosition].hotelId
    }

}
