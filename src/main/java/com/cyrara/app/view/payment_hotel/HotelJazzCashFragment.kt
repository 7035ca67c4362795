/*
 * Runs a JazzCash payment step for a hotel or bus booking. It shows the payable amount, keeps the
 * server invoice in line with the applied discounts, and submits a card transaction. All booking,
 * discount and pricing state is read from a PaymentViewModel shared with the host activity, so
 * values chosen on earlier screens decide the price. Views are wired only after the isSubmitting
 * signal reports not-loading, and the viewsSetUp flag limits that wiring to one pass per view.
 * Each resume asks for a fresh invoice; a transaction submitted from Next navigates to the web
 * payment screen once its result arrives.
 */
package com.cyrara.app.view.payment_hotel

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.applyEdgeToEdge
import com.cyrara.app.utils.formatWholeAmount
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hideView
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.setupInputFields
import com.cyrara.app.utils.showView
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import app.ui.binding.LoadingToolbarBinding
import fare.FareCalculator
import app.util2.AppUtils
import extensions.findNavControllerOrNull
import com.cyrara.app.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator

/**
 * The fragment is its own click listener, and onClick tells the views apart by id.
 */
class HotelJazzCashFragment : BaseFragment(), View.OnClickListener {

    /**
     * Koin's sharedViewModel scopes this to the activity. Selections made by other fragments of
     * the same activity are visible here, and anything written here stays after this fragment is
     * gone.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    /**
     * This is recomputed on each read, so a later change to serviceType is picked up. Case is
     * ignored, so "BUS" counts as a bus booking too.
     */
    private val isBusBooking: Boolean
        get() = viewModel.serviceType.equals("bus", ignoreCase = true)

    /**
     * Holds the last non-null second discount. The observer uses it to tell a real removal, which
     * shows "Price Changed", from a null value when nothing was applied.
     */
    private var appliedDiscount: Discount? = null

    /**
     * This is set in onCreateView and cleared in onDestroyView. Every binding!! in this class
     * assumes it runs between those two calls.
     */
    var binding: LoadingToolbarBinding? = null

    /**
     * Keeps setupViews from registering listeners and observers twice on the same view.
     */
    private var viewsSetUp = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoadingToolbarBinding.inflate(layoutInflater, container)
        binding?.root?.applyEdgeToEdge(requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is reset together with the binding, so the next view created for this fragment gets
        // wired again instead of being skipped.
        viewsSetUp = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground. The invoice is therefore requested again with
        // the amount computed from the discounts selected at that moment.
        refreshInvoice()
    }

    /**
     * Stores the three payment fields under keys that onViewCreated reads back. The keys must stay
     * identical in both places.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(
            "convenienceChargeList",
            viewModel.convenienceCharges
        )

        outState.putSerializable(
            "selectedPaymentOptionForValidation",
            viewModel.selectedPaymentOption
        )

        outState.putSerializable(
            "selectedPaymentOption",
            viewModel.paymentOption
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only runs when state was saved. A missing charge list becomes an empty list, and a
        // missing payment option falls back to JAZZCASH.
        savedInstanceState?.apply {
            // The generic element type of the list cannot be checked at runtime, so only the
            // ArrayList part of the cast is verified.
            @Suppress("UNCHECKED_CAST")
            viewModel.convenienceCharges = (
                (getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem>)
                    ?: arrayListOf()
            )
            viewModel.selectedPaymentOption =
                getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            viewModel.selectPaymentOption(
                getSerializable("selectedPaymentOption") as? PaymentOption
                    ?: PaymentOption.PAYMENT_OPTION_JAZZCASH
            )
        }

        // setupViews is reached every time loading ends, because a null or false value falls
        // through to it; listeners and observers are set up only once per view.
        viewModel.isSubmitting.observe(viewLifecycleOwner, ::observeLoading)
    }

    /**
     * True shows the progress bar and stops there. False or null hide the bar and go on to
     * setupViews. For example, the sequence true then false shows the bar, hides it, and then
     * wires the views once.
     */
    fun observeLoading(isLoading: Boolean?) {
        val progressBar = binding?.progressBar

        if (isLoading != null) {
            if (isLoading) {
                progressBar?.let { ViewUtils.showView(it) }
                return
            }
        }

        progressBar?.let { ViewUtils.hideView(it) }
        // Skips setup if the view has already been torn down, since setupViews dereferences the
        // binding with !!.
        if (binding != null) setupViews()
    }

