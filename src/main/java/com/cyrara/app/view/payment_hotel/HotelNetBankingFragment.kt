/*
 * Net-banking payment screen for a hotel or bus booking. It shows the payable total and any
 * discounts from a shared PaymentViewModel, keeps the server invoice in step with that total, and
 * submits the transaction when the next button is tapped. Nothing is wired until the view model's
 * loading flag turns off; onLoadingChanged then calls setupViews, which registers click listeners
 * and LiveData observers. Discount changes pass through onDiscountChanged into refreshAmounts.
 * updatePaymentAmount runs on every resume and sends the recomputed total to updateInvoice, and
 * onInvoiceUpdated checks the server's answer against the local figure. A successful transaction
 * navigates to the web payment screen, and the view model's isProcessing flag blocks closing,
 * booking navigation and repeat submits while a transaction is in flight.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.BackDialogClickListener
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.closeDetail
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.setCurrencySymbol
import com.cyrara.app.utils.setupDrawableForConstraintLayout
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.fragments.ButtonClickListener
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import app.ui.binding.DetailBinding2
import extensions.findNavControllerOrNull
import fare.FareCalculator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator
import app.util2.AppUtils

/**
 * Acts as its own View.OnClickListener, so a single onClick dispatches by view id for every
 * clickable view that setupViews registers.
 */
class HotelNetBankingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView. Most methods dereference it with !!, so they must only run while the
     * fragment's view exists.
     */
    var binding: DetailBinding2? = null

    /**
     * Scoped to the host activity, so discounts, rates, seats and transaction state are shared
     * with other fragments of that activity and survive configuration changes.
     */
    private val viewModel by sharedViewModel<PaymentViewModel>()

    /**
     * Last non-null discount seen by onDiscountChanged. Its only use is to tell a discount being
     * removed (a null emission while this is set, which shows "Price Changed") apart from there
     * never having been one.
     */
    private var appliedDiscount : Discount ? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailBinding2.inflate(layoutInflater, container)
        setupDrawableForConstraintLayout(binding!!.root, requireActivity())
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the invoice on every resume, so returning to this screen pushes the current
        // total and discounts to the server again.
        updatePaymentAmount()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model does not survive process recreation, so these three fields are written to
        // the bundle. The keys must match the ones read back in onViewCreated.
        outState.putSerializable("convenienceChargeList", viewModel.convenienceCharges)
        outState.putSerializable("selectedPaymentOptionForValidation", viewModel.selectedPaymentOption)
        outState.putSerializable("selectedPaymentOption", viewModel.paymentOption)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when a saved bundle exists. A missing charge list becomes an empty list, and a
        // missing payment option falls back to PAYMENT_OPTION_NET. The validation option is
        // assigned directly, while the selected option goes through selectPaymentOption.
        savedInstanceState?.let { bundle ->
            viewModel.convenienceCharges = (bundle.getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem> ?: arrayListOf())
            viewModel.selectedPaymentOption = bundle.getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            viewModel.selectPaymentOption(bundle.getSerializable("selectedPaymentOption") as? PaymentOption ?: PaymentOption.PAYMENT_OPTION_NET)
        }

        // All further setup waits on this observer, because setupViews is only reached from
        // onLoadingChanged.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer(::onLoadingChanged))

    }

    /** Toggles the progress bar; once loading is over the views are set up. */
    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value is treated like false: the progress bar is hidden and the views are set up.
        isLoading?.let {
            if (it) {
                binding?.progress?.show()
            } else {
                binding?.progress?.hide()
                binding?.let { setupViews() }
            }
        } ?: run {
            binding?.progress?.hide()
            binding?.let { setupViews() }
        }
    }

    /**
     * Handles three states. In progress shows the spinner and sets isProcessing. Data clears the
     * flag and navigates once. Error clears the flag and shows a toast. The flag is what onClick
     * and navigateToBooking check before acting.
     */
    private fun onTransactionStateChanged(state: DataState ?) {
        state?.let {
            if (it.isInProgress) {
                listOf(binding!!.progress).changeVisibility(View.VISIBLE)
                viewModel.isProcessing = true
            } else {
                it.data?.let { data ->
                    viewModel.isProcessing = false
                    listOf(binding!!.progress).changeVisibility(View.GONE)
                    if (!data.isConsumed) {
                        // consume() marks the result as used, so a redelivered state (for example
                        // when the observer is attached again) does not navigate a second time.
                        // The value is expected to be a TransactionResult; any other type throws a
                        // ClassCastException here.
                        val transactionResult = data.consume() as TransactionResult
                        val action = HotelNetBankingToWebPaymentAction(
                            transactionResult
                        )
                        findNavControllerOrNull()?.navigate(action)
                    }
                } ?: run {
                    it.error?.let { error ->
                        viewModel.isProcessing = false
                        listOf(binding!!.progress).changeVisibility(View.GONE)
                        if (!error.isConsumed){
                            // A null error value falls back to the generic message.
                            showErrorToast(requireContext(), error.value as String? ?: "Something went wrong!")
                        }

                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Closing is ignored while a transaction is in flight. Otherwise the card transaction
            // state is cleared in the view model before the detail screen closes.
            binding!!.closeButton.id -> {
                if (!viewModel.isProcessing) {
                    viewModel.clearCardTransaction()
                    findNavControllerOrNull()?.closeDetail(requireActivity())
                }
            }
            // Tapping the header goes back to booking with false as the isTwoWay argument.
            binding!!.headerBinding.root.id -> {
                navigateToBooking(false)
            }
            // The deal label goes back to booking with true as the isTwoWay argument.
            binding!!.infoBinding.divider.id -> {
               navigateToBooking(true)
            }
            binding!!.infoBinding.btnNext.id -> {
                if (!viewModel.isProcessing) {
                    // CookieManager.getInstance() throws when the system WebView is missing or
                    // disabled. The call is used as a probe: on failure a dialog is shown instead
                    // of starting a payment that needs the web payment screen.
                    runCatching {
                        CookieManager.getInstance()
                    }.also { result ->
                        if (result.isSuccess) {
                            // The payable amount in this analytics event uses the same formulas as
                            // the submitted amount below. A hotel is detected by matching
                            // serviceType to HotelDetailActivity.className and a bus by
                            // isBusBooking. Any other service type reports 0.
                            AnalyticsTracker.trackPaymentInitiated(
                                Properties().putValue("hotDealName", viewModel.secondDiscount.value?.couponCode ?: "")
                                    .putValue("couponName", viewModel.firstDiscount.value?.couponCode ?: "")
                                    .putValue("customerPayable",
                                        if (viewModel.serviceType == HotelDetailActivity.className) {
                                            // The hotel total passes false as the fourth argument,
                                            // as the invoice and submit paths do, and is truncated
                                            // toward zero by toInt(): 1234.9 becomes 1234.
                                            RateCalculator.calculatePayableAmount(
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.rateOptions,
                                                false,
                                                PrefManager.hotelSource,viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265f, viewModel.convenienceFee).toInt()
                                        }
                                        else if (isBusBooking()){
                                            FareCalculator.calculateTotal(
                                                viewModel.selectedSeats.value,
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.insuranceOptions.value
                                            ).toInt()
                                        } else 0)
                                    .putValue("searchId", if (isBusBooking()) "" else viewModel.hotelDetail?.searchId ?: "")
                                    .putValue("paymentMethod", "Internet Banking")
                                    .putValue("productSubCategory", if (isBusBooking()) "" else  RateCalculator.getRoomTypeLabel(PrefManager.hotelSource))
                                    .putValue("productCategory", if (isBusBooking()) "Bus" else "Hotel")
                            )

                            // The outcome arrives through cardTransactionResult, which setupViews
                            // routes to onTransactionStateChanged. The gateway is picked by the
                            // currency's region, PK against all others. The invoice is the hotel
                            // booking's invoiceId for hotels, the order id for buses and an empty
                            // string otherwise.
                            viewModel.submitCardTransaction(
                                TransactionBody(
                                    amount = if (viewModel.serviceType == HotelDetailActivity.className) {
                                         RateCalculator.calculatePayableAmount(
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.rateOptions,
                                                false,
                                                PrefManager.hotelSource,viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265f, viewModel.convenienceFee).toInt()
                                    } else if(isBusBooking()){
                                            FareCalculator.calculateTotal(
                                                viewModel.selectedSeats.value,
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.insuranceOptions.value
                                            ).toInt()
                                    } else 0,
                                    gateway = if(Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.PK)"NIFT" else "SSLCOMMERZ",
                                    invoice = if(viewModel.serviceType == HotelDetailActivity.className)
                                        viewModel.hotelBookingResult?.invoiceId
                                    else if (
                                        isBusBooking()
                                    )
                                        viewModel.orderId
                                    else
                                        "",
                                    paymentMethod = "INTERNET_BANKING",
                                    trxType = "BOOKING_PAYMENT",
                                    currencyCode = viewModel.resolveCurrency()
                                )
                            )
                        } else {
                            // The last setCancelable call wins, so the dialog can be dismissed
                            // with back.
                            AlertDialog.Builder(requireContext()).apply {
                                setCancelable(false)
                                setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                                setCancelable(true)
                                setPositiveButton("OK", BackDialogClickListener(this@HotelNetBankingFragment))
                                setNegativeButton("NO", ButtonClickListener(1))
                            }.create().apply {
                                setTitle("Tripnest")
                                // AlertDialog buttons only exist once the dialog is shown, so
                                // recolouring them has to come after show().
                                show()
                                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                    ContextCompat.getColor(requireActivity().applicationContext, R.color.colorPrimary)
                                )
                                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                    ContextCompat.getColor(requireActivity().applicationContext, R.color.colorPrimary)
                                )
                            }
                        }
                    }
                }
            }
            // Tapping anywhere on the info card is forwarded to the deal label, so it behaves like
            // the divider click, with isTwoWay true.
            binding!!.infoBinding.root.id -> {
                binding!!.infoBinding.divider.performClick()
            }
        }
    }

    /** Show hot deal text when applied, otherwise coupon text, else hide. */
    private fun updateHotDealText() {
        // The hot deal takes precedence. For example, a hot deal with an empty description plus a
        // coupon described as "10% off" ends up showing the coupon text.
        val hotDeal = viewModel.secondDiscountLiveData.value
        val hotDealDesc = hotDeal?.discountDescription

        when {
            hotDeal != null && hotDealDesc != null && hotDealDesc.isNotEmpty() -> {
                showDiscountText(hotDeal)
            }
            else -> {
                updateCouponText()
            }
        }
    }

    /** Show coupon discount text when applied, otherwise hide. */
    private fun updateCouponText() {
        val coupon = viewModel.firstDiscountLiveData.value
        val couponDesc = coupon?.discountDescription
        when {
            coupon != null && couponDesc != null && couponDesc.isNotEmpty() -> {
                showDiscountText(coupon)
            }
            else -> {
                // Neither discount has a description to show, so the subtitle is hidden.
                listOf(binding!!.subtitleText).changeVisibility(View.GONE)
            }
        }
    }

    /** Shared display logic for showing a discount description in the subtitle text view. */
    private fun showDiscountText(discount: Discount) {
        listOf(binding!!.subtitleText).changeVisibility(View.VISIBLE)
        binding!!.subtitleText.text = discount.discountDescription
    }

    /**
     * Both discount LiveDatas feed this method. A non-null value is remembered and announced. A
     * null value only shows "Price Changed" if a discount had been remembered. LiveData hands its
     * current value to a new observer, so a discount already set when setupViews runs is announced
     * again.
     */
    private fun onDiscountChanged(discount: Discount?) {
        discount?.let {
            appliedDiscount = discount
            showToast(requireContext(), "Discount ${it.couponCode} applied")
        } ?: run {
            appliedDiscount?.let {
                showToast(requireContext(), "Price Changed")
                appliedDiscount = null
            }
        }
        // Always redraws the totals, whatever the discount change was.
        refreshAmounts()
    }

    /**
     * Compares the server's payable amount with the locally computed net. When the server's amount
     * is higher, any discount it did not honour is dropped. The server's discount field pairs with
     * the hot deal (secondDiscount) and aggregatedDiscount pairs with the coupon (firstDiscount).
     */
    private fun onInvoiceUpdated(result: DataState?) {
        result?.let {
            it.data?.let {
                (it.value as InvoiceUpadetResult?)?.run {

                    // The server sends the amount as a string: "123.75" becomes 123, and null
                    // becomes 0. A non-numeric string throws a NumberFormatException.
                    val totalAmount = (payableAmount ?: "0").toFloat().toInt()

                    val netAmount = if(isBusBooking()) FareCalculator.calculateTotal(
                        viewModel.selectedSeats.value,
                        viewModel.secondDiscountLiveData.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.insuranceOptions.value
                    )
                    else  RateCalculator.calculatePayableAmount(
                        viewModel.secondDiscountLiveData.value ,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.rateOptions,
                        false, PrefManager.hotelSource,viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265f, viewModel.convenienceFee ).toFloat()

                    // For example, a server total of 1000 against a local 900 with a null server
                    // discount clears the hot deal. Setting the LiveData to null also fires
                    // onDiscountChanged, and updatePaymentAmount sends a fresh invoice for the new
                    // total.
                    if (totalAmount > netAmount) {

                        if (discount == null) {
                            viewModel.secondDiscountLiveData.value?.let {
                                showToast(requireContext(), "Discount ${it.couponCode} is not applicable, try another")
                                viewModel.secondDiscountLiveData.value = null
                                updatePaymentAmount()

                            }
                        }
                        if (aggregatedDiscount == null) {
                            viewModel.firstDiscountLiveData.value?.let {
                                showToast(requireContext(), "Coupon ${it.couponCode} is not applicable, try another")
                                viewModel.firstDiscountLiveData.value = null
                                updatePaymentAmount()
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * When a new discount list arrives, a hot deal that is no longer in it (by Discount equality)
     * is cleared unless it is a coupon. The remaining list is then merged into the view model's
     * applied discounts.
     */
    private fun onDiscountsLoaded(result: DataState ?) {
        result?.let { discountListResponse ->
            discountListResponse.data?.let {
                if (!it.isConsumed) {

                    with(it.value as List<Discount>) {
                        val currentHotDeal = viewModel.secondDiscountLiveData.value
                        if (currentHotDeal != null && !contains(currentHotDeal) && !currentHotDeal.isCoupon){
                            // Setting this to null notifies onDiscountChanged, which refreshes the
                            // displayed totals.
                            viewModel.secondDiscountLiveData.value = null
                        }

                        viewModel.mergeAppliedDiscounts(this as ArrayList<Discount>)

                    }
                }
            }
        }
    }

    /**
     * Picks the bus or hotel rendering of the totals.
     */
    private fun refreshAmounts() {
        if (isBusBooking()) updateTotalsDisplay()
        else updateHotelAmounts()
    }

    /**
     * The match ignores case, so "Bus" and "BUS" also count. A null serviceType counts as not a
     * bus.
     */
    private fun isBusBooking(): Boolean = viewModel.serviceType.equals("bus", ignoreCase = true)

    /** Bus booking display: seats and computed total. */
    private fun updateTotalsDisplay() {
        // Shows the selected seats, the fare total, the combined deal label and then the discount
        // subtitle.
        binding!!.infoBinding.apply {
            detailText.text = viewModel.getSelectedSeatsText()

            subtitleText.text = PriceFormatter.formatWholeAmount(FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            ))

            (divider as TextView).text = getCombinedDealLabel(viewModel.firstDiscountLiveData.value, viewModel.secondDiscountLiveData.value)
            updateHotDealText()
        }
    }

    /** Hotel booking display: total, tax label and guest count. */
    private fun updateHotelAmounts() {
        // Unlike the invoice and submit paths, this display passes true as the fourth argument to
        // calculatePayableAmount.
        binding!!.infoBinding.apply {
            subtitleText.text = PriceFormatter.formatWholeAmount(
                RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    true,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                )
            )
            // Hotel source 2 shows only the guest count. Any other source adds a tax line first,
            // such as "+XYZ 150 <tax label>" above " for 2 Person". A missing search body counts
            // as 0 guests.
            if (PrefManager.hotelSource == 2) {
                detailText.text = "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            } else {
                // first() throws on an empty list. setupViews only reaches this for hotels once
                // rateOptions is non-empty.
                val tax = RateCalculator.getTaxLabel(viewModel.rateOptions.first())
                val totalAmount = "+" + viewModel.resolveCurrency() + " " + PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(viewModel.rateOptions, viewModel.convenienceCharge ?: 1.265f).toFloat()) + " " + tax

                detailText.text = "$totalAmount\n for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            }
            (divider as TextView).text = getCombinedDealLabel(viewModel.firstDiscountLiveData.value, viewModel.secondDiscountLiveData.value)
        }
        updateHotDealText()
    }

    /**
     * Called from onResume and onInvoiceUpdated. It computes the total as a Float, truncates it to
     * Int and sends it to updateInvoice with the region-based gateway. The reply reaches
     * onInvoiceUpdated only after setupViews has attached its observer.
     */
    private fun updatePaymentAmount() {
        val discountedAmount = when {
            isBusBooking() -> {

                 FareCalculator.calculateTotal(
                    viewModel.selectedSeats.value,
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                )

            }
            else -> {
                 RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    false,
                    PrefManager.hotelSource,
                     viewModel.insuranceOptions.value,
                     viewModel.convenienceCharge ?: 1.265f,
                     viewModel.convenienceFee
                ).toFloat()

            }
        }

        viewModel.updateInvoice("INTERNET_BANKING", amount = discountedAmount.toInt(),
            gateWay = if(Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.PK)"NIFT" else "SSLCOMMERZ")


    }

    private fun setupViews() {

        // Listeners, observers, the back callback and the totals are all set up only when there is
        // something to pay for (a hotel's rate options, a bus ticket's seats, as PaymentActivity hands them on).
        if (if (isBusBooking()) !viewModel.selectedSeats.value.isNullOrEmpty() else viewModel.rateOptions.isNotEmpty()) {
            findNavControllerOrNull()
            with(binding!!) {
                closeButton.setOnClickListener(this@HotelNetBankingFragment)
                headerBinding.root.setOnClickListener(this@HotelNetBankingFragment)
                infoBinding.root.setOnClickListener(this@HotelNetBankingFragment)
                infoBinding.divider.setOnClickListener(this@HotelNetBankingFragment)
                infoBinding.btnNext.setOnClickListener(this@HotelNetBankingFragment)
                // PK-region currencies show the redirect header, logo and text and hide the bank
                // list. All other regions do the reverse.
                if(Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.PK) {
                    listOf(tvNiftHeader, niftPaymentLogo, tvNiftPaymentRedirect).changeVisibility(View.VISIBLE)
                    listOf(tvBanks, bankList).changeVisibility(View.GONE)

                }
                else{
                    listOf(tvNiftHeader, niftPaymentLogo, tvNiftPaymentRedirect).changeVisibility(View.GONE)
                    listOf(tvBanks, bankList).changeVisibility(View.VISIBLE)
                }

                // Without LinkMovementMethod, the ClickableSpans below would receive no taps.
                footerText.movementMethod = LinkMovementMethod.getInstance()
                // BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the
                // next line relies on.
                footerText.setText(
                    "By continuing to pay, I understand and agree with the privacy policy, " +
                            "the user agreement  and terms of service of Tripnest",
                    TextView.BufferType.SPANNABLE
                )
                val ss = footerText.text as Spannable

                val clickableSpan1 = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }

                val clickableSpan2 = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }

                val clickableSpan3 = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }

                // These are fixed character offsets into the footer string above, with start
                // inclusive and end exclusive. If the wording changes they must be changed too,
                // and an end past the text length throws an IndexOutOfBoundsException.
                ss.setSpan(clickableSpan1, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(clickableSpan2, 74, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(clickableSpan3, 94, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Totals are drawn once here with the current discounts. If the check below clears
                // the discounts, the observers attached afterwards receive the null values and
                // redraw the totals without them. No toast is shown then, because appliedDiscount
                // is still null.
                if(isBusBooking()){
                    updateTotalsDisplay()

                }else
                    updateHotelAmounts()


                // Both discounts are kept only when the hot deal is absent or accepts net banking,
                // and the coupon is absent or also accepts it. Otherwise both are cleared before
                // the observers below are attached.
                val isValidPaymentOption = viewModel.secondDiscount.value?.let { discount ->
                    discount.isDiscountApplicable(PaymentOption.PAYMENT_OPTION_NET,null)
                } != false &&
                viewModel.firstDiscount.value?.let { discount ->
                    discount.isDiscountApplicable(PaymentOption.PAYMENT_OPTION_NET,null)
                } != false
                if (!isValidPaymentOption) {
                    viewModel.secondDiscountLiveData.value = null
                    viewModel.firstDiscountLiveData.value = null
                }

                // These observers are attached after the validation, so their first delivery
                // reflects the cleared values. The transaction observer may receive an earlier
                // state on attach, and consume() keeps that from navigating twice.
                viewModel.secondDiscountLiveData.observe(viewLifecycleOwner, Observer(::onDiscountChanged))
                viewModel.firstDiscountLiveData.observe(viewLifecycleOwner, Observer(::onDiscountChanged))
                viewModel.updateInvoiceResult.observe(viewLifecycleOwner, Observer(::onInvoiceUpdated))
                viewModel.discountListResult.observe(viewLifecycleOwner, Observer(::onDiscountsLoaded))
                viewModel.cardTransactionResult.observe(viewLifecycleOwner, Observer(::onTransactionStateChanged))

                // Handle back press
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                    HotelNetBankingBackCallback(this@HotelNetBankingFragment)
                )

                // A null currency is passed as an empty string.
                setCurrencySymbol(
                    viewModel.resolveCurrency().orEmpty(),
                    listOf(binding!!.infoBinding.titleText)
                )
            }
        } else {
            viewModel.orderStatus
        }
    }

    /**
     * isTwoWay is false from the header and true from the deal label and info card. The hotel
     * branch reads hotelDetail with !!, which throws if it is null. The directions are built
     * before the processing check, so this happens even when the navigation is then skipped.
     */
    private fun navigateToBooking(isTwoWay: Boolean) {
        val navDirections = if (isBusBooking()) {
            AppUtils.buildSearchNavDirections(
                "bus",
                isTwoWay,
                null,
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                0,
                viewModel.coachId,
                null,
                null,
                viewModel.coachDetail.value,
                SelectedSeatList(viewModel.selectedSeats.value ?: arrayListOf()),
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                totalAmount = viewModel.convenienceFee
            )
        } else {
            AppUtils.buildSearchNavDirections(
                "hotel",
                isTwoWay,
                SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull())),
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                PrefManager.hotelSource,
                0,
                viewModel.hotelDetail!!,
                RateOptionsItems(viewModel.rateOptions),
                null,
                null,
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                totalAmount = viewModel.convenienceFee
            )
        }

        // Navigation is skipped while a transaction is in flight, matching the guard on the close
        // button.
        if(viewModel.isProcessing.not()){
            findNavControllerOrNull()?.navigate(navDirections)
        }
    }

}
