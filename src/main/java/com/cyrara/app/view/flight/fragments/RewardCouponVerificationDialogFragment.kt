/*
 * Runs a two-step dialog that checks a reward coupon by one-time code: the user enters a mobile
 * number to request a code, then types a six-character code to confirm it. When the navigation
 * arguments carry a flight result, both requests go through the activity-shared FlightViewModel;
 * otherwise they go through the shared HotelDetailViewModel2. Observers registered in
 * onViewCreated turn each request's DataState into progress, a toast or an inline error, swap the
 * number and code groups, and on success publish the discount before dismissing. Each handler
 * posts null back to its source once it has acted.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.data.models.responses.RewardCouponVerifyOtpResponse
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import app.ui.binding.CouponVerificationBinding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RewardCouponVerificationDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Both view models are shared with the hosting activity through Koin, so the discount and
     * coupon posted here are seen by the screen that opened the dialog.
     */
    private val hotelDetailViewModel by sharedViewModel<HotelDetailViewModel2>()
    private val flightViewModel by sharedStateViewModel<FlightViewModel>()
    private val navArgs: RewardCouponVerificationDialogFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; every handler dereferences it with !!,
     * which is sound only because observers are bound to viewLifecycleOwner.
     */
    private var binding: CouponVerificationBinding? = null
    /**
     * Copied from the navigation arguments in onViewCreated; non-null routes send and verify calls
     * to the flight view model, null routes them to the hotel one.
     */
    private var flightResultsItem: FlightResultsItem? = null
    /**
     * Holds the code typed so far; it is internal, so other classes in the module can read and
     * write it, and onClick verifies only when its length is exactly 6.
     */
    internal var otp: String = ""

    private fun hideProgress() {
        ViewUtils.hide(binding!!.progressBar)
    }

    private fun showProgress() {
        ViewUtils.show(binding!!.progressBar)
    }

    /**
     * Handles the hotel send-code result: on success it moves from the number step to the code
     * step. Posting null afterwards clears the request so a re-attached observer does not replay
     * it.
     */
    private fun handleFlightNumberState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                hideProgress()
                val error = state.error.value
                if (error != null) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                hotelDetailViewModel.fetchDiscountsSendOtpRequest.postValue(null)
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                state.data.consume()
                with(binding!!) {
                    ViewUtils.hide(groupNumber)
                    ViewUtils.show(groupOtp)
                    otpWidget.requestInputFocus()
                    btnAction.text = getString(R.string.confirm)
                    tvMessage.text = getString(R.string.we_ve_sent_you_a_code_please_check_your_messages)
                }
                hotelDetailViewModel.fetchDiscountsSendOtpRequest.postValue(null)
            }
        }
    }

    /**
     * Same step switch as handleFlightNumberState but for the flight send-code result, clearing
     * the flight send LiveData instead.
     */
    private fun handleFlightNumberResendState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                hideProgress()
                val error = state.error.value
                if (error != null) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                flightViewModel.rewardCouponSendOtpLiveData.postValue(null)
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                state.data.consume()
                with(binding!!) {
                    ViewUtils.hide(groupNumber)
                    ViewUtils.show(groupOtp)
                    otpWidget.requestInputFocus()
                    btnAction.text = getString(R.string.confirm)
                    tvMessage.text = getString(R.string.we_ve_sent_you_a_code_please_check_your_messages)
                }
                flightViewModel.rewardCouponSendOtpLiveData.postValue(null)
            }
        }
    }

    /**
     * Handles a flight response whose result already carries a Discount, so it applies the coupon
     * and closes without a separate code step.
     */
    private fun handleFlightDiscountState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                hideProgress()
                val error = state.error.value
                if (error != null) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                flightViewModel.rewardCouponSendOtpLiveDataTwo.postValue(null)
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                // Both casts assume this stream only delivers a RewardCouponVerifyOtpResponse
                // whose result is a Discount; any other type throws ClassCastException.
                val discount = (state.data.consume() as RewardCouponVerifyOtpResponse).result as Discount
                // aggregate null or false selects a coupon; only an explicit true selects a promo.
                // For example, aggregate = null calls selectCoupon.
                if(discount.aggregate != true) {
                    flightViewModel.selectCoupon(discount)
                } else {
                    flightViewModel.selectPromo(discount)
                }
                // Publishes the chosen coupon item and its discount for observers outside the
                // dialog, then clears the request before dismissing.
                flightViewModel.rewardCouponSelected.postValue(navArgs.rewardCouponItem)
                flightViewModel.rewardCouponDiscount.postValue(discount)
                flightViewModel.rewardCouponSendOtpLiveDataTwo.postValue(null)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Hotel counterpart of handleFlightDiscountState: the response data is the Discount itself,
     * stored both as LiveData posts and through the view model setters.
     */
    private fun handleHotelCouponState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                binding!!.run {
                    hideProgress()
                    val error = state.error.value
                    if (error != null) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    hotelDetailViewModel.telenorFetchDiscountsSendOtpRequest.postValue(null)
                }
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                val discount = state.data.consume() as Discount
                hotelDetailViewModel.rewardCouponSelected.postValue(navArgs.rewardCouponItem)
                hotelDetailViewModel.setSelectedRewardCoupon(navArgs.rewardCouponItem)
                hotelDetailViewModel.selectedRewardCouponResult.postValue(discount)
                hotelDetailViewModel.setSelectedRewardCouponResult(discount)
                hotelDetailViewModel.telenorFetchDiscountsSendOtpRequest.postValue(null)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Handles the flight code-verification result. Errors are shown inline in place of the resend
     * prompt instead of as a toast, so the user stays on the code step.
     */
    private fun handleFlightOtpErrorState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                binding!!.run {
                    hideProgress()
                    val error = state.error.value
                    if (error != null) binding!!.tvErrorMessage.text = error
                    ViewUtils.hide(tvDidntGetACode)
                    ViewUtils.hide(tvClickToResend)
                    ViewUtils.show(tvErrorMessage)
                    // The label changes only when the message differs from this literal; for that
                    // literal the button keeps its confirm label so another code can be tried,
                    // while any other error turns it into the restart label handled in onClick.
                    if (binding!!.tvErrorMessage.text != "OTP is not valid") {
                        btnAction.text = getString(R.string.ok_4)
                    }
                    flightViewModel.rewardCouponVerifyLiveData.postValue(null)
                }
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                // Success path matches handleFlightDiscountState: cast, choose coupon or promo by
                // aggregate, publish and dismiss.
                val discount = (state.data.consume() as RewardCouponVerifyOtpResponse).result as Discount
                if(discount.aggregate != true) {
                    flightViewModel.selectCoupon(discount)
                } else {
                    flightViewModel.selectPromo(discount)
                }
                flightViewModel.rewardCouponSelected.postValue(navArgs.rewardCouponItem)
                flightViewModel.rewardCouponDiscount.postValue(discount)
                flightViewModel.rewardCouponVerifyLiveData.postValue(null)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Hotel counterpart of handleFlightOtpErrorState, using the same literal comparison to decide
     * whether the button switches to the restart label.
     */
    private fun handleHotelOtpErrorState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                showProgress()
            } else if (state.error != null) {
                binding!!.run {
                    hideProgress()
                    val error = state.error.value
                    if (error != null) binding!!.tvErrorMessage.text = error
                    ViewUtils.hide(tvDidntGetACode)
                    ViewUtils.hide(tvClickToResend)
                    ViewUtils.show(tvErrorMessage)
                    if (binding!!.tvErrorMessage.text != "OTP is not valid") {
                        btnAction.text = getString(R.string.ok_4)
                    }
                    hotelDetailViewModel.fetchDiscountsVerifyOtpRequest.postValue(null)
                }
            } else if (state.data != null && !state.data.isConsumed) {
                hideProgress()
                // Unlike the flight path, hotel verify data is cast straight to Discount without a
                // response wrapper.
                val discount = state.data.consume() as Discount
                hotelDetailViewModel.rewardCouponSelected.postValue(navArgs.rewardCouponItem)
                hotelDetailViewModel.setSelectedRewardCoupon(navArgs.rewardCouponItem)
                hotelDetailViewModel.selectedRewardCouponResult.postValue(discount)
                hotelDetailViewModel.setSelectedRewardCouponResult(discount)
                hotelDetailViewModel.fetchDiscountsVerifyOtpRequest.postValue(null)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Dispatches by view id for the four listeners set in onViewCreated; any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        binding!!.run {
            // Continue and resend share one path, so resend requests a new code for whatever
            // number is currently in the field.
            if (viewId == btnContinue.id || viewId == tvClickToResend.id) {
                val mobile = etMobile.text.toString()
                // An empty number is ignored silently, and in region BD a number shorter than 10
                // characters is ignored too: "0171234567" (10) is sent, "017123456" (9) is not.
                if (mobile.isNotEmpty()) {
                    if (PrefManager.getRegion() == Region.BD && mobile.length < 10) return
                    if (flightResultsItem != null) {
                        flightViewModel.sendRewardCouponOtp(
                            mobile,
                            navArgs.rewardCouponItem.type.toString(),
                            flightResultsItem!!
                        )
                    } else {
                        hotelDetailViewModel.sendRewardOtpCode(
                            mobile,
                            navArgs.rewardCouponItem.type.toString()
                        )
                    }
                }
            } else if (viewId == btnAction.id) {
                // The button label doubles as state: the restart label, set by an error handler,
                // resets the dialog to the number step and clears the field, the code widget and
                // otp.
                if (btnAction.text == getString(R.string.ok_4)) {
                    groupNumber.visibility = View.VISIBLE
                    groupOtp.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    etMobile.text?.clear()
                    otpWidget.setOtp("")
                    otp = ""
                } else {
                    val mobile = etMobile.text.toString()
                    // Anything but a six-character code is ignored without feedback; the same
                    // mobile text used to request the code is sent along with it.
                    if (otp.length == 6) {
                        if (flightResultsItem != null) {
                            flightViewModel.verifyRewardCouponOtp(
                                mobile,
                                otp,
                                navArgs.rewardCouponItem.type.toString(),
                                flightResultsItem!!
                            )
                        } else {
                            hotelDetailViewModel.verifyRewardOtpCode(
                                mobile,
                                otp,
                                navArgs.rewardCouponItem.type.toString()
                            )
                        }
                    }
                }
            } else if (viewId == btnBack.id) {
                // The back button is the only way to close the dialog before success, since
                // onStart makes it non-cancelable.
                ViewUtils.navigateBack(findNavController(), requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every required child view by id; a missing one fails with its resource name.
        val view = inflater.inflate(R.layout.fragment_reward_coupon_verification_dialog, container, false)
        // Each lookup throws through missingViewException if the layout lacks that id, so a layout
        // change fails at inflation rather than later in a handler.
        val btnAction = ViewBindings.findChildViewById<Button>(view, R.id.btnAction)
            ?: throw missingViewException(view, R.id.btnAction)
        val btnContinue = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
            ?: throw missingViewException(view, R.id.btnContinue)
        val etMobile = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etMobile)
            ?: throw missingViewException(view, R.id.etMobile)
        val groupNumber = ViewBindings.findChildViewById<Group>(view, R.id.groupNumber)
            ?: throw missingViewException(view, R.id.groupNumber)
        val groupOtp = ViewBindings.findChildViewById<Group>(view, R.id.groupOtp)
            ?: throw missingViewException(view, R.id.groupOtp)
        val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.closeButton_04fc)
            ?: throw missingViewException(view, R.id.closeButton_04fc)
        val otpWidget = ViewBindings.findChildViewById<OtpTextWidget>(view, R.id.otpInput)
            ?: throw missingViewException(view, R.id.otpInput)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_06d9)
            ?: throw missingViewException(view, R.id.progressBar_06d9)
        val tvClickToResend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvClickToResend)
            ?: throw missingViewException(view, R.id.tvClickToResend)
        val tvDidntGetACode = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDidntGetACode)
            ?: throw missingViewException(view, R.id.tvDidntGetACode)
        val tvErrorMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvErrorMessage)
            ?: throw missingViewException(view, R.id.tvErrorMessage)
        val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
            ?: throw missingViewException(view, R.id.subtitle)
        // Argument order must match the binding constructor's parameter order, since views of the
        // same type such as the two groups would otherwise be swapped silently.
        binding = CouponVerificationBinding(
            view as ConstraintLayout,
            btnAction,
            btnContinue,
            etMobile,
            groupNumber,
            groupOtp,
            btnBack,
            otpWidget,
            progressBar,
            tvClickToResend,
            tvDidntGetACode,
            tvErrorMessage,
            tvMessage
        )
        return binding!!.root
    }

    /**
     * Builds the exception with the resource name of the id, such as the full package-qualified
     * name, so the failure names the missing view.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window spans the full width and sizes its height to the content.
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Non-cancelable means back presses and outside touches do not close it; only btnBack or a
        // successful result does.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any click can arrive, since onClick reads it to pick the flight or
        // hotel path.
        flightResultsItem = navArgs.flightResultItem
        binding!!.run {

            btnContinue.setOnClickListener(this@RewardCouponVerificationDialogFragment)
            btnAction.setOnClickListener(this@RewardCouponVerificationDialogFragment)
            btnBack.setOnClickListener(this@RewardCouponVerificationDialogFragment)
            tvClickToResend.setOnClickListener(this@RewardCouponVerificationDialogFragment)
            otpWidget.requestInputFocus()
            // The OTP listener gets the binding and this fragment, letting it update otp and the
            // views as digits are entered.
            otpWidget.setCallback(RewardCouponOtpListener(this, this@RewardCouponVerificationDialogFragment))
            etMobile.addTextChangedListener(PhoneNumberTextWatcher(this))
            // In region PK the number step uses different prompt, hint and button texts; other
            // regions keep the layout defaults.
            if(PrefManager.getRegion() == Region.PK) {
                tvMessage.text = getString(R.string.enter_your_easypaisa_mobile_number)
                etMobile.hint = getString(R.string.easypaisa_mobile_number)
                btnContinue.text = getString(R.string.get_otp)
            }
            // Registers all six result observers; flight send, verify and discount results go to
            // the flight handlers, the three hotel streams to the hotel handlers, each scoped to
            // the view lifecycle.
            flightViewModel.rewardCouponSendTransform.observe(viewLifecycleOwner) { handleFlightNumberResendState(it) }
            flightViewModel.rewardCouponVerifyTransform.observe(viewLifecycleOwner) { handleFlightOtpErrorState(it) }
            flightViewModel.rewardCouponSendOtpTransformTwo.observe(viewLifecycleOwner) { handleFlightDiscountState(it) }
            hotelDetailViewModel.telenorDiscountsSendOtpResult.observe(viewLifecycleOwner) { handleHotelCouponState(it) }
            hotelDetailViewModel.discountsVerifyOtpResult.observe(viewLifecycleOwner) { handleHotelOtpErrorState(it) }
            hotelDetailViewModel.discountsSendOtpResult.observe(viewLifecycleOwner) { handleFlightNumberState(it) }
        }
    }
}
