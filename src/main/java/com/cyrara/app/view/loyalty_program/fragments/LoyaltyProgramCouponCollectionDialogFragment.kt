/*
 * A dialog that shows a reward's name and point cost from its navigation arguments and redeems the
 * reward through the shared LoyaltyViewModel. The collect button only hands a RedeemPointBody to
 * the view model. The outcome comes back through redeemResult, which observeRedeemState subscribes
 * to each time the InternetMonitor emits. renderRedeemState shows progress and, on success or
 * error, consumes the single-use result, clearing the request on error and when the view is
 * destroyed.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.view.base.BaseDialogFragment
import com.segment.analytics.Properties
import loyalty.LoyaltyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks the user to spend points on the chosen reward and redeems them. On success the shared
 * redeemLoading flag is raised, so the balance and the rewards list fetch again.
 */
class LoyaltyProgramCouponCollectionDialogFragment : BaseDialogFragment() {

    private val args: LoyaltyProgramCouponCollectionDialogFragmentArgs by navArgs()
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so the flag and the
     * request set here are seen by the other screens of that activity.
     */
    private val viewModel: LoyaltyViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()

    private lateinit var collectButton: MaterialButton
    private lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_loyalty_coupon_collection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.couponName).text = args.couponName
        // The template is filled with the points, the currency and the redeem amount, in that
        // order.
        view.findViewById<TextView>(R.id.couponDetail).text =
            getString(R.string.loyalty_collect_coupon_detail, args.pointAmount, args.currency, args.redeemAmount)
        collectButton = view.findViewById(R.id.collectButton)
        progress = view.findViewById(R.id.collectProgress)
        collectButton.setOnClickListener {
            viewModel.setRedeemBody(RedeemPointBody(args.templateId))
        }
        view.findViewById<View>(R.id.cancelButton).setOnClickListener {
            // The close is recorded with the coupon name and "cancel" before the dialog is
            // dismissed.
            AnalyticsTracker.trackClubLimitlessPopupClosed(args.couponName, "cancel", Properties())
            dismiss()
        }
        // redeemResult is watched only after the monitor's first emission, and each later emission
        // subscribes again through observeRedeemState.
        internetMonitor.observe(viewLifecycleOwner, Observer { observeRedeemState(this) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the finished (or abandoned) request, so the next dialog starts clean.
        viewModel.clearRedeemBody()
    }

    private fun renderRedeemState(state: DataState?) {
        state ?: return
        // The button stays disabled while the request is in progress, so a second tap cannot set
        // another body mid-request.
        progress.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        collectButton.isEnabled = !state.isInProgress
        // Each branch acts only when consume() returns non-null; the success branch shows the
        // message and dismisses, while the error branch clears the body and shows the error.
        state.data?.consume()?.let {
            viewModel.redeemLoading.value = true
            showMessage(requireContext(), getString(R.string.loyalty_coupon_collected, args.couponName))
            dismiss()
        }
        state.error?.consume()?.let { error ->
            viewModel.clearRedeemBody()
            preferencesHelper.showAuthError(requireContext(), error, false)
        }
    }

    companion object {
        /** Called on each connectivity change: follows the redeem request the collect button starts. */
        fun observeRedeemState(fragment: LoyaltyProgramCouponCollectionDialogFragment) {
            // Old observers are removed first; without this, each connectivity change would add
            // one more observer and the same state would be rendered several times.
            fragment.viewModel.redeemResult.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.redeemResult.observe(fragment.viewLifecycleOwner, Observer { fragment.renderRedeemState(it) })
        }
    }
}
