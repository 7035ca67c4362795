/*
 * Runs the card payment step for hotel and bus bookings: the user types a six-digit card BIN into
 * an OTP-style input, the fragment asks the shared PaymentViewModel to validate it, and the Next
 * button submits a TransactionBody whose result leads on to a web payment screen. Footer prices
 * are recomputed from the view model's discounts and insurance options, plus either hotel rate
 * options through RateCalculator or bus seats through FareCalculator. setupViews is reached only
 * through the isSubmitting observer. It re-binds click listeners on every call but registers
 * LiveData observers once per view, tracked by observersRegistered. All booking state lives in the
 * activity-scoped view model, and the fragment keeps only the typed BIN, the last applied discount
 * and the binding.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.ui.binding.OtpScreenBinding
import extensions.findNavControllerOrNull
import fare.FareCalculator
import app.view.handlers.DialogClickListener
import app.util2.AppUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator
import tooltip.BalloonDismissListener
import views.ViewPositions

/**
 * Acts as its own View.OnClickListener, so every view wired in setupViews reaches onClick, which
 * picks the action by comparing view ids with the current binding.
 */
class HotelCardPaymentFragment : BaseFragment(), View.OnClickListener {

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so discounts, rates, seats and
     * transaction state are shared with the other screens of that activity and outlive this
     * fragment's view.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    /**
     * Holds the last non-null discount delivered by secondDiscountLiveData, so onDiscountApplied
     * can tell a discount that was removed from one that was never set.
     */
    private var appliedDiscount: Discount? = null

    /**
     * BIN digits typed so far. onResume writes them back into the OTP view, the confirm button
     * parses them with toInt, and onBinValidated only proceeds when the string is exactly six
     * characters long.
     */
    internal var binNumber = ""

    /**
     * Non-null only between onCreateView and onDestroyView. The many !! uses below assume they run
     * inside that window, while onSubmittingChanged checks for null instead.
     */
    var binding: OtpScreenBinding? = null

    /**
     * Lets setupViews, which may run many times per view, register observers and the back callback
     * only once. onDestroyView resets it so a recreated view registers them again.
     */
    private var observersRegistered = false


