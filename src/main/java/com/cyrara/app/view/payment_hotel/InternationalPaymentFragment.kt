/*
 * Runs the international card payment step for a hotel or bus booking and keeps its state in a
 * PaymentViewModel shared with the host activity. On view creation it asks for a currency
 * conversion of the order, which fills the footer with the payable amount. It also fetches the
 * discount list and registers observers for discounts, invoice updates, the conversion and the
 * card transaction. Every resume posts an invoice update. Its result can drop discounts the server
 * did not apply and requests the conversion again. The pay button tracks analytics and submits a
 * TransactionBody, and a successful transaction opens the web payment screen.
 */
package com.cyrara.app.view.payment_hotel

import app.ui.binding.ProfileDetailBinding
import extensions.findNavControllerOrNull
import fare.FareCalculator
import app.pricing.RateCalculator
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.formatWholeAmount
import app.util2.AppUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One View.OnClickListener serves the menu button, the header, the footer root, the footer divider
 * and the primary button, and onClick tells them apart by view id.
 */
class InternationalPaymentFragment : BaseFragment(), View.OnClickListener {
    /**
     * Koin's sharedViewModel scopes this to the activity, so discount choices, order id and
     * conversion results are shared with the other fragments of the same activity.
     */
    private val viewModel by sharedViewModel<PaymentViewModel>()
    /**
     * Assigned in onCreateView and read with !! everywhere, so handlers and observers must only
     * run while the view exists.
     */
    var binding: ProfileDetailBinding? = null
    /**
     * Remembers the last non-null second discount so the observer can tell a removed discount from
     * an initial null: "Price Changed" shows only after something had been applied.
     */
    private var appliedDiscount: Discount? = null

    /**
     * Fallback for updateDiscountMessage: shows the first discount's description on tagView, or
     * hides tagView (8 is View.GONE) when there is none or it is empty.
     */
    private fun updateCouponMessage() {
        val coupon = viewModel.firstDiscountLiveData.value
        val couponText = coupon?.discountDescription

        if (coupon != null && couponText != null && couponText.isNotEmpty()) {
            showDiscountText(coupon)
        } else {
            ViewUtils.setVisibility(listOf(binding!!.tagView), 8)
        }
    }

    /**
     * The second discount takes priority, and the first is shown only when the second has no
     * description. Example: second discount description "" and first "10% off" make the tag read
     * "10% off".
     */
    private fun updateDiscountMessage() {
        val discount = viewModel.secondDiscountLiveData.value
        val discountText = discount?.discountDescription

        if (discount != null && discountText != null && discountText.isNotEmpty()) {
            showDiscountText(discount)
        } else {
            updateCouponMessage()
        }
    }

    /**
     * 0 is View.VISIBLE; the tag shows the description that the callers have already checked as
     * non-empty.
     */
    private fun showDiscountText(discount: Discount) {
        val binding = binding!!
        ViewUtils.setVisibility(listOf(binding.tagView), 0)
        binding.tagView.text = discount.discountDescription
    }

    /**
     * Called from onViewCreated and again after every invoice update result, so each change to the
     * invoice triggers a fresh conversion.
     */
    private fun loadPaymentData() {
        if (analyticsTracker.isConnected()) {
            // Posting the order id requests a fresh currency conversion, which
            // currencyConversionResult receives.
            viewModel.currencyConversionQuery.postValue(viewModel.orderId)
            return
        }
        // Without a network connection this takes the same path as tapping the menu button, which
        // clears the request and navigates back.
        onClick(binding!!.menuButton)
    }

    private fun hideProgress() {
        ViewUtils.setVisibility(listOf(binding!!.loadingBar), 8)
    }

