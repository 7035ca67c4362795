/*
 * Runs the mobile-banking payment screen for a hotel or bus booking: it shows the logo of the
 * chosen PaymentOption and the payable total, and on the pay button submits a transaction and
 * moves to a web payment screen with the result. All booking, price and discount state lives in
 * the activity-shared PaymentViewModel. The fragment itself keeps only the gateway key mfsName and
 * the last discount it reported. The isLoading observer calls setupPaymentView. That method
 * refreshes labels and prices on every call, but registers the back callback and the result
 * observers only once per view, guarded by isPaymentViewSetUp. Whenever a discount changes, the
 * totals are recomputed with FareCalculator for buses and RateCalculator otherwise, and
 * refreshConvenienceCharge sends the current total to updateInvoice, whose result can drop
 * discounts.
 */
package com.cyrara.app.view.payment_hotel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.MfsName
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.bindChips
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.getPaymentOptionLabel
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.fragments.DialogButtonListener
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.payment.ParentWebViewSettingsClickListener
import com.cyrara.app.view.payment.PaymentDialogDismissListener
import com.segment.analytics.Properties
import app.ui.binding.LoadingStateBinding
import app.util2.AppUtils
import androidx.appcompat.widget.AppCompatTextView
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import fare.FareCalculator
import java.util.ArrayList
import kotlin.collections.first
import kotlin.collections.listOf
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator

class HotelMobileBankingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so screens before and after this one in the payment flow read
     * and write the same booking and discount state. That is why restored values are written back
     * into it and why onClick passes its values on unchanged.
     */
    private val viewModel by sharedViewModel<PaymentViewModel>()

    /**
     * Null from onDestroyView until the next onCreateView. The many binding!! uses below assume
     * they only run while a view exists.
     */
    var binding: LoadingStateBinding? = null
    /**
     * Gateway key taken from an MfsName entry's name in setupPaymentView, or restored from saved
     * state. While it is empty, refreshConvenienceCharge does nothing and the pay button sends no
     * transaction, because neither branch of the gateway `when` in onClick matches.
     */
    private var mfsName = ""
    /**
     * Last non-null first discount seen by the first-discount observer. It only tells a dropped
     * discount, which earns a "was not applicable" toast, apart from one that was never applied.
     */
    private var appliedDiscount: Discount? = null
    /**
     * Reset in onDestroyView. The observers and back callback are bound to viewLifecycleOwner, so
     * a recreated view must register them again.
     */
    private var isPaymentViewSetUp = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingStateBinding.inflate(layoutInflater, container)

        binding!!.root.applyInsets(requireActivity())

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held. Clearing the flag lets
        // the next view's setupPaymentView register its observers and back callback afresh.
        binding = null
        isPaymentViewSetUp = false
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back, for example after returning from the deal screen opened
        // by the divider, the invoice is updated with the current total. On a first start mfsName
        // is usually still empty here, so nothing is sent.
        refreshConvenienceCharge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onViewCreated. The view-model values are saved
        // too because a shared view model does not outlive process death.
        outState.putString("mfsName", mfsName)
        outState.putSerializable("convenienceChargeList", viewModel.convenienceCharges)
        outState.putSerializable("selectedPaymentOptionForValidation", viewModel.selectedPaymentOption)
        outState.putSerializable("selectedPaymentOption", viewModel.paymentOption)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the fragment is recreated from saved state. Each restored value
        // overwrites what the shared view model holds.
        if (savedInstanceState != null) {
            mfsName = savedInstanceState.getString("mfsName", "")
            // The safe cast yields an empty list when the entry is missing or not an ArrayList.
            viewModel.convenienceCharges =
                (savedInstanceState.getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem>) ?: arrayListOf()
            viewModel.selectedPaymentOption =
                savedInstanceState.getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            // A missing or mistyped entry falls back to bKash as the payment option.
            viewModel.paymentOption =
                savedInstanceState.getSerializable("selectedPaymentOption") as? PaymentOption
                    ?: PaymentOption.PAYMENT_OPTION_BKASH
        }

        // Only a true value shows the loader. False and null both hide it and call
        // setupPaymentView, so that method runs on every non-loading emission and must tolerate
        // repeated calls. The binding?.let skips the call when no view exists.
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    if (it) {
                        binding?.loadingBar?.show()
                    } else {
                        binding?.loadingBar?.hide()
                        binding?.let { _ ->
                            setupPaymentView()
                        }
                    }
                } else {
                    binding?.loadingBar?.hide()
                    binding?.let { _ ->
                        setupPaymentView()
                    }
                }
            }
        )
    }

    /**
     * Case-insensitive match, so "Bus" or "BUS" also count. Every other service type takes the
     * hotel path in price display.
     */
    private fun isBusBooking(): Boolean {
        return viewModel.serviceType.equals("bus", ignoreCase = true)
    }

    /**
     * When the booking has something to pay for, binds the screen for the current payment option
     * and, on its first call per view, wires the back callback and all result observers. Otherwise
     * it only clears any card transaction.
     */
    private fun setupPaymentView() {
        // Nothing is built until there is something to pay for (a hotel's rate options, a bus ticket's
        // seats, as PaymentActivity hands them on). The isLoading observer calls this again on its next change.
        if (if (isBusBooking()) !viewModel.selectedSeats.value.isNullOrEmpty() else viewModel.rateOptions.isNotEmpty()) {
            binding!!.apply {
                // The option's label is wrapped in <b> tags inside the string resource and then
                // parsed with toHtmlSpanned, so it shows in bold.
                messageText.text =
                    getString(
                        R.string.mobile_banking_pay_text,
                        "<b>${getPaymentOptionLabel(viewModel.paymentOption, requireContext())}</b>"
                    ).toHtmlSpanned
                // Maps the payment option to its logo and MfsName key. Any other option leaves
                // both the icon and mfsName as they were, so a restored or earlier key stays in
                // effect.
                when (viewModel.paymentOption) {
                    PaymentOption.PAYMENT_OPTION_BKASH -> {
                        iconView.setImageResource(R.drawable.ic_bkash_logo_finding_flight)
                        mfsName = MfsName.UBKASH.name
                    }
                    PaymentOption.PAYMENT_OPTION_TAP -> {
                        iconView.setImageResource(R.drawable.ic_tap_logo_finding_flight)
                        mfsName = MfsName.UTAP.name
                    }
                    PaymentOption.PAYMENT_OPTION_NAGAD -> {
                        mfsName = MfsName.NAGAD.name
                        iconView.setImageResource(R.drawable.ic_nagad_logo_finding_flight)
                    }
                    PaymentOption.PAYMENT_OPTION_UPAY -> {
                        iconView.setImageResource(R.drawable.ic_upay_logo_finding_flight)
                        mfsName = MfsName.UPAY.name
                    }
                    PaymentOption.PAYMENT_OPTION_ROCKET -> {
                        iconView.setImageResource(R.drawable.ic_rocket_logo_finding_flight)
                        mfsName = MfsName.ROCKET.name
                    }
                    else -> {
                    }
                }

                // Requested on every call, not only the first. The discountListResult observer
                // below consumes each result once, and LiveData hands its latest value to that
                // observer when it is registered, so an early reply is still handled.
                viewModel.fetchDiscountList()

                loadingBar.hide()
                // The divider, back button, pay button and whole status area all send clicks to
                // onClick, which dispatches by view id.
                statusBinding.divider.setOnClickListener(this@HotelMobileBankingFragment)
                statusBinding.divider.setOnClickListener(this@HotelMobileBankingFragment)
                backButton.setOnClickListener(this@HotelMobileBankingFragment)
                statusBinding.btnNext.text = getString(R.string.pay_now_text)
                statusBinding.btnNext.setOnClickListener(this@HotelMobileBankingFragment)
                statusBinding.root.setOnClickListener(this@HotelMobileBankingFragment)

                // Bus bookings get seat text and a FareCalculator total. All other service types
                // get a RateCalculator total with tax or guest text.
                if (isBusBooking()) {
                    updateHotelPriceUi()
                } else {
                    updateNonBusPriceUi()
                }

                // Everything below this return runs once per view. Later calls only refresh the
                // message, logo, mfsName and prices above.
                if (isPaymentViewSetUp) return
                isPaymentViewSetUp = true
                // Bound to viewLifecycleOwner, so the callback is removed together with the view.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    HotelMobileBankingBackCallback(this@HotelMobileBankingFragment)
                )

                // Both applied discounts are cleared when the held discounts do not fit the chosen
                // gateway, judged by isPaymentOptionValid; an unknown key is checked against
                // bKash. Because that check is false when there is no first discount, a lone
                // second discount is cleared as well. For example: firstDiscount null and a coupon
                // in secondDiscount gives false, so secondDiscountLiveData becomes null.
                when (mfsName) {
                    MfsName.UBKASH.name -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_BKASH).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                    MfsName.NAGAD.name -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_NAGAD).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                    MfsName.UPAY.name -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_UPAY).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                    MfsName.UTAP.name -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_TAP).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                    MfsName.ROCKET.name -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_ROCKET).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                    else -> {
                        if (isPaymentOptionValid(PaymentOption.PAYMENT_OPTION_BKASH).not()) {
                            viewModel.firstDiscountLiveData.value = null
                            viewModel.secondDiscountLiveData.value = null
                        }
                    }
                }

                // LiveData delivers the current value when this observer registers, so an
                // already-set first discount produces the "applied" toast at setup. A null after a
                // reported discount warns once and forgets it. Each change then redraws the price.
                viewModel.firstDiscountLiveData.observe(viewLifecycleOwner) { dicount ->
                    if (dicount == null) {
                        if (appliedDiscount != null) {
                            ("${appliedDiscount!!.couponCode} was not applicable").let {
                                showToast(requireContext(), it)
                                appliedDiscount = null
                            }
                        }
                    } else {
                        appliedDiscount = dicount
                        "Discount ${appliedDiscount!!.couponCode} applied".let {
                            showToast(requireContext(), it)
                        }
                    }

                    if (isBusBooking()) {
                        updateHotelPriceUi()
                    } else {
                        updateNonBusPriceUi()
                    }
                }

                // Each discount list is consumed once. An applied first discount that is not a
                // coupon and is missing from the new list is cleared; coupons are kept even when
                // absent. Then the list is handed to mergeAppliedDiscounts.
                viewModel.discountListResult.observe(
                    viewLifecycleOwner,
                    Observer { dataState ->
                        if (dataState?.data != null && !dataState.data.isConsumed) {
                            val discountList = dataState.data.consume() as List<Discount>
                            if (viewModel.firstDiscountLiveData.value?.let { firstDiscount ->
                                    !discountList.contains(firstDiscount) && !firstDiscount.isCoupon
                                } == true
                            ) {
                                viewModel.firstDiscountLiveData.value = null
                            }
                            viewModel.mergeAppliedDiscounts(discountList as ArrayList<Discount>)
                        }
                    }
                )

                // In progress: shows the loader, sets isProcessing and disables the pay button,
                // and onClick then ignores the divider, back and pay buttons. Data: re-enables
                // them and navigates once to the web payment screen, since consume marks the event
                // used. Error: re-enables them and shows a dialog once.
                viewModel.bkashResult.observe(
                    viewLifecycleOwner,
                    Observer { result ->
                        result?.apply {
                            binding!!.apply {
                                if (isInProgress) {
                                    loadingBar.show()
                                    viewModel.isProcessing = true
                                    statusBinding.btnNext.setButtonEnabled(false)
                                } else if (data != null) {
                                    viewModel.isProcessing = false
                                    statusBinding.btnNext.setButtonEnabled(true)
                                    loadingBar.hide()
                                    if (!data.isConsumed) {
                                        val webPaymentFragment = ActionHotelMobileBankingFragmentToHotelWebPaymentFragment(data.consume() as TransactionResult)
                                        findNavControllerOrNull()?.navigate(webPaymentFragment)
                                    }
                                } else if (error != null) {
                                    viewModel.isProcessing = false
                                    statusBinding.btnNext.setButtonEnabled(true)
                                    loadingBar.hide()
                                    if (!error.isConsumed) {
                                        val message = error.consume() as String
                                        // An error text of exactly "500" is replaced by a generic
                                        // message; any other text is shown as received.
                                        if (message == "500") {
                                            showErrorDialog("Sorry, Something went wrong. Please try again later.")
                                        } else {
                                            showErrorDialog(message)
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // Handles its states exactly as the bkashResult observer above: loader and lock
                // while in progress, navigation on data, and an error dialog on failure.
                viewModel.transactionResult.observe(
                    viewLifecycleOwner,
                    Observer { result ->
                        result?.apply {
                            binding!!.apply {
                                if (isInProgress) {
                                    loadingBar.show()
                                    viewModel.isProcessing = true
                                    statusBinding.btnNext.setButtonEnabled(false)
                                } else if (data != null) {
                                    viewModel.isProcessing = false
                                    statusBinding.btnNext.setButtonEnabled(true)
                                    loadingBar.hide()
                                    if (!data.isConsumed) {
                                        val webPaymentFragment = ActionHotelMobileBankingFragmentToHotelWebPaymentFragment(data.consume() as TransactionResult)
                                        findNavControllerOrNull()?.navigate(webPaymentFragment)
                                    }
                                } else if (error != null) {
                                    viewModel.isProcessing = false
                                    statusBinding.btnNext.setButtonEnabled(true)
                                    loadingBar.hide()
                                    if (!error.isConsumed) {
                                        val message = error.consume() as String
                                        if (message == "500") {
                                            showErrorDialog("Sorry, Something went wrong. Please try again later.")
                                        } else {
                                            showErrorDialog(message)
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // Compares the invoice's payable amount with the locally computed total. Only when
                // the invoice asks for more does it clear each discount the response lacks:
                // discount maps to the first discount and aggregatedDiscount to the second. Each
                // cleared discount gets a toast and a fresh invoice update.
                viewModel.updateInvoiceResult.observe(
                    viewLifecycleOwner,
                    Observer { data ->
                        if (data != null) {
                            data.data?.consume()?.let { result: Any ->
                                val invoiceUpdateResult = result as InvoiceUpadetResult
                                // Truncates the payable amount, so "1000.75" becomes 1000. A null
                                // amount counts as 0, which cannot exceed a non-negative total, so
                                // nothing is cleared. Example: a local total of 900 against a
                                // payable of 1000 with discount null clears the first discount.
                                val updatePrice = (invoiceUpdateResult.payableAmount ?: "0").toFloat().toInt()

                                val total = if (isBusBooking()) {
                                    FareCalculator.calculateTotal(
                                        viewModel.selectedSeats.value,
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.insuranceOptions.value
                                    )
                                } else {
                                    RateCalculator.calculatePayableAmount(
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.rateOptions,
                                        false, PrefManager.hotelSource,
                                        viewModel.insuranceOptions.value,
                                        viewModel.convenienceCharge ?: 1.265F,
                                        viewModel.convenienceFee
                                    )
                                }

                                if (updatePrice > total) {
                                    if (invoiceUpdateResult.discount == null) {
                                        viewModel.firstDiscountLiveData.value?.let { discount ->
                                            val message = "Discount ${discount.couponCode} is not applicable, try another"
                                            showToast(requireContext(), message)
                                            viewModel.firstDiscountLiveData.value = null
                                            // Re-sends the invoice with the total without that
                                            // discount. When the reply arrives, the discount that
                                            // triggered this branch is already null, so it does
                                            // not fire again for it.
                                            refreshConvenienceCharge()
                                        }
                                    }
                                    if (invoiceUpdateResult.aggregatedDiscount == null) {
                                        viewModel.secondDiscountLiveData.value?.let { discount ->
                                            val message = "Coupon ${discount.couponCode} is not applicable, try another"
                                            showToast(requireContext(), message)
                                            viewModel.secondDiscountLiveData.value = null
                                            refreshConvenienceCharge()
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // A change in the second discount only redraws the price, with no toast, unlike
                // the first discount.
                viewModel.secondDiscountLiveData.observe(
                    viewLifecycleOwner,
                    Observer {
                        if (isBusBooking()) {
                            updateHotelPriceUi()
                        } else {
                            updateNonBusPriceUi()
                        }
                    }
                )

                viewModel.resolveCurrency().orEmpty().bindChips(listOf(statusBinding.titleText))
            }
        } else {
            // Reached when a bus booking has no selected seats or a hotel booking has no rate
            // options. No observers are registered in that case.
            viewModel.clearCardTransaction()
        }
    }

    /**
     * Used for bus bookings. It shows the selected seats and the FareCalculator total with both
     * discounts and insurance, formatted as a whole amount. The divider's text carries the
     * combined label of both discounts.
     */
    private fun updateHotelPriceUi() {
        binding!!.apply {
            statusBinding.detailText.text = viewModel.getSelectedSeatsText()
            statusBinding.subtitleText.text =
                PriceFormatter.formatWholeAmount(
                    FareCalculator.calculateTotal(
                        viewModel.selectedSeats.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.secondDiscountLiveData.value,
                        viewModel.insuranceOptions.value
                    )
                )
            (statusBinding.divider as AppCompatTextView).text = getCombinedDealLabel(viewModel.secondDiscountLiveData.value, viewModel.firstDiscountLiveData.value)
        }
    }

    /**
     * Used for non-bus bookings. It shows the RateCalculator total with its fourth argument set to
     * true, while the invoice, analytics and fare paths pass false.
     */
    private fun updateNonBusPriceUi() {
        binding!!.let {
            it.statusBinding.subtitleText.text = PriceFormatter.formatWholeAmount(
                RateCalculator.calculatePayableAmount(
                    viewModel.firstDiscountLiveData.value,
                    viewModel.secondDiscountLiveData.value, viewModel.rateOptions, true,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265F,
                    viewModel.convenienceFee
                )
            )

            // With hotelSource 2 only the guest count is shown, such as "for 3 Person". Otherwise
            // a line like "+<currency> 120 <tax label>" comes before the guest count. first()
            // throws on an empty list, so rateOptions must be non-empty, which setupPaymentView
            // checks before its own call.
            if (PrefManager.hotelSource == 2) {
                it.statusBinding.detailText.text = "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            } else {
                val tag = RateCalculator.getTaxLabel(viewModel.rateOptions.first())
                it.statusBinding.detailText.text = "+${viewModel.resolveCurrency()} " +
                    "${PriceFormatter.formatWholeAmount(RateCalculator.calculateTaxAmount(viewModel.rateOptions, viewModel.convenienceCharge ?: 1.265F).toFloat())} " +
                    "$tag\n for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            }
            (it.statusBinding.divider as AppCompatTextView).text = getCombinedDealLabel(viewModel.secondDiscountLiveData.value, viewModel.firstDiscountLiveData.value)
        }
    }

    // Check if a payment option is valid based on the discounts
    private fun isPaymentOptionValid(paymentOption: PaymentOption): Boolean {
        // Reads firstDiscount and secondDiscount, not the LiveData pair used for prices. The
        // result is true only when the first discount exists and applies to the option, and the
        // second is absent or also applies. A null first discount gives false, as does a first
        // that applies with a second that does not.
        val firstDiscount = viewModel.firstDiscount.value
        val secondDiscount = viewModel.secondDiscount.value

        return firstDiscount?.takeIf { it.isDiscountApplicable(paymentOption, null) }
            ?.let {
                secondDiscount?.takeIf { it.isDiscountApplicable(paymentOption, null) } != null || secondDiscount == null
            } ?: false
    }

    /**
     * The later setCancelable(true) wins, so back or an outside tap can dismiss the dialog. The
     * button colour is set after show() because getButton returns null before an AlertDialog is
     * shown.
     */
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext()).apply {
            setCancelable(false)
            setMessage(message)
            setCancelable(true)
            setPositiveButton("OK", DialogButtonListener(2))
        }.create().apply {
            setTitle("Payment Failed!")
            show()
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }

    override fun onClick(v: View) {
        binding!!.apply {
            when (v.id) {
                statusBinding.divider.id -> {
                    // While a transaction is in progress, the deal screen cannot be opened.
                    if (viewModel.isProcessing) {
                        return
                    }
                    if (isBusBooking()) {
                        // The bus directions carry coachId in the childCount slot, with the seats,
                        // insurance and coach detail wrapped in list holders and empty lists for
                        // null values.
                        AppUtils.buildSearchNavDirections(
                            "bus",
                            selectedRoomsAndRatesList = null,
                            discount = viewModel.secondDiscountLiveData.value,
                            selectedDiscount = viewModel.firstDiscountLiveData.value,
                            adultCount = 0,
                            childCount = viewModel.coachId,
                            hotelDetail = null,
                            rateOptionsItems = null,
                            result = viewModel.coachDetail.value,
                            selectedSeatList = SelectedSeatList(viewModel.selectedSeats.value ?: arrayListOf()),
                            insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                            totalAmount = viewModel.convenienceFee
                        ).let {
                            findNavControllerOrNull()?.navigate(it)
                        }
                    } else {
                        // The hotel directions carry hotelSource in the adultCount slot.
                        // hotelDetail!! makes a non-null hotelDetail a precondition of this path.
                        AppUtils.buildSearchNavDirections(
                            "hotel",
                            selectedRoomsAndRatesList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull())),
                            discount = viewModel.secondDiscountLiveData.value,
                            selectedDiscount = viewModel.firstDiscountLiveData.value,
                            adultCount = PrefManager.hotelSource,
                            childCount = 0,
                            hotelDetail = viewModel.hotelDetail!!,
                            rateOptionsItems = RateOptionsItems(viewModel.rateOptions),
                            insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                            totalAmount = viewModel.convenienceFee
                        ).let {
                            findNavControllerOrNull()?.navigate(it)
                        }
                    }
                }
                backButton.id -> {
                    if (viewModel.isProcessing) {
                        return
                    }
                    // Clears any card transaction before leaving, and only when no transaction is
                    // in progress.
                    viewModel.clearCardTransaction()
                    findNavControllerOrNull()?.navigateBack(activity = requireActivity())
                }
                statusBinding.btnNext.id -> {
                    // Without a connection only the no-internet message appears. With one, a
                    // second isProcessing check blocks double taps during a transaction.
                    if (analyticsTracker.isConnected()) {
                        if (viewModel.isProcessing) {
                            return
                        }
                        // CookieManager.getInstance throws when the system WebView cannot be
                        // loaded. Its failure is used as a probe to ask the user to enable it,
                        // since the payment continues in a web screen.
                        runCatching {
                            CookieManager.getInstance()
                        }.onSuccess {
                            // Analytics payload. customerPayable is the truncated RateCalculator
                            // total when serviceType equals HotelDetailActivity.className, the
                            // FareCalculator total for buses, and 0 for any other service type.
                            Properties()
                                .putValue("hotDealName", viewModel.firstDiscount.value?.couponCode ?: "")
                                .putValue("couponName", viewModel.secondDiscount.value?.couponCode ?: "")
                                .putValue("searchId", if (isBusBooking() || viewModel.hotelDetail?.searchId == null) "" else viewModel.hotelDetail?.searchId)
                                .putValue(
                                    "customerPayable", when {
                                        viewModel.serviceType == HotelDetailActivity.className -> {
                                            RateCalculator.calculatePayableAmount(
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.rateOptions,
                                                false,
                                                PrefManager.hotelSource,
                                                viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265F,
                                                viewModel.convenienceFee
                                            ).toInt()
                                        }
                                        isBusBooking() -> {
                                            FareCalculator.calculateTotal(
                                                viewModel.selectedSeats.value,
                                                viewModel.firstDiscountLiveData.value,
                                                viewModel.secondDiscountLiveData.value,
                                                viewModel.insuranceOptions.value
                                            ).toInt()
                                        }
                                        else -> {
                                            0
                                        }
                                    }
                                )
                                .putValue("paymentMethod", "MFS")
                                .putValue("productSubCategory", if (isBusBooking()) "" else RateCalculator.getRoomTypeLabel(PrefManager.hotelSource))
                                .putValue("productCategory", if (isBusBooking()) "Bus" else "Hotel")
                                .also { AnalyticsTracker.trackPaymentInitiated(it) }

                            // Same choice as customerPayable, truncated to whole units: 1234.9
                            // becomes 1234. A service type that is neither the hotel class name
                            // nor bus sends 0 with an empty invoice.
                            val fare = when {
                                viewModel.serviceType == HotelDetailActivity.className -> {
                                    RateCalculator.calculatePayableAmount(
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.rateOptions,
                                        false,
                                        PrefManager.hotelSource,
                                        viewModel.insuranceOptions.value, viewModel.convenienceCharge
                                            ?: 1.265F,
                                        viewModel.convenienceFee
                                    )
                                }
                                isBusBooking() -> {
                                    FareCalculator.calculateTotal(
                                        viewModel.selectedSeats.value, viewModel.firstDiscountLiveData.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.insuranceOptions.value
                                    )
                                }
                                else -> {
                                    0F
                                }
                            }.toInt()

                            // bKash goes through submitBkashTransaction without an agreement. Any
                            // other non-empty gateway key goes through submitTransaction with
                            // mfsName as the gateway. The invoice is the hotel booking's invoiceId
                            // or the bus orderId.
                            when {
                                mfsName == MfsName.UBKASH.name -> viewModel.submitBkashTransaction(
                                    BkashTransactionBody(
                                        amount = fare,
                                        invoice = if (viewModel.serviceType == HotelDetailActivity.className) viewModel.hotelBookingResult?.invoiceId else if (isBusBooking()) viewModel.orderId else "",
                                        withAgreement = false,
                                        currencyCode = viewModel.resolveCurrency(),
                                    )
                                )
                                mfsName.isNotEmpty() -> {
                                    if (viewModel.isProcessing) {
                                        return
                                    }
                                    viewModel.submitTransaction(
                                        TransactionBody(
                                            amount = fare,
                                            invoice = if (viewModel.serviceType == HotelDetailActivity.className) viewModel.hotelBookingResult?.invoiceId else if (isBusBooking()) viewModel.orderId else "",
                                            paymentMethod = "MFS",
                                            gateway = mfsName,
                                            trxType = "BOOKING_PAYMENT",
                                            currencyCode = viewModel.resolveCurrency(),
                                        )
                                    )
                                }
                            }
                        }.onFailure {
                            // Shown only when the web view probe fails. The positive button goes
                            // to ParentWebViewSettingsClickListener and the negative one to
                            // PaymentDialogDismissListener.
                            AlertDialog.Builder(requireContext()).apply {
                                setCancelable(false)
                                setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                                setCancelable(true)
                                setPositiveButton("OK", ParentWebViewSettingsClickListener(this@HotelMobileBankingFragment, 1))
                                setNegativeButton("NO", PaymentDialogDismissListener(1))
                            }.create().apply {
                                setTitle("Tripora")
                                show()
                                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                    ContextCompat.getColor(requireActivity().applicationContext, R.color.colorPrimary)
                                )
                                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                    ContextCompat.getColor(requireActivity().applicationContext, R.color.colorPrimary)
                                )
                            }
                        }
                    } else {
                        showNoInternetMessage()
                    }
                }
                // A tap anywhere on the status area acts as a tap on the divider, so the same
                // isProcessing guard and navigation apply.
                statusBinding.root.id -> {
                    statusBinding.divider.performClick()
                }
            }
        }
    }

    /**
     * Sends the current total, truncated to whole units, to updateInvoice under the MFS method
     * with mfsName as gateway. The updateInvoiceResult observer then compares the reply with the
     * local total. Nothing is sent while mfsName is empty.
     */
    private fun refreshConvenienceCharge() {
        if (mfsName.length > 0) {
            // The same total as the pay button: RateCalculator with its fourth argument false for
            // non-bus bookings, FareCalculator with seats, discounts and insurance for buses.
            val fare = if (!isBusBooking()) RateCalculator.calculatePayableAmount(
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value, viewModel.rateOptions, false,
                PrefManager.hotelSource, viewModel.insuranceOptions.value, viewModel.convenienceCharge ?: 1.265F,
                viewModel.convenienceFee
            ) else {
                FareCalculator.calculateTotal(
                    viewModel.selectedSeats.value, viewModel.firstDiscountLiveData.value,
                    viewModel.secondDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                )
            }
            viewModel.updateInvoice(paymentMethod = "MFS", amount = fare.toInt(), gateWay = mfsName)
        }
    }
}
