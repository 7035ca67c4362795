/*
 * Compares an old and a new list of guest reviews for DiffUtil. Two entries count as the same
 * review when both rating and reviewer name match, and as unchanged when reviewer display name and
 * submission date also match. DiffUtil asks the second question only for pairs that pass the
 * first.
 */
package com.cyrara.app.view.hotel.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReview

class HotelGuestReviewDiffCallback(
    private val oldList: ArrayList<HotelGuestReview>,
    private val newList: List<HotelGuestReview>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldList[oldItemPosition].rating ==
                newList[newItemPosition].rating
                &&
                oldList[oldItemPosition].reviewerName ==
                newList[newItemPosition].reviewerName
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldList[oldItemPosition].reviewerDisplayName ==
                newList[newItemPosition].reviewerDisplayName
                &&
                oldList[oldItemPosition].dateSubmitted ==
                newList[newItemPosition].dateSubmitted
    }

}