    /**
     * Builds directions to the price breakdown screen. showBreakdown becomes isEditable: header
     * clicks pass false, divider and footer clicks pass true.
     */
    private fun navigateToCheckout(showBreakdown: Boolean) {
        val action: NavDirections
        
        if (isBusBooking()) {
            // A missing seat list becomes an empty one so SelectedSeatList is never built from
            // null.
            var selectedSeatsArg = viewModel.selectedSeats.value ?: ArrayList()
            val discount = viewModel.firstDiscountLiveData.value
            var couponDiscount = viewModel.secondDiscountLiveData.value
            val coachId = viewModel.coachId
            val insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList())
            
            // Proceed to Checkout/Breakdown
            action = AppUtils.buildSearchNavDirections(
                "bus",
                isEditable = showBreakdown,
                selectedRoomsAndRatesList = null,
                discount = discount,
                selectedDiscount = couponDiscount,
                adultCount = 0,
                childCount = coachId,
                hotelDetail = null,
                rateOptionsItems = null,
                result = viewModel.coachDetail.value,
                selectedSeatList = SelectedSeatList(selectedSeatsArg),
                insuranceList = insuranceList,
                totalAmount = viewModel.convenienceFee
            )
        } else {
            // Null entries in selectedRooms are dropped and the rest copied into a new ArrayList
            // before wrapping.
            val selectedRooms = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull()))
            val discount = viewModel.firstDiscountLiveData.value
            var couponDiscount = viewModel.secondDiscountLiveData.value
            val remoteCode = PrefManager.getHotelSource()
            
            action = AppUtils.buildSearchNavDirections(
                "hotel",
                isEditable = showBreakdown,
                selectedRoomsAndRatesList = selectedRooms,
                discount = discount,
                selectedDiscount = couponDiscount,
                adultCount = remoteCode,
                childCount = 0,
                hotelDetail = viewModel.hotelDetail!!,
                rateOptionsItems = RateOptionsItems(viewModel.rateOptions),
                result = null,
                selectedSeatList = null,
                insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList()),
                totalAmount = viewModel.convenienceFee
            )
        }
        
        // Directions are always built, but navigation is suppressed while a transaction is
        // processing.
        if (!viewModel.isProcessing) {
            findNavControllerOrNull()?.navigate(action)
        }
    }

    /**
     * Recomputes the payable total locally and sends it as an invoice update. Hotels use
     * RateCalculator with a 1.265f fallback when convenienceCharge is null, and anything not a bus
     * counts as a hotel here.
     */
    private fun refreshTotal() {
        val total = if (!isBusBooking()) {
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
        
        // The total is truncated, not rounded, e.g. 1234.9 is sent as 1234. The reply arrives in
        // the updateInvoiceResult observer.
        viewModel.updateInvoice(paymentMethod = "INT_PAYMENT", amount = total.toInt(), gateWay = "CHECKOUT")
    }

    /**
     * A null view or an unknown id falls through every check and returns at the primary-button
     * test, so it does nothing.
     */
    override fun onClick(view: View?) {
        val menuButton = binding!!.menuButton
        var requestedMethod: String? = null
        // Menu button: ignored while processing. Otherwise it posts a null conversion query,
        // clears the card transaction and navigates back.
        if (view != null && view.id == menuButton.getId()) {
            if (viewModel.isProcessing) {
                return
            }
            viewModel.currencyConversionQuery.postValue(null)
            viewModel.clearCardTransaction()
            findNavControllerOrNull()?.let { navController ->
                ViewUtils.navigateBack(navController, requireActivity())
            }
            return
        }
        val header = binding!!.headerInclude.root
        // Nested id checks: the header leads to navigateToCheckout(false), the divider to
        // navigateToCheckout(true), the footer root re-clicks the divider, and only the primary
        // button reaches the payment code.
        if (view == null || view.id != header.id) {
            val divider = (binding!!.footerInclude.divider as AppCompatTextView).getId()
            if (view == null || view.id != divider) {
                val root = binding!!.footerInclude.root
                if (view == null || view.id != root.id) {
                    val primaryButton = binding!!.footerInclude.btnNext.id
                    // Payment needs a finished conversion; currencyConversion is set only by the
                    // currencyConversionResult observer.
                    if (view == null || view.id != primaryButton || viewModel.isProcessing || viewModel.currencyConversion == null) {
                        return
                    }
                    // If CookieManager.getInstance throws, the WebView-based payment cannot
                    // continue, so the dialog below is shown instead of submitting.
                    val cookieResult = runCatching { CookieManager.getInstance() }
                    if (cookieResult.isSuccess) {
                        // Prefers the converted payableAmount. Otherwise a hotel or bus total is
                        // recomputed locally, and any other service type reports 0.
                        val currentTotal = if (viewModel.currencyConversion?.payableAmount != null) {
                            viewModel.currencyConversion?.payableAmount
                        } else if (viewModel.serviceType == HotelDetailActivity.className) {
                            RateCalculator.calculatePayableAmount(
                                viewModel.secondDiscountLiveData.value,
                                viewModel.firstDiscountLiveData.value,
                                viewModel.rateOptions,
                                false,
                                PrefManager.getHotelSource(),
                                viewModel.insuranceOptions.value,
                                viewModel.convenienceCharge ?: 1.265f,
                                viewModel.convenienceFee
                            ).toInt()
                        } else if (isBusBooking()) {
                            FareCalculator.calculateTotal(
                                viewModel.selectedSeats.value,
                                viewModel.secondDiscountLiveData.value,
                                viewModel.firstDiscountLiveData.value,
                                viewModel.insuranceOptions.value
                            ).toInt()
                        } else {
                            0
                        }

                        // Missing discounts are reported as empty coupon codes. Bus bookings send
                        // an empty searchId and subcategory.
                        val paymentProps = Properties()
                            .putValue("hotDealName", viewModel.secondDiscount.value.let { if (it != null) it.couponCode else "" })
                            .putValue("couponName", viewModel.firstDiscount.value.let { if (it != null) it.couponCode else "" })
                            .putValue("customerPayable", currentTotal)
                            .putValue("searchId", if (isBusBooking()) "" else (viewModel.hotelDetail?.searchId ?: ""))
                            .putValue("paymentMethod", "International Payment")
                            .putValue("productSubCategory", if (isBusBooking()) "" else RateCalculator.getRoomTypeLabel(PrefManager.getHotelSource()))
                            .putValue("productCategory", if (isBusBooking()) "Bus" else "Hotel")

                        AnalyticsTracker.trackPaymentInitiated(paymentProps)

                        // Same selection as currentTotal, made again for the amount actually
                        // charged.
                        val transactionAmount = if (viewModel.currencyConversion?.payableAmount != null) {
                            viewModel.currencyConversion?.payableAmount
                        } else if (viewModel.serviceType == HotelDetailActivity.className) {
                            RateCalculator.calculatePayableAmount(
                                viewModel.secondDiscountLiveData.value,
                                viewModel.firstDiscountLiveData.value,
                                viewModel.rateOptions,
                                false,
                                PrefManager.getHotelSource(),
                                viewModel.insuranceOptions.value,
                                viewModel.convenienceCharge ?: 1.265f,
                                viewModel.convenienceFee
                            ).toInt()
                        } else if (isBusBooking()) {
                            FareCalculator.calculateTotal(
                                viewModel.selectedSeats.value,
                                viewModel.secondDiscountLiveData.value,
                                viewModel.firstDiscountLiveData.value,
                                viewModel.insuranceOptions.value
                            ).toInt()
                        } else {
                            0
                        }

                        // Hotel bookings reference the invoice id from the booking result, which
                        // may be null. Bus bookings use the order id, and other types keep "".
                        var referenceId: String? = ""
                        if (viewModel.serviceType == HotelDetailActivity.className) {
                            referenceId = viewModel.hotelBookingResult?.invoiceId
                        } else if (isBusBooking()) {
                            referenceId = viewModel.orderId
                        }

                        val displayName = viewModel.resolveCurrency()
                        
                        // The gateway is "CHECKOUT" only when the resolved currency maps to
                        // Region.PK; otherwise it stays null. The currency code is always "USD".
                        if (com.cyrara.app.data.models.local.Currency.getRegionForCurrency(displayName) == com.cyrara.app.data.models.local.Region.PK) {
                            requestedMethod = "CHECKOUT"
                        }
                        
                        // The response comes back through cardTransactionResult and is handled by
                        // handleTransactionResult.
                        viewModel.submitCardTransaction(
                            TransactionBody(
                                amount = transactionAmount,
                                gateway = requestedMethod,
                                invoice = referenceId,
                                paymentMethod = "INT_PAYMENT",
                                trxType = "BOOKING_PAYMENT",
                                currencyCode = "USD"
                            )
                        )
                        return
                    }
                    
                    // Reached only when CookieManager could not be obtained.
                    val webBuilder = AlertDialog.Builder(requireContext())
                    webBuilder.setCancelable(false)
                    webBuilder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                    webBuilder.setCancelable(true)
                    webBuilder.setPositiveButton("OK", SettingsOpenClickListener(this, 1))
                    webBuilder.setNegativeButton("NO", HotelJazzCashOrInternationalDismissListener(1))
                    val webDialog = webBuilder.create()
                    webDialog.setTitle("CyraRa")
                    webDialog.show()
                    // getButton only returns the buttons after show(), so the recolouring must
                    // follow it; -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE.
                    webDialog.getButton(-1).setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.highlight_color))
                    webDialog.getButton(-2).setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.highlight_color))
                    return
                }
                (binding!!.footerInclude.divider as AppCompatTextView).performClick()
                return
            }
            navigateToCheckout(true)
            return
        }
        navigateToCheckout(false)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The binding is inflated with the fragment's own inflater and the given container as
        // parent.
        binding = ProfileDetailBinding.inflate(getLayoutInflater(), viewGroup)
        // Window insets are applied to the root before it is returned.
        ViewUtils.applyWindowInsets(binding!!.root, requireActivity())
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from the breakdown or web payment screen, re-sends the
        // invoice with the current discounts.
        refreshTotal()
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Posts the conversion query before the observers exist. LiveData hands the latest value
        // to an observer when it registers, so the response is not lost.
        loadPaymentData()
        findNavControllerOrNull()
        val binding = binding!!
        binding.menuButton.setOnClickListener(this)
        binding.headerInclude.root.setOnClickListener(this)
        val root = binding.footerInclude.root
        root.setOnClickListener(this)
        val primaryButton = binding.footerInclude.btnNext
        (binding.footerInclude.divider as AppCompatTextView).setOnClickListener(this)
        primaryButton.setOnClickListener(this)
        
        // LinkMovementMethod is required for the ClickableSpans below to receive taps.
        binding.followingView.setMovementMethod(LinkMovementMethod.getInstance())
        binding.followingView.setText(
            "By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of CyraRa",
            TextView.BufferType.SPANNABLE
        )
        val spannable = binding.followingView.getText() as Spannable
        // The three spans use fixed character offsets into the literal sentence above, so
        // rewording it means recomputing them. Offsets past its length make setSpan throw. 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(NoOpClickableSpan(), 54, 68, 33)
        spannable.setSpan(PaymentSecondLinkSpan(), 74, 88, 33)
        spannable.setSpan(PaymentLinkSpan(), 94, 110, 33)
        
        // The fetched list is handled by the discountListResult observer below.
        viewModel.fetchDiscountList()
        val layoutParams = binding.contentLayout.getLayoutParams() as FrameLayout.LayoutParams
        // For Region.PK the content is centred (17 is Gravity.CENTER) and only avatarView and
        // websiteView show. Other regions top-align it (48 is Gravity.TOP) and show the other five
        // views.
        if (com.cyrara.app.data.models.local.Currency.getRegionForCurrency(viewModel.resolveCurrency()) == com.cyrara.app.data.models.local.Region.PK) {
            layoutParams.gravity = 17
            ViewUtils.setVisibility(listOf(binding.avatarView, binding.websiteView), 0)
            ViewUtils.setVisibility(
                listOf(binding.postsView, binding.nameView, binding.handleView, binding.thumbView, binding.coverView),
                8
            )
        } else {
            layoutParams.gravity = 48
            ViewUtils.setVisibility(
                listOf(binding.postsView, binding.nameView, binding.handleView, binding.thumbView, binding.coverView),
                0
            )
            ViewUtils.setVisibility(listOf(binding.avatarView, binding.websiteView), 8)
        }
        // Toasts when a second discount is applied, and "Price Changed" when a previously applied
        // one is cleared.
        viewModel.secondDiscountLiveData.observe(getViewLifecycleOwner()) { discount ->
            if (discount != null) {
                appliedDiscount = discount
                val message = "Discount ${discount.couponCode} applied"
                showMessage(requireContext(), message)
            } else if (appliedDiscount != null) {
                showMessage(requireContext(), "Price Changed")
                appliedDiscount = null
            }
        }
        viewModel.discountListResult.observe(getViewLifecycleOwner()) { state ->
            val success = state?.data
            // The event is consumed once, so a re-attached observer does not process the same list
            // again.
            if (success != null && !success.isConsumed) {
                val discounts = success.consume() as List<Discount>
                val selected = viewModel.secondDiscountLiveData.value
                // A selected discount missing from the fresh list is dropped unless it is a custom one
                if (selected != null && !discounts.contains(selected) && !selected.isCoupon) {
                    viewModel.secondDiscountLiveData.value = null
                }
                // The view model merges the fresh list with the discounts already applied.
                viewModel.mergeAppliedDiscounts(discounts as ArrayList<Discount>)
            }
        }
        // Checks the server's invoice against the locally computed total to detect discounts the
        // server rejected.
        viewModel.updateInvoiceResult.observe(getViewLifecycleOwner()) { state ->
            val content = state?.data?.consume()
            if (content != null) {
                val result = content as InvoiceUpadetResult
                // Each invoice change asks for a new conversion, so the footer tracks the updated
                // amount.
                loadPaymentData()
                // A null payableAmount counts as 0, and decimals are cut off, e.g. "1500.75"
                // becomes 1500. Non-numeric text throws NumberFormatException.
                val invoiceAmount = (result.payableAmount ?: "0").toFloat().toInt()
                val total = if (isBusBooking()) {
                    FareCalculator.calculateTotal(
                        viewModel.selectedSeats.value,
                        viewModel.secondDiscountLiveData.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.insuranceOptions.value
                    )
                } else {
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
                // Example: local total 900 after a discount and invoice 1000 with discount null.
                // The second discount is cleared with a toast, and refreshTotal sends a new
                // invoice, starting another round.
                if (invoiceAmount > total) {
                    if (result.discount == null) {
                        val discount = viewModel.secondDiscountLiveData.value
                        if (discount != null) {
                            val message = "Discount ${discount.couponCode} is not applicable, try another"
                            showMessage(requireContext(), message)
                            viewModel.secondDiscountLiveData.value = null
                            refreshTotal()
                        }
                    }
                    // aggregatedDiscount being null is tied to the first discount the same way
                    // discount is tied to the second.
                    if (result.aggregatedDiscount == null) {
                        val coupon = viewModel.firstDiscountLiveData.value
                        if (coupon != null) {
                            val message = "Coupon ${coupon.couponCode} is not applicable, try another"
                            showMessage(requireContext(), message)
                            viewModel.firstDiscountLiveData.value = null
                            refreshTotal()
                        }
                    }
                }
            }
        }
        // The data, error and in-progress states are checked in that order; a null state is
        // ignored.
        viewModel.currencyConversionResult.observe(getViewLifecycleOwner()) { state ->
            if (state == null) {
                return@observe
            }
            val success = state.data
            val error = state.error
            if (success != null) {
                viewModel.isLoading.value = false
                hideProgress()
                if (!success.isConsumed) {
                    // Storing the result enables the primary button, which returns early while
                    // currencyConversion is null.
                    val result = success.consume() as CurrencyConversionResult
                    viewModel.currencyConversion = result
                    if (isBusBooking()) {
                        val priceLayout = this.binding!!.footerInclude
                        priceLayout.root.visibility = View.VISIBLE
                        priceLayout.detailText.text = viewModel.getSelectedSeatsText()
                        // Bus amounts are parsed and reformatted as whole numbers, while the hotel
                        // branch shows the raw payableAmount text. The title falls back to "USD"
                        // without a currency code.
                        priceLayout.subtitleText.text = result.payableAmount?.toFloat()?.formatWholeAmount()
                        ViewUtils.setText(result.toCurrencyCode ?: "USD", listOf(priceLayout.titleText))
                        val discount = viewModel.secondDiscountLiveData.value
                        (priceLayout.divider as AppCompatTextView).text =
                            getCombinedDealLabel(viewModel.firstDiscountLiveData.value, discount)
                        updateDiscountMessage()
                    } else {
                        val priceLayout = this.binding!!.footerInclude
                        priceLayout.root.visibility = View.VISIBLE
                        priceLayout.subtitleText.text = result.payableAmount
                        ViewUtils.setText(result.toCurrencyCode ?: "USD", listOf(priceLayout.titleText))
                        (priceLayout.divider as AppCompatTextView).text =
                            getCombinedDealLabel(viewModel.firstDiscountLiveData.value, viewModel.secondDiscountLiveData.value)
                        updateDiscountMessage()
                    }
                    // This label always prefixes "USD", whatever toCurrencyCode says.
                    this.binding!!.followersView.text = "USD " + result.payableAmount
                }
            } else if (error != null) {
                viewModel.isLoading.value = false
                hideProgress()
                if (!error.isConsumed) {
                    // A null error payload falls back to "Something went wrong!".
                    val message = (error.consume() as String?) ?: "Something went wrong!"
                    showErrorToast(requireContext(), message)
                }
            } else if (state.isInProgress) {
                // While loading, the footer is hidden and the loader shown, so stale amounts
                // cannot be tapped.
                this.binding!!.footerInclude.root.visibility = View.GONE
                viewModel.isLoading.value = true
                ViewUtils.setVisibility(listOf(this.binding!!.loadingBar), 0)
            }
        }
        viewModel.cardTransactionResult.observe(getViewLifecycleOwner()) { state ->
            handleTransactionResult(this, state)
        }

        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        val onBackPressedCallback = InternationalPaymentBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), onBackPressedCallback)
    }

    private fun isBusBooking(): Boolean {
        // Case-insensitive, so "BUS" and "bus" both match. Any other service type is treated as a
        // hotel by navigateToCheckout and refreshTotal.
        return viewModel.serviceType.equals("bus", true)
    }

    companion object {
        @JvmStatic
        fun handleTransactionResult(fragment: InternationalPaymentFragment, state: DataState?) = with(fragment) {
            if (state == null) {
                return@with
            }
            val success = state.data
            val error = state.error
            if (state.isInProgress) {
                ViewUtils.setVisibility(listOf(this.binding!!.loadingBar), 0)
                viewModel.isLoading.value = true
            } else if (success != null) {
                viewModel.isLoading.value = false
                hideProgress()
                // The result is consumed once, so re-observing after a configuration change does
                // not navigate to the web payment screen again.
                if (!success.isConsumed) {
                    val result = success.consume() as TransactionResult
                    val directions = ActionInternationalPaymentFragmentToHotelWebPaymentFragment(result)
                    findNavControllerOrNull()?.navigate(directions)
                }
            } else if (error != null) {
                viewModel.isLoading.value = false
                hideProgress()
                if (!error.isConsumed) {
                    // Same fallback message as the conversion error path.
                    val message = (error.consume() as String?) ?: "Something went wrong!"
                    showErrorToast(requireContext(), message)
                }
            }
        }
    }
}
