/*
 * Implements one click listener shared by several screens: the integer fixed at construction picks
 * a branch, and the target is cast to that branch's type before its handler runs.
 */
package com.cyrara.app.view.auth.fragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.flight.adapters.InsuranceReasonAdapter
import com.cyrara.app.view.hotel.detail.fragments.RoomDetailFragment
import com.cyrara.app.view.my_bookings.adapters.FlightSegmentAdapter
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment
import com.skydoves.balloon.Balloon

/** Routes a click to the handler selected by [action], applied to [target]. */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each cast is unchecked until the click, so a target that does not match its action
        // throws ClassCastException then, not at construction; any action other than 0 to 4 falls
        // to the last branch.
        when (action) {
            0 -> OTPFragment.onSkipClick(target as OTPFragment)
            1 -> InsuranceReasonAdapter.getOnItemClick(target as InsuranceReasonAdapter).invoke()
            2 -> (target as Balloon).z()
            3 -> {
                val fragment = target as RoomDetailFragment
                val controller: NavController = NavHostFragment.findNavController(fragment)
                // requireActivity throws if the fragment is no longer attached to an activity when
                // the click arrives.
                val activity = fragment.requireActivity()
                ViewUtils.handleNavigation(controller, activity)
            }
            4 -> FlightSegmentAdapter.SegmentViewHolder.holderClick(target as FlightSegmentAdapter.SegmentViewHolder)
            else -> HotelPaymentCompletionFragment.onButtonClick(target as HotelPaymentCompletionFragment)
        }
    }
}