    override fun onClick(view: View) {
        binding!!.let {
            when (view.id) {
                it.closeButton.id -> {
                    // Close does nothing while a transaction is in flight. Otherwise the pending
                    // card transaction is cleared before navigating up, so it is not left in the
                    // shared view model.
                    if (!viewModel.isProcessing) {
                        viewModel.clearCardTransaction()
                        findNavControllerOrNull()?.let { navController ->
                            ViewUtils.navigateUp(navController, requireActivity())
                        }
                    }
                }

                it.titleText.id -> {
                    // The tooltip is bound to the title's lifecycle owner so it is dismissed with
                    // it. Its message text is set after showAlignBottom, directly on the balloon's
                    // content view.
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.layout_bin_info_tooltip)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.white)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewPositions.findLifecycleOwner(it.titleText))
                        setOnBalloonDismissListener(BalloonDismissListener())
                    }.build()
                    balloon.showAlignBottom(it.titleText)
                    balloon.getContentView().findViewById<TextView>(R.id.tv_tooltip_message).text =
                        getString(R.string.hotel_card_payment_info)
                }

                it.confirmButton.id -> {
                    // A stored auth header equal to the bare "Token " prefix counts as logged out,
                    // so the user gets an auth error and no payment action runs.
                    if (PrefManager.getAuthHeader() == "Token ") {
                        networkHelper.showAuthError(
                            requireContext(),
                            "Login and try again", false
                        )
                    } else if (!viewModel.isProcessing) {
                        // The confirm button works as a toggle keyed on its label. When it reads
                        // R.string.change, the BIN is sent for validation and the label switches
                        // to R.string.checking. With any other label, the typed BIN is wiped and
                        // Next is disabled, so the user types the card number again.
                        if (it.confirmButton.text == resources.getString(R.string.change)) {
                            it.confirmButton.text = resources.getString(R.string.checking)
                            // toInt drops leading zeros, so a BIN typed as "012345" is sent as
                            // 12345. Six digits always fit in an Int.
                            viewModel.requestBinValidation(binNumber.toInt())
                        } else {
                            binNumber = ""
                            it.otpView.setOtp("")
                            // Next is disabled in three ways (not clickable, not enabled, half
                            // alpha), matching the reset in setupViews.
                            it.footerBinding.statusBinding.btnNext.isClickable = false
                            it.footerBinding.statusBinding.btnNext.isEnabled = false
                            it.footerBinding.statusBinding.btnNext.alpha = 0.5f
                        }
                    }
                }

                // Opens the booking summary with hasSelectedBooking true. A tap on the footer root
                // is forwarded here below, while the header opens the summary with false.
                it.footerBinding.statusBinding.divider.id -> {
                    navigateToSummary(true)

                }

                it.footerBinding.statusBinding.root.id -> it.footerBinding.statusBinding.divider.performClick()

                // Next first reports a payment-initiated analytics event and then submits the card
                // transaction. Both steps are skipped while isProcessing is set by
                // onTransactionResult.
                it.footerBinding.statusBinding.btnNext.id -> {
                    if (!viewModel.isProcessing) {
                        // The payment continues in a web view, so it cannot proceed while the web view client is unavailable.
                        runCatching { CookieManager.getInstance() }.onSuccess {
                            // customerPayable is worked out exactly like payableAmount below. For
                            // hotels it uses skipTaxAndPubFare = false, unlike the footer total,
                            // which passes true, so the tracked amount can differ from the figure
                            // shown. 1.265f is used whenever convenienceCharge is null.
                            Properties().putValue(
                                "hotDealName",
                                viewModel.secondDiscount.value?.couponCode ?: ""
                            ).putValue(
                                "searchId", if (isBusFlow()) ""
                                else viewModel.hotelDetail?.searchId ?: ""
                            ).putValue(
                                "couponName",
                                viewModel.firstDiscount.value?.couponCode ?: ""
                            ).putValue(
                                "customerPayable",
                                when (viewModel.serviceType) {
                                    // Matching on serviceType is case-sensitive here, unlike
                                    // isBusFlow. Any serviceType other than the hotel class name
                                    // or "bus" reports 0.
                                    HotelDetailActivity.className -> {
                                        RateCalculator.calculatePayableAmount(
                                            viewModel.secondDiscountLiveData.value,
                                            viewModel.firstDiscountLiveData.value,
                                            viewModel.rateOptions,
                                            skipTaxAndPubFare = false,
                                            PrefManager.getHotelSource(),
                                            viewModel.insuranceOptions.value,
                                            viewModel.convenienceCharge ?: 1.265f,
                                            viewModel.convenienceFee
                                        ).toInt()
                                    }

                                    "bus" -> {
                                        // toInt truncates the Float total toward zero, so 1234.9
                                        // becomes 1234.
                                        FareCalculator.calculateTotal(
                                            viewModel.selectedSeats.value,
                                            viewModel.secondDiscountLiveData.value,
                                            viewModel.firstDiscountLiveData.value,
                                            viewModel.insuranceOptions.value
                                        ).toInt()
                                    }

                                    else -> 0
                                }
                            ).putValue(
                                "paymentMethod",
                                "Cards"
                            ).putValue(
                                "productSubCategory",
                                if (isBusFlow()) "" else RateCalculator.getRoomTypeLabel(
                                    PrefManager.getHotelSource()
                                )
                            ).putValue(
                                "productCategory",
                                if (isBusFlow()) "Bus" else "Hotel"
                            ).putValue(
                                "binNumber",
                                binNumber
                            ).also(
                                AnalyticsTracker::trackPaymentInitiated
                            )

                            // Recomputed rather than reused from the analytics block, from the
                            // same inputs, so it equals customerPayable unless a view model value
                            // changes in between.
                            val payableAmount = when (viewModel.serviceType) {
                                HotelDetailActivity.className -> {
                                    RateCalculator.calculatePayableAmount(
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.rateOptions,
                                        skipTaxAndPubFare = false,
                                        PrefManager.getHotelSource(),
                                        viewModel.insuranceOptions.value,
                                        viewModel.convenienceCharge ?: 1.265f,
                                        viewModel.convenienceFee
                                    ).toInt()
                                }

                                "bus" -> {
                                    FareCalculator.calculateTotal(
                                        viewModel.selectedSeats.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.insuranceOptions.value
                                    ).toInt()
                                }

                                else -> 0
                            }

                            // For hotels, the invoice comes from hotelBookingResult and is null if
                            // no booking result is stored. For buses, it is the order id. For any
                            // other serviceType, it is an empty string.
                            val invoiceId = when (viewModel.serviceType) {
                                HotelDetailActivity.className -> {
                                    viewModel.hotelBookingResult?.invoiceId
                                }

                                "bus" ->
                                    viewModel.orderId

                                else -> ""
                            }
                            // Initiating Transaction
                            TransactionBody(
                                amount = payableAmount,
                                binNumber = binNumber,
                                invoice = invoiceId,
                                paymentMethod = "CARDS",
                                trxType = "BOOKING_PAYMENT",
                                currencyCode = viewModel.resolveCurrency()
                            ).also(viewModel::submitCardTransaction)
                        }.onFailure {
                            // Shown only when CookieManager.getInstance throws. The user is told
                            // the web view client is needed and can either continue through
                            // DialogClickListener or dismiss.
                            AlertDialog.Builder(requireContext()).apply {
                                setCancelable(false)
                                setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                                setCancelable(true)
                                setPositiveButton(
                                    "OK",
                                    DialogClickListener(this@HotelCardPaymentFragment, 1)
                                )
                                setNegativeButton("NO", HotelCardPaymentDismissListener())
                                create().apply {
                                    setTitle("TripNest")
                                    show()
                                    // Button colours are set after show(), because AlertDialog
                                    // only returns its buttons once the dialog has been shown.
                                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                        ContextCompat.getColor(
                                            requireActivity().applicationContext, R.color.Citrus
                                        )
                                    )
                                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                        ContextCompat.getColor(
                                            requireActivity().applicationContext, R.color.Citrus
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // The header opens the same summary as the footer, but with hasSelectedBooking
                // false.
                it.headerBinding.root.id -> navigateToSummary(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = OtpScreenBinding.inflate(inflater, container)
        // Insets are applied to the root right after inflation, before the view is returned.
        ViewUtils.applyInsets(binding!!.root, requireActivity())

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resolves the shared view model
        viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the null checks in onSubmittingChanged work
        // after the view is gone.
        binding = null
        // Reset so the next view's setupViews registers fresh observers, since the ones tied to
        // this viewLifecycleOwner end with it.
        observersRegistered = false
        // The binValidationResult observer is also removed explicitly. The other observers are
        // removed when the view lifecycle reaches DESTROYED.
        viewModel.binValidationResult.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Puts the kept BIN back into the OTP view, for example after returning from the web
        // payment or the summary.
        binding!!.otpView.setOtp(binNumber)
        // Every resume sends an invoice update with the current payable amount, and the reply is
        // checked in onInvoiceUpdated.
        updateConvenienceCharge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The three keys saved here are read back in onViewCreated when the fragment is recreated.
        outState.putSerializable("convenienceChargeList", viewModel.convenienceCharges)
        outState.putSerializable(
            "selectedPaymentOptionForValidation", viewModel.selectedPaymentOption
        )
        outState.putSerializable(
            "selectedPaymentOption", viewModel.paymentOption
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring only happens on recreation. A missing charge list becomes empty, the
        // validation option may stay null, and the selected option falls back to card.
        savedInstanceState?.also {
            viewModel.convenienceCharges = (
                it.getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem>
                    ?: ArrayList()
            )
            viewModel.selectedPaymentOption =
                it.getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            viewModel.selectPaymentOption(
                it.getSerializable("selectedPaymentOption") as? PaymentOption
                    ?: PaymentOption.PAYMENT_OPTION_CARD
            )

        }
        // This observer is the only path into setupViews. A value of false or null builds the
        // screen, and true shows the progress bar.
        viewModel.isSubmitting.observe(viewLifecycleOwner) { onSubmittingChanged(it) }
    }

    private fun onSubmittingChanged(isSubmitting: Boolean?) {
        // Null and false are handled the same way: the progress bar is hidden and setupViews runs
        // again, provided the view still exists.
        isSubmitting?.let { submitting ->
            if (submitting) {
                binding?.progressBar?.let { ViewUtils.show(it) }
            } else {
                binding?.progressBar?.let { ViewUtils.hide(it) }
                if (binding != null) setupViews()
                Unit
            }
        } ?: run {
            binding?.progressBar?.let { ViewUtils.hide(it) }
            if (binding != null) setupViews()
        }
    }

    private fun onLoadingStateChanged(isLoading: Boolean?) {
        // isLoading is reset to false before the click, so one true value triggers only one
        // simulated confirm tap. With the label at R.string.change, that tap requests BIN
        // validation.
        if (isLoading == true) {
            viewModel.isLoading.value = false
            binding!!.confirmButton.performClick()
        }
    }

    private fun onDiscountApplied(discount: Discount?) {
        // LiveData hands the current value to a new observer, so this also runs at registration. A
        // null seen first, with appliedDiscount also null, shows no toast.
        if (discount != null) {
            appliedDiscount = discount
            showToast(requireContext(), "Discount ${discount.couponCode} applied")
        } else if (appliedDiscount != null) {
            showToast(requireContext(), "${appliedDiscount?.couponCode} was not applicable")
            appliedDiscount = null
        }
    }

    private fun onDiscountListChanged(state: DataState?) {
        val data = state?.data
        // Each list is handled once: consumed data is skipped, so a redelivery after a
        // configuration change does not re-run the merge.
        if (data != null && !data.isConsumed) {
            val list = data.consume() as List<Discount>
            val discount = viewModel.secondDiscountLiveData.value
            // The selected second discount is dropped when the fresh list no longer contains it,
            // unless it is a coupon. Coupons are kept even if absent from the list.
            if (discount != null && !list.contains(discount) && !discount.isCoupon) {
                viewModel.secondDiscountLiveData.value = null
            }
            viewModel.mergeAppliedDiscounts(list as ArrayList<Discount>)
        }
    }

    /**
     * The branches are checked in order: in-progress, then data, then error. An error only counts
     * when there is no data and it has not been consumed.
     */
    fun onBinValidated(state: DataState?) {
        if (state == null) return
        binding!!.let {
            val data = state.data
            val error = state.error
            when {
                state.isInProgress -> {
                    ViewUtils.setButtonEnabled(it.confirmButton, false)
                    ViewUtils.setButtonEnabled(it.footerBinding.statusBinding.btnNext, false)
                    // The label becomes the literal "Change" while the request is pending, with
                    // both buttons disabled until a result or error arrives.
                    it.confirmButton.text = "Change"
                }

                data != null -> {
                    if (!data.isConsumed) {
                        // Navigation to the card option screen needs a BIN of exactly six
                        // characters. A shorter one, for example after the user deleted a digit
                        // while waiting, only disables Next.
                        if (binNumber.length == 6) {
                            ViewUtils.setButtonEnabled(it.confirmButton, true)
                            ViewUtils.setButtonEnabled(it.footerBinding.statusBinding.btnNext, true)
                            val result = data.consume() as BinValidationResult
                            findNavControllerOrNull()?.navigate(
                                AppNavActions.paymentOptionAction(
                                    PaymentOption.PAYMENT_OPTION_CARD, result, true
                                )
                            )
                        } else {
                            it.footerBinding.statusBinding.btnNext.isEnabled = false
                        }
                        // The request is cleared whether or not navigation happened, so the same
                        // validation is not treated as pending again.
                        viewModel.binValidationRequest.value = null
                    }
                }

                error != null && !error.isConsumed -> {
                    viewModel.binValidationRequest.value = null
                    error.consume()
                    // After a failure, the label is restored to R.string.change and confirm is
                    // re-enabled, so the next tap retries validation.
                    showToast(requireContext(), "Something went wrong! Please, try again")
                    it.confirmButton.text = getString(R.string.change)
                    ViewUtils.setButtonEnabled(it.confirmButton, true)
                }
            }
        }
    }

    private fun onInvoiceUpdated(state: DataState?) {
        // Returns early when there is no state, no data, or consume yields null. Otherwise the
        // payload is treated as an InvoiceUpadetResult.
        val payload = state?.data?.consume() ?: return
        val result = payload as InvoiceUpadetResult
        // The server amount is parsed as a Float and truncated: "1500.75" becomes 1500, and a
        // missing amount counts as 0.
        val totalAmount = (result.payableAmount ?: "0").toFloat().toInt()
        val payableAmount = if (isBusFlow()) {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        } else {
            // For hotels, this uses the same skipTaxAndPubFare = false inputs as
            // updateConvenienceCharge, so the two sides compare like for like.
            RateCalculator.calculatePayableAmount(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                false,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            )
        }
        // The discounts are only checked when the server total is larger than the local figure,
        // for example server 1500 against local 1450.5.
        if (totalAmount > payableAmount) {
            // The elvis means this block runs only when the server returned no discount and a
            // second discount is selected locally. That discount is then dropped, and a fresh
            // invoice update is sent.
            result.discount ?: viewModel.secondDiscountLiveData.value?.let { discount ->
                showToast(
                    requireContext(),
                    "Discount ${discount.couponCode} is not applicable, try another"
                )
                viewModel.secondDiscountLiveData.value = null
                updateConvenienceCharge()
            }
            // The same check applies to the first discount, keyed on aggregatedDiscount. Clearing
            // it also fires the firstDiscountLiveData observer, which refreshes the prices.
            if (result.aggregatedDiscount == null) {
                viewModel.firstDiscountLiveData.value?.let { coupon ->
                    showToast(
                        requireContext(),
                        "Coupon ${coupon.couponCode} is not applicable, try another"
                    )
                    viewModel.firstDiscountLiveData.value = null
                    updateConvenienceCharge()
                }
            }
        }
    }

    private fun updateCouponInfo() {
        // Shows the first discount's description when it has one. Otherwise both subtitleText and
        // messageText are hidden, and messageText also carries the agreement text.
        viewModel.firstDiscountLiveData.value.takeIf { discount ->
            !(discount == null || discount.discountDescription.isNullOrEmpty())
        }?.run {
            showDiscountText(discount = this)
        } ?: ViewUtils.setVisibility(
            listOf(
                binding!!.subtitleText, binding!!.messageText
            ),
            View.GONE
        )
    }

    private fun updateDiscountInfo() {
        // The second discount's description takes precedence. The first discount is only
        // considered when the second is absent or has no description.
        viewModel.secondDiscountLiveData.value.takeIf { discount ->
            !(discount == null
                    || discount.discountDescription.isNullOrEmpty())
        }?.run {
            showDiscountText(discount = this)
        } ?: updateCouponInfo()
    }

    private fun showDiscountText(discount: Discount) {
        binding!!.let {
            // Both views are made visible together, but only the subtitle gets the description.
            // messageText keeps whatever text setupViews put there.
            ViewUtils.setVisibility(
                listOf(it.subtitleText, it.messageText), View.VISIBLE
            )
            it.subtitleText.text = discount.discountDescription
        }
    }

    private fun updateHotelPriceSummary() {
        binding!!.let { binding ->
            binding.footerBinding.statusBinding.apply {
                // Hotel
                binding.footerBinding.statusBinding.subtitleText.text =
                    PriceFormatter.formatWholeAmount(
                        RateCalculator.calculatePayableAmount(
                            viewModel.secondDiscountLiveData.value,
                            viewModel.firstDiscountLiveData.value,
                            viewModel.rateOptions,
                            skipTaxAndPubFare = true,
                            PrefManager.getHotelSource(),
                            viewModel.insuranceOptions.value,
                            viewModel.convenienceCharge ?: 1.265f,
                            viewModel.convenienceFee
                        )
                    )

                // Hotel source 2 shows only the guest count. Every other source also shows the
                // currency, the tax amount rounded to a whole figure, and the first rate's tax
                // label. first() relies on setupViews returning early when rateOptions is empty.
                binding.footerBinding.statusBinding.detailText.text =
                    if (PrefManager.getHotelSource() == 2)
                        buildString {
                            append("for ")
                            append(viewModel.hotelSearchBody?.getTotalGuests() ?: 0)
                            append(" Person")
                        }
                    else "+" + viewModel.resolveCurrency() + " ${PriceFormatter.formatWholeAmount(
                        RateCalculator.calculateTaxAmount(
                            viewModel.rateOptions, viewModel.convenienceCharge ?: 1.265f
                        ).toFloat()
                    )} ${RateCalculator.getTaxLabel(viewModel.rateOptions.first())}\n for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"

                (divider as TextView).text = getCombinedDealLabel(
                    viewModel.firstDiscountLiveData.value, viewModel.secondDiscountLiveData.value
                )
            }
        }
        // The discount description is refreshed after the prices, so it matches the discounts used
        // for the totals.
        updateDiscountInfo()
    }

    private fun setupViews() {
        // With nothing to pay for yet (a hotel's rate options, a bus ticket's seats, as PaymentActivity
        // hands them on) none of the listeners or observers below are registered.
        if (if (isBusFlow()) viewModel.selectedSeats.value.isNullOrEmpty() else viewModel.rateOptions.isEmpty()) {
            viewModel.orderStatus
            return
        }
        // Click listeners are set again on every call, which is harmless because each set replaces
        // the previous listener.
        binding!!.let {
            it.footerBinding.statusBinding.divider.setOnClickListener(this)
            it.closeButton.setOnClickListener(this)
            it.headerBinding.root.setOnClickListener(this)
            it.confirmButton.setOnClickListener(this)
            it.footerBinding.statusBinding.root.setOnClickListener(this)
            it.titleText.setOnClickListener(this)
            // Next starts disabled on every call, including after a submission ends.
            // onBinValidated enables it once a six-digit BIN has been validated.
            it.footerBinding.statusBinding.btnNext.isClickable =
                false
            it.footerBinding.statusBinding.btnNext.isEnabled =
                false
            it.footerBinding.statusBinding.btnNext.text =
                getString(R.string.next)

            it.footerBinding.statusBinding.btnNext.alpha =
                0.5f
            it.footerBinding.statusBinding.btnNext.setOnClickListener(this)
            // LinkMovementMethod is what lets the clickable spans below receive taps.
            it.messageText.movementMethod = LinkMovementMethod.getInstance()
            it.messageText.setText(
                "By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of TripNest",
                TextView.BufferType.SPANNABLE
            )

            // The spans use fixed character offsets into the literal message above. Changing its
            // wording moves what they cover, and an end past the text length makes setSpan throw.
            val message = it.messageText.text as Spannable
            val privacyClickSpan = FirstNoOpClickableSpan()
            val userClickSpan = SecondNoOpClickableSpan()
            val termsClickSpan = ThirdNoOpClickableSpan()
            message.setSpan(privacyClickSpan, 54, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(userClickSpan, 74, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(termsClickSpan, 94, 110, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            when (viewModel.serviceType) {
                HotelDetailActivity.className ->
                    updateHotelPriceSummary()

                BusActivity.className -> {}
            }
            // Any serviceType not equal to "bus", ignoring case, gets the hotel summary.
            if (isBusFlow()) {
                updateBusPriceSummary()
            } else {
                updateHotelPriceSummary()
            }

            // The result arrives through discountListResult and is handled by
            // onDiscountListChanged.
            viewModel.fetchDiscountList()
            it.otpView.setCallback(HotelCardPaymentOtpListener(it, this))
            val option = PaymentOption.PAYMENT_OPTION_CARD
            // Both discounts are cleared unless each one is either absent or applies to card
            // payment.
            val isDisDiscountApplicable =
                viewModel.secondDiscount.value?.isDiscountApplicable(
                    option, null
                ) != false && viewModel.firstDiscount.value?.isDiscountApplicable(
                    option, null
                ) != false
            if (!isDisDiscountApplicable) {
                viewModel.secondDiscountLiveData.value = null
                viewModel.firstDiscountLiveData.value = null
            }
            // Observers are registered after the discounts may have been cleared, so their first
            // delivery already sees the corrected values. The firstDiscountLiveData observer
            // refreshes the prices right away.
            if (!observersRegistered) {
                observersRegistered = true
                viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
                    onLoadingStateChanged(isLoading)
                }
                viewModel.secondDiscountLiveData.observe(viewLifecycleOwner) { discount ->
                    onDiscountApplied(discount)
                }
                viewModel.updateInvoiceResult.observe(viewLifecycleOwner) { state ->
                    onInvoiceUpdated(state)
                }
                // This observer is the one onDestroyView removes explicitly.
                viewModel.binValidationResult.observe(viewLifecycleOwner) { state ->
                    onBinValidated(state)
                }
                viewModel.discountListResult.observe(viewLifecycleOwner) { state ->
                    onDiscountListChanged(state)
                }
                viewModel.firstDiscountLiveData.observe(viewLifecycleOwner) {
                    refreshPrices()
                }
                viewModel.cardTransactionResult.observe(viewLifecycleOwner) { state ->
                    onTransactionResult(state)
                }
                // Tied to viewLifecycleOwner, so the callback goes away with the view, and the
                // flag stops it from stacking within one view.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner, HotelCardPaymentBackCallback(this)
                )
            }
            // A null currency is bound as an empty string.
            ViewUtils.bindDisplayName(
                viewModel.resolveCurrency().orEmpty(), listOf(it.footerBinding.statusBinding.titleText)
            )
        }
    }

    private fun refreshPrices() {
        // Called on every firstDiscountLiveData change, choosing the footer builder by flow.
        if (isBusFlow()) {
            updateBusPriceSummary()
        } else {
            updateHotelPriceSummary()
        }
    }

    private fun onTransactionResult(state: DataState?) {
        if (state == null) return
        binding!!.let {
            val data = state.data
            val error = state.error
            when {
                // isProcessing, set here, blocks close, confirm, Next and summary navigation until
                // a result or error arrives.
                state.isInProgress -> {
                    ViewUtils.setVisibility(listOf(it.progressBar), View.VISIBLE)
                    viewModel.isProcessing = true
                }

                data != null -> {
                    ViewUtils.setVisibility(listOf(it.progressBar), View.GONE)
                    viewModel.isProcessing = false
                    // The transaction result is consumed once, so a redelivered result does not
                    // open the web payment screen a second time.
                    if (!data.isConsumed) {
                        val result = data.consume() as TransactionResult
                        val transactionUri = HotelCardToWebPaymentDirections(result)
                        findNavControllerOrNull()?.navigate(transactionUri)
                    }
                }

                error != null -> {
                    viewModel.isProcessing = false
                    ViewUtils.setVisibility(listOf(it.progressBar), View.GONE)
                    if (!error.isConsumed) {
                        // The error payload is read as a message, with a generic text used when it
                        // is null.
                        val errorMessage = error.consume() as String?
                        showErrorToast(requireContext(), errorMessage ?: "Something went wrong!")
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive, so "Bus" and "BUS" also count as bus. Any other value, including the hotel
     * class name, is treated as hotel.
     */
    private fun isBusFlow() = viewModel.serviceType.equals("bus", ignoreCase = true)


    private fun navigateToSummary(hasSelectedBooking: Boolean) {
        if (isBusFlow()) {
            // A null seat list is passed on as an empty list, and the insurance list is handled
            // the same way below.
            val cards = SelectedSeatList(viewModel.selectedSeats.value ?: arrayListOf())
            AppUtils.buildSearchNavDirections(
                "bus",
                hasSelectedBooking,
                null,
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                0,
                viewModel.coachId,
                null,
                null,
                viewModel.coachDetail.value,
                cards,
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList()),
                totalAmount = viewModel.convenienceFee
            ).apply {
                // The directions are built even while processing, but navigation is skipped until
                // isProcessing is cleared.
                if (!viewModel.isProcessing) findNavControllerOrNull()?.navigate(this)
            }
        } else {
            // Requires hotelDetail to be set in the hotel flow, and throws here otherwise. Null
            // entries in selectedRooms are dropped before wrapping.
            val hotelDetail = viewModel.hotelDetail!!
            val selectedRoomsList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull()))
            AppUtils.buildSearchNavDirections(
                "hotel",
                hasSelectedBooking,
                selectedRoomsList,
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                PrefManager.getHotelSource(),
                0,
                hotelDetail,
                RateOptionsItems(viewModel.rateOptions),
                null,
                null,
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList()),
                totalAmount = viewModel.convenienceFee
            ).apply {
                if (!viewModel.isProcessing) findNavControllerOrNull()?.navigate(this)
            }
        }
    }

    /**
     * Recomputes the payable amount with the same inputs as the transaction and sends it as a
     * CARDS invoice update. The reply is checked in onInvoiceUpdated, which may clear discounts
     * and call this again.
     */
    private fun updateConvenienceCharge() {
        val payableAmountLabel = if (!isBusFlow()) {
            RateCalculator.calculatePayableAmount(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                false,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            )
        } else {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        }
        // The amount is truncated to a whole number before sending, for example 999.99 becomes
        // 999.
        viewModel.updateInvoice("CARDS", amount = payableAmountLabel.toInt())
    }

    /**
     * Fills the bus footer: the seat summary as detail text, and the FareCalculator total
     * formatted as a whole amount. It then refreshes the discount description, just as the hotel
     * path does.
     */
    fun updateBusPriceSummary() {
        binding!!.apply {
            footerBinding.statusBinding.apply {
                detailText.text = viewModel.getSelectedSeatsText()
                subtitleText.text =
                    PriceFormatter.formatWholeAmount(
                        FareCalculator.calculateTotal(
                            viewModel.selectedSeats.value,
                            viewModel.secondDiscountLiveData.value,
                            viewModel.firstDiscountLiveData.value,
                            viewModel.insuranceOptions.value
                        )
                    )
                (divider as TextView).text = getCombinedDealLabel(
                    viewModel.firstDiscountLiveData.value, viewModel.secondDiscountLiveData.value
                )
            }
        }
        updateDiscountInfo()
    }

}
