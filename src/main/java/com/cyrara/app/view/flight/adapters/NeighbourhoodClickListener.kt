/*
 * Handles clicks for two unrelated lists. The constructor used fixes kind and decides what the
 * three untyped fields hold. For kind 0 they are a coupon item, its RewardCouponAdapter and the
 * coupon to report. For kind 1 they are a NeighbourhoodAdapter, one of its rows and the
 * TagToggleListener to notify.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.hotel.search.adapters.NeighbourhoodAdapter
import com.cyrara.app.view.hotel.search.adapters.TagToggleListener

class NeighbourhoodClickListener : View.OnClickListener {

    val kind: Int
    val owner: Any
    val listener: Any
    val selectedCoupon: Any

    constructor(couponItem: RewardCouponItem, adapter: RewardCouponAdapter, coupon: RewardCouponItem) {
        kind = 0
        owner = couponItem
        listener = adapter
        selectedCoupon = coupon
    }

    constructor(
        adapter: NeighbourhoodAdapter,
        holder: NeighbourhoodAdapter.NeighbourhoodViewHolder,
        callback: TagToggleListener
    ) {
        kind = 1
        owner = adapter
        listener = holder
        selectedCoupon = callback
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val item = owner as RewardCouponItem
                val adapter = listener as RewardCouponAdapter
                val selectedCoupon = selectedCoupon as RewardCouponItem
                // A tap on an already-selected item does nothing. Otherwise the adapter receives
                // selectedCoupon, which is the third constructor argument rather than the item.
                if (!item.isSelected) {
                    adapter.onCouponClick(selectedCoupon)
                }
            }

            else -> {
                val adapter = owner as NeighbourhoodAdapter
                val holder = listener as NeighbourhoodAdapter.NeighbourhoodViewHolder
                val callback = selectedCoupon as TagToggleListener
                // getOrNull turns a missing position (NO_POSITION, -1) into null, which skips the
                // update and the callback. The row is still refreshed.
                val tag = adapter.neighbourhoodList.getOrNull(holder.bindingAdapterPosition)
                // Membership is read before updateSelection runs, so the reported state is the
                // opposite of the list's contents at the moment of the tap.
                val previouslySelected =
                    adapter.selectedNeighbourhoodList.any { it == tag }
                val isSelected = !previouslySelected
                // Toggle the tapped neighbourhood and report its new state
                tag?.let {
                    ViewUtils.updateSelection(it, adapter.selectedNeighbourhoodList)
                    callback.onTagToggled(it, isSelected)
                }
                adapter.notifyItemChanged(holder.layoutPosition)
            }
        }
    }
}
