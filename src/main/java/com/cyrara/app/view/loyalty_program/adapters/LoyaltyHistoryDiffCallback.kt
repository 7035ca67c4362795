/*
 * DiffUtil callback that compares two loyalty history lists by index: two rows are the same entry
 * when entryId matches, and unchanged when both id and invoiceId match, so edits to any other
 * field produce no change event.
 */
package com.cyrara.app.view.loyalty_program.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyHistoryItem

/**
 * oldList is read only while calculateDiff runs, so the caller must not change it before the diff
 * is done.
 */
class LoyaltyHistoryDiffCallback(
    private val oldList: ArrayList<LoyaltyHistoryItem>,
    private val newList: List<LoyaltyHistoryItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].entryId == newList[newItemPosition].entryId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].run { id to invoiceId } ==
                newList[newItemPosition].run { id to invoiceId }
    }
}
