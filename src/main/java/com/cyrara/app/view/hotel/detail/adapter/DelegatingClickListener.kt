package com.cyrara.app.view.hotel.detail.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hotel.picker.RoomAdapter
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment

/**
 * Dispatches a click to one of several unrelated targets by type; target must be the exact class
 * that type expects, otherwise the cast throws ClassCastException.
 */
class DelegatingClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any type other than 0, 1 or 2 goes to the RoomAdapter handler.
        when (type) {
            RoomSelectionAdapter.HotelClickTypes.CANCEL_ROOM_TYPE -> {
                val holder = target as RoomSelectionAdapter.RoomLabelViewHolder
                // Ignores clicks while the holder has no position, e.g. during a removal
                // animation.
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    holder.listener.onRoomRemoved(holder.absoluteAdapterPosition)
                }
            }

            1 -> {
                val fragment = target as OnboardingFragment
                val intent = Intent(fragment.requireContext(), AuthActivity::class.java)
                intent.putExtra("Source", "OnboardingFragment")
                fragment.startActivity(intent)
            }

            2 -> {
                target as HotelPaymentCompletionFragment
                HotelPaymentCompletionFragment.handleReaction5(target)
            }

            else -> RoomAdapter.RoomViewHolder.onThirdButtonClick(target as RoomAdapter.RoomViewHolder)
        }
    }

}
