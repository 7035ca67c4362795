/*
 * Routes a click to one of two actions chosen by an integer set at construction: removing a room
 * through the view holder's listener, or opening the sign-in activity from a fragment. The target
 * is cast to the type that action needs, so a target of the wrong type throws ClassCastException
 * when clicked, and any other type value does nothing.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.auth.AuthActivity
import androidx.fragment.app.Fragment

/**
 * Dispatches a click by type: 0, a room label's cancel (target its view holder); 1, the
 * onboarding screen's sign-in link (target the fragment).
 */
class DelegatingClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            RoomSelectionAdapter.HotelClickTypes.CANCEL_ROOM_TYPE -> {
                val holder = target as RoomSelectionAdapter.RoomLabelViewHolder
                // The position is NO_POSITION when the holder is not tied to an adapter item, and
                // the click is then ignored.
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    holder.listener.onRoomRemoved(holder.absoluteAdapterPosition)
                }
            }

            1 -> {
                val fragment = target as Fragment
                val intent = Intent(fragment.requireContext(), AuthActivity::class.java)
                intent.putExtra("Source", "OnboardingFragment")
                fragment.startActivity(intent)
            }
        }
    }

}
