/*
 * Routes a click to one of five actions chosen by kind, casting target to the type that kind
 * expects. A target of the wrong type throws ClassCastException only when the click happens.
 */
package com.cyrara.app.view.auth.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyrara.app.utils.navigateUpOrThrow
import com.cyrara.app.view.home.adapters.FeatureAdsAdapter
import com.cyrara.app.view.hotel.detail.fragments.FacilityDialog
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.skydoves.balloon.Balloon

class TaggedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds above 3, and any negative kind, all fall through to selecting the first rating.
        when (kind) {
            0 -> (target as Admin2FAOtpFragment).verifyOtp()
            1 -> (target as Balloon).dismiss()
            2 -> (target as FeatureAdsAdapter.FeatureAdsViewHolder).onItemClick()
            // Kind 3 navigates up and then dismisses the dialog itself.
            3 -> (target as FacilityDialog).run {
                findNavController().navigateUpOrThrow(requireActivity())
                dismiss()
            }
            else -> (target as PaymentCompletionFragment).selectRatingOne()
        }
    }
}
