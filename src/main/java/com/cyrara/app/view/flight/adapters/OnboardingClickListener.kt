/*
 * Dispatches clicks by type. 0 forwards a discount radio tap to its row, 1 opens HomeActivity from
 * an onboarding fragment, and any other value passes target, as a room view holder, to
 * onFourthButtonClick. target must match the type, or the cast fails on click.
 */
package com.cyrara.app.view.flight.adapters

import android.content.Intent
import android.view.View
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import app.hotel.picker.RoomAdapter

// Shared click listener; [type] selects which action runs on [target].
class OnboardingClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> DiscountAdapter.DiscountViewHolder.performRowClick(target as DiscountAdapter.DiscountViewHolder)
            1 -> {
                val fragment = target as OnboardingFragment
                fragment.startActivity(Intent(fragment.requireContext(), HomeActivity::class.java))
            }
            else -> (target as RoomAdapter.RoomViewHolder).run { onFourthButtonClick(this) }
        }
    }
}