    private fun setupViews() {
        // With no rate options, the card transaction state is cleared and setup stops without
        // setting viewsSetUp. The next time loading ends, setup is tried again. This check applies
        // to bus bookings as well.
        if (viewModel.rateOptions.isEmpty()) {
            viewModel.clearCardTransaction()
            return
        }

        if (viewsSetUp) return
        viewsSetUp = true

        findNavControllerOrNull()

        binding!!.apply {
            button.setOnClickListener(this@HotelJazzCashFragment)

            toolbar.apply {
                root.setOnClickListener(this@HotelJazzCashFragment)
                divider.setOnClickListener(this@HotelJazzCashFragment)
                btnNext.setOnClickListener(this@HotelJazzCashFragment)
                // Draws the first summary before any discount observer has fired.
                if (isBusBooking) showBusSummary() else showHotelSummary()
            }

            // Check must be done for all coupons that are applied
            viewModel.apply {
                // The check always uses JAZZCASH here, not the payment option stored in the view
                // model.
                val selectedPaymentOption =
                    PaymentOption.PAYMENT_OPTION_JAZZCASH
                // A missing discount passes this check. When it fails, both discount selections
                // are cleared before their
                // observers are registered, so the summary is built without them.
                val isValid = (
                    (
                        secondDiscount.value?.isDiscountApplicable(
                            selectedPaymentOption, null
                        ) ?: true
                        ) &&
                        (
                            firstDiscount.value?.isDiscountApplicable(
                                selectedPaymentOption, null
                            ) ?: true
                            )
                    )

                // Clearing here, before the observers below are registered, means their first
                // delivery already carries null.
                if (!isValid) {
                    secondDiscountLiveData.value = null
                    firstDiscountLiveData.value = null
                }

                // LiveData hands the current value to a new observer, so this runs once right
                // away. When that value is null and appliedDiscount is also null, no toast is
                // shown.
                secondDiscountLiveData.observe(viewLifecycleOwner) { discount ->
                    if (discount != null) {
                        appliedDiscount = discount
                        showToast(requireContext(), "Discount ${discount.couponCode} applied")
                    } else if (appliedDiscount != null) {
                        showToast(requireContext(), "Price Changed")
                        appliedDiscount = null
                    }
                    if (isBusBooking) showBusSummary() else showHotelSummary()
                }

                firstDiscountLiveData.observe(viewLifecycleOwner) {
                    if (isBusBooking) showBusSummary() else showHotelSummary()
                }
            }

            // The state is read in order: isInProgress, then data, then error. Data and error are
            // one-shot events guarded by isConsumed, so a value delivered again to a recreated
            // view does not navigate or toast a second time.
            viewModel.cardTransactionResult.observe(
                viewLifecycleOwner
            ) { state ->
                if (state != null) {
                    val currentBinding = binding!!
                    if (state.isInProgress) {
                        setViewsVisibility(listOf(currentBinding.progressBar), View.VISIBLE)
                        // While isProcessing is true, onClick ignores the back button, the deal
                        // label and Next.
                        viewModel.isProcessing = true
                    } else if (state.data != null) {
                        viewModel.isProcessing = false
                        setViewsVisibility(listOf(currentBinding.progressBar), View.GONE)
                        if (!state.data.isConsumed) {
                            // The cast assumes the payload is a TransactionResult. Any other type
                            // throws ClassCastException.
                            val transactionResult = state.data.consume() as TransactionResult
                            val directions =
                                ActionHotelJazzCashFragmentToHotelWebPaymentFragment(
                                    transactionResult
                                )
                            findNavControllerOrNull()?.navigate(directions)
                        }
                    } else if (state.error != null) {
                        viewModel.isProcessing = false
                        setViewsVisibility(listOf(currentBinding.progressBar), View.GONE)
                        if (!state.error.isConsumed) {
                            // A null error payload falls back to the generic message.
                            val message = state.error.consume() as String? ?: "Something went wrong!"
                            showErrorToast(requireContext(), message)
                        }
                    }
                }
            }

            viewModel.apply {
                updateInvoiceResult.observe(viewLifecycleOwner) {
                    (it?.data?.consume() as InvoiceUpadetResult?)?.let { result ->
                        val payableAmount = (result.payableAmount ?: "0").toFloat().toInt()
                        // Computes the local total the same way refreshInvoice does, with the
                        // fourth RateCalculator argument set to false, so the two amounts can be
                        // compared.
                        val invoicePayable = if (isBusBooking) {
                            FareCalculator.calculateTotal(
                                viewModel.selectedSeats.value,
                                secondDiscountLiveData.value,
                                firstDiscountLiveData.value,
                                insuranceOptions.value
                            )
                        } else {
                            RateCalculator.calculatePayableAmount(
                                secondDiscountLiveData.value,
                                firstDiscountLiveData.value,
                                rateOptions,
                                false,
                                PrefManager.getHotelSource(),
                                insuranceOptions.value,
                                convenienceCharge ?: 1.265F,
                                convenienceFee
                            )
                        }
                        // Only runs when the server asks for more than the local total. A null
                        // discount or aggregatedDiscount in the result is read as the server not
                        // applying that selection. For example, if the local total is 900 with a
                        // hot deal, and the server returns 1000 with discount null, the hot deal
                        // is cleared and the invoice is requested again.
                        if (payableAmount > invoicePayable) {
                            if (result.discount == null) {
                                secondDiscountLiveData.value?.let { discount ->
                                    showToast(requireContext(), "Discount ${discount.couponCode} is not applicable, try another")
                                    secondDiscountLiveData.value = null
                                    // The next result cannot repeat this branch for the same
                                    // selection, because the value is now null and the let block
                                    // is skipped. If both discounts are rejected, two refreshes
                                    // are sent.
                                    refreshInvoice()
                                }
                            }
                            if (result.aggregatedDiscount == null) {
                                firstDiscountLiveData.value?.let { firstDiscount ->
                                    showToast(requireContext(), "Coupon ${firstDiscount.couponCode} is not applicable, try another")
                                    firstDiscountLiveData.value = null
                                    refreshInvoice()
                                }
                            }
                        }
                    }
                }
            }

            viewModel.discountListResult.observe(
                viewLifecycleOwner
            ) {
                // Only unconsumed events are handled, so a value delivered again does not rerun
                // the merge.
                if (it?.data?.isConsumed == false) {
                    @Suppress("UNCHECKED_CAST")
                    val result = it.data.consume() as List<Discount>

                    // Invalidate the selection if its not in the updated discount list
                    viewModel.secondDiscountLiveData.value?.apply {
                        // contains relies on Discount equality. Coupons, where isCoupon is true,
                        // stay selected even when they are missing from the new list.
                        if (!result.contains(this) && !isCoupon) {
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }

                    // The cast assumes the consumed list is an ArrayList. Any other List
                    // implementation throws here.
                    viewModel.mergeAppliedDiscounts(result as ArrayList<Discount>)
                }
            }

            // Back press handler
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                HotelJazzCashBackCallback(this@HotelJazzCashFragment)
            )

            // A null currency becomes an empty string before it is applied to the title text.
            viewModel.resolveCurrency().orEmpty().setupInputFields(listOf(toolbar.titleText))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showHotelSummary() {
        binding!!.toolbar.apply {
            subtitleText.text =
                RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    true,
                    PrefManager.getHotelSource(),
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265F,
                    viewModel.convenienceFee
                ).formatWholeAmount()

            // Source 2 shows only the guest count. Other sources add a tax line shaped like
            // "+<currency> <tax> <label>", followed by a line break and "for N Person". A missing
            // search body counts as 0 guests.
            if (PrefManager.getHotelSource() == 2) {
                detailText.text =
                    "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            } else {
                // first() throws on an empty list. setupViews checks that rateOptions is non-empty
                // before any call to this method can happen.
                val currencyCode = RateCalculator.getTaxLabel(viewModel.rateOptions.first())
                val taxAmount = RateCalculator.calculateTaxAmount(viewModel.rateOptions, viewModel.convenienceCharge ?: 1.265F)
                val detail = "+${viewModel.resolveCurrency()} ${taxAmount.toFloat().formatWholeAmount()} $currencyCode" + "\n for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
                detailText.text = detail
            }
            
            // Show deal label based on available discounts
            (divider as AppCompatTextView).text = getCombinedDealLabel(
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value
            )
        }
    }


    /**
     * Shows the bus summary: the selected-seats text, the fare total with both discounts and
     * insurance, and the same deal label the hotel summary uses.
     */
    private fun showBusSummary() {
        binding!!.apply {
            toolbar.apply {
                detailText.text = viewModel.getSelectedSeatsText()
                subtitleText.text =
                    FareCalculator.calculateTotal(
                        viewModel.selectedSeats.value,
                        viewModel.secondDiscountLiveData.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.insuranceOptions.value,
                    ).formatWholeAmount()

                // Show deal label based on available discounts
                (divider as AppCompatTextView).text = getCombinedDealLabel(
                    viewModel.firstDiscountLiveData.value,
                    viewModel.secondDiscountLiveData.value
                )
            }
        }
    }

    /**
     * Computes the current total, truncates it to an Int and sends it with fixed method and
     * gateway strings. The reply arrives through the updateInvoiceResult observer registered in
     * setupViews, which may clear rejected discounts and call this method again.
     */
    private fun refreshInvoice() {
        val payableAmount = if (isBusBooking) {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value,
            ).toInt()
        } else {
            RateCalculator.calculatePayableAmount(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                false,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265F,
                viewModel.convenienceFee
            ).toInt()
        }

        viewModel.updateInvoice(
            paymentMethod = "MFS",
            amount = payableAmount,
            gateWay = "JAZZCASH"
        )
    }

