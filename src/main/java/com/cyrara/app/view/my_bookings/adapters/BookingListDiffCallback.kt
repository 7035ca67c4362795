/*
 * Tells DiffUtil how two booking lists line up: rows count as the same booking when their id
 * values match, and as unchanged only when the whole items are equal, so an edited booking is
 * rebound in place.
 */
package com.cyrara.app.view.my_bookings.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cyrara.app.data.models.responses.booking.BookingListResultItem

class BookingListDiffCallback(
    private val oldList: ArrayList<BookingListResultItem>,
    private val newItems: ArrayList<BookingListResultItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldDataPosition: Int, newDataPosition: Int): Boolean {
        return oldList[oldDataPosition].id == newItems[newDataPosition].id
    }

    override fun areContentsTheSame(oldDataPosition: Int, newDataPosition: Int): Boolean {
        return oldList[oldDataPosition] == newItems[newDataPosition]
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

}