    /**
     * Every branch uses binding!!, so a click delivered after onDestroyView throws.
     */
    override fun onClick(view: View?) {
        binding!!.apply {
            when (view?.id) {
                // Clears the card transaction state in the shared view model before leaving, so
                // the next screen does not inherit it.
                button.id -> {
                    if (!viewModel.isProcessing) {
                        viewModel.clearCardTransaction()
                        findNavControllerOrNull()?.run {
                            navigateBack(requireActivity())
                        }
                    }
                }

                // The directions are built even while processing, but navigation happens only when
                // nothing is running. In the hotel branch, hotelDetail!! throws if the view model
                // has no hotel detail.
                toolbar.divider.id -> {
                    if (isBusBooking) {
                        val selectedSeatList = SelectedSeatList(viewModel.selectedSeats.value ?: arrayListOf())
                        val directions = AppUtils.buildSearchNavDirections(
                            "bus",
                            selectedRoomsAndRatesList = null,
                            discount = viewModel.firstDiscountLiveData.value,
                            selectedDiscount = viewModel.secondDiscountLiveData.value,
                            adultCount = 0,
                            childCount = viewModel.coachId,
                            hotelDetail = null,
                            rateOptionsItems = null,
                            result = viewModel.coachDetail.value,
                            selectedSeatList = selectedSeatList,
                            insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                            totalAmount = viewModel.convenienceFee
                        )
                        if (!viewModel.isProcessing) {
                            findNavControllerOrNull()?.navigate(directions)
                        }
                    } else {
                        val selectedRoomAndRatesList =
                            SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull()))
                        val directions = AppUtils.buildSearchNavDirections(
                            "hotel",
                            selectedRoomsAndRatesList = selectedRoomAndRatesList,
                            discount = viewModel.firstDiscountLiveData.value,
                            selectedDiscount = viewModel.secondDiscountLiveData.value,
                            adultCount = PrefManager.getHotelSource(),
                            childCount = 0,
                            hotelDetail = viewModel.hotelDetail!!,
                            rateOptionsItems = RateOptionsItems(viewModel.rateOptions),
                            result = null,
                            selectedSeatList = null,
                            insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                            totalAmount = viewModel.convenienceFee
                        )
                        if (!viewModel.isProcessing) {
                            findNavControllerOrNull()?.navigate(directions)
                        }
                    }
                }

                // Tapping anywhere on the toolbar is forwarded as a tap on the divider.
                toolbar.root.id -> toolbar.divider.performClick()

                toolbar.btnNext.id -> {
                    // Ignores taps while a transaction is in progress, so a second one cannot be
                    // started.
                    if (viewModel.isProcessing) return
                    // CookieManager.getInstance() throws when no WebView implementation is
                    // available. runCatching turns that into this dialog instead of a crash.
                    if (!runCatching { CookieManager.getInstance() }.isSuccess) {
                        val builder =
                            AlertDialog.Builder(requireContext())
                        builder.apply {
                            setCancelable(false)
                            setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                            setCancelable(true)
                            setPositiveButton(
                                "OK",
                                SettingsOpenClickListener(this@HotelJazzCashFragment, 0)
                            )
                            setNegativeButton(
                                "NO",
                                HotelJazzCashOrInternationalDismissListener(0)
                            )
                        }
                        val alertDialog = builder.create()
                        alertDialog.setTitle("CyraRa")
                        // AlertDialog only creates its buttons when the dialog is shown, so the
                        // colours are set after show(). Called earlier, getButton would return
                        // null.
                        alertDialog.show()
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(
                                ContextCompat.getColor(requireActivity().applicationContext, R.color.royal_blue_500)
                            )
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(
                                ContextCompat.getColor(requireActivity().applicationContext, R.color.royal_blue_500)
                            )
                    } else {
                        // The analytics names come from secondDiscount and firstDiscount. An empty
                        // string is sent when either one is missing.
                        val hotDeal = viewModel.secondDiscount.value
                        val coupon = viewModel.firstDiscount.value

                        AnalyticsTracker.trackPaymentInitiated(
                            Properties()
                                .putValue("hotDealName", if (hotDeal != null) hotDeal.couponCode else "")
                                .putValue("couponName", if (coupon != null) coupon.couponCode else "")
                                .putValue(
                                    "customerPayable", when {
                                        // The hotel total is only used when serviceType equals
                                        // HotelDetailActivity.className. Any other service type
                                        // that is not a bus reports 0.
                                        viewModel.serviceType == HotelDetailActivity.className -> {
                                            RateCalculator.calculatePayableAmount(
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.rateOptions,
                                                false,
                                                PrefManager.getHotelSource(),
                                                viewModel.insuranceOptions.value,
                                                viewModel.convenienceCharge ?: 1.265F,
                                                viewModel.convenienceFee
                                            ).toInt()
                                        }
                                        !isBusBooking -> {
                                            0
                                        }
                                        else -> {
                                            FareCalculator.calculateTotal(
                                                viewModel.selectedSeats.value,
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.insuranceOptions.value,
                                            ).toInt()
                                        }
                                    }
                                )
                                .putValue(
                                    "searchId",
                                    when {
                                        isBusBooking -> ""
                                        else -> viewModel.hotelDetail?.searchId ?: ""
                                    }
                                )
                                .putValue("paymentMethod", "MFS")
                                .putValue("productSubCategory", when {
                                     isBusBooking -> ""
                                     else -> RateCalculator.getRoomTypeLabel(PrefManager.getHotelSource())
                                 }
                                )
                                .putValue(
                                    "productCategory", when {
                                        isBusBooking -> "Bus"
                                        else -> "Hotel"
                                    }
                                )
                        )

                        val sourceType = "MFS"
                        val paymentMode = "JAZZCASH"

                        // Uses the same branches as the analytics value, computed again. The total
                        // is truncated to an Int, and an unknown service type sends 0.
                        val payableAmount = when {
                            viewModel.serviceType == HotelDetailActivity.className -> {
                                RateCalculator.calculatePayableAmount(
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value,
                                    viewModel.rateOptions,
                                    false,
                                    PrefManager.getHotelSource(),
                                    viewModel.insuranceOptions.value,
                                    viewModel.convenienceCharge ?: 1.265F,
                                    viewModel.convenienceFee
                                ).toInt()

                            }
                            isBusBooking -> {
                                FareCalculator.calculateTotal(
                                    viewModel.selectedSeats.value,
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value,
                                    viewModel.insuranceOptions.value,
                                ).toInt()
                            }
                            else -> {
                                0
                            }
                        }

                        // A hotel booking uses the invoice from hotelBookingResult, which is null
                        // when there is no result. A bus booking is matched against "bus" exactly
                        // and uses orderId. Any other type sends an empty string.
                        val invoiceId = when (viewModel.serviceType) {
                            HotelDetailActivity.className -> viewModel.hotelBookingResult?.invoiceId
                            "bus" -> viewModel.orderId
                            else -> ""
                        }
                        // The outcome arrives through the cardTransactionResult observer. That
                        // observer toggles isProcessing and, on success, navigates to the web
                        // payment screen.
                        viewModel.submitCardTransaction(
                            body = TransactionBody(
                                amount = payableAmount,
                                invoice = invoiceId,
                                gateway = paymentMode,
                                paymentMethod = sourceType,
                                trxType = "BOOKING_PAYMENT",
                                currencyCode = viewModel.resolveCurrency()
                            )
                        )
                    }
                }
            }
        }
    }
}
