/*
 * Runs the mobile-banking payment screen for a booked flight. It maps the view model's payment
 * option to a gateway name and logo, shows the grand total and any applied deals, and on the pay
 * button starts either a UBKASH transaction or a generic MFS transaction for the booking's
 * invoice. Price checks go out through requestInvoiceUpdate, and the invoice observer drops deals
 * the server left out, then asks again. Request state returns through LiveData observers that
 * toggle loading, show an error dialog, or stop the activity timer and open web payment. The view
 * model holds discounts, totals and request state, and flightResultItem must be set before any
 * observer or price update reads it.
 */
package com.cyrara.app.view.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.binding.LoadingStateBinding
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.MfsName
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.getPaymentOptionLabel
import com.cyrara.app.utils.loadCarrierLogos
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.utils.setupKeyboardDismissal
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties

import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.util.AppHelpers

/**
 * Handles clicks itself: every clickable view on the screen gets this fragment as listener, and
 * onClick dispatches on the view id.
 */
class MobileBankingFragment :
    BaseFragment(),
    View.OnClickListener {

    /**
     * Supplies the flight item shown here and the booking result whose invoiceId is sent with
     * every transaction and forwarded to the web payment screen.
     */
    private val navArgs: PaymentHomeFragmentArgs by navArgs()
    /**
     * Obtained with Koin's sharedStateViewModel, so it is scoped to the hosting activity rather
     * than this fragment. The discounts, totals and transaction state therefore come from that
     * activity-level instance.
     */
    private val viewModel: FlightViewModel by sharedStateViewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    var binding: LoadingStateBinding? = null
    /**
     * Remembers the last non-null discountOne value so a later null can be told apart from "never
     * had a discount" and reported as not applicable.
     */
    private var appliedDiscount: Discount? = null
    /**
     * Stays empty until onViewCreated matches a payment option; while empty, sendMfsPriceUpdate
     * sends nothing.
     */
    private var mfsName = ""
    /**
     * Assigned at the start of onViewCreated, before updatePriceViews runs and before any observer
     * that reads it is registered.
     */
    private lateinit var flightResultItem: FlightResultsItem

    /**
     * Observes the result of initiateTransaction. An in-progress state shows the loading bar and
     * disables the pay button so it can't be tapped twice; success or error hides the bar and
     * re-enables the button.
     */
    private val handleTransactionState = Observer<DataState?> { state ->
        if (state == null) return@Observer
        val success = state.data
        val error = state.error
        if (success != null) {
            binding!!.loadingBar.hide()
            viewModel.setLoading(false)
            binding!!.statusBinding.btnNext.setButtonEnabled(true)

            // consume() hands out the payload once, so a redelivered state (for example after
            // re-observing) does not navigate to web payment a second time.
            if (!success.isConsumed) {
                val data = success.consume() as TransactionResult
                // Navigation happens only when the response carries a URL; without one the screen
                // just returns to idle.
                data.transactionUrls?.url?.let {
                    app.util2.AnalyticsTracker.logInitiatePayment("FLIGHT")

                    (activity as? FlightActivity)?.timer?.cancel()
                    (activity as? FlightActivity)?.clearTimer()
                    AppHelpers.findNavControllerOrNull(this@MobileBankingFragment)?.navigate(
                        NavActions.webPaymentAction(
                            navArgs.flightBookingResult,
                            data
                        )
                    )
                }
            }
        } else if (error != null) {
            binding!!.loadingBar.hide()
            viewModel.setLoading(false)
            binding!!.statusBinding.btnNext.setButtonEnabled(true)

            if (!error.isConsumed) {
                val failureReason = error.consume() as String
                // A bare "500" is swapped for a generic message; any other failure text is shown
                // to the user as received.
                if (failureReason == "500") {
                    showPaymentError("Sorry, Something went wrong. Please try again later.")
                } else {
                    showPaymentError(failureReason)
                }
            }
        } else if (state.isInProgress) {
            binding!!.loadingBar.show()
            viewModel.setLoading(true)
            binding!!.statusBinding.btnNext.setButtonEnabled(false)
        }
    }

    /**
     * LiveData delivers the current value when observation starts, so a discount that is already
     * set shows the "applied" toast again whenever the view is recreated.
     */
    private val onDiscountChanged = Observer<Discount?> {
        if (it != null) {
            appliedDiscount = it
            showToast(requireContext(), "Discount ${it.couponCode} applied")
        } else {
            // The "not applicable" toast appears only if a discount had been applied before; a
            // null with no earlier discount just refreshes the prices.
            appliedDiscount?.let { discount ->
                showToast(requireContext(), "${discount.couponCode} was not applicable")
                appliedDiscount = null
            }
        }

        updatePriceViews()
    }

    /**
     * Only redraws the totals and deal label when discountTwo changes; it shows no toast.
     */
    private val onRefresh = Observer<Discount?> {
        updatePriceViews()
    }

    /**
     * Same handling as handleTransactionState, but for the UBKASH request started by
     * createBkashTransaction and observed through bkashTransform.
     */
    private val handlePaymentState = Observer<DataState?> { state ->
        if (state == null) return@Observer
        val success = state.data
        val error = state.error
        if (success != null) {
            binding!!.loadingBar.hide()
            viewModel.setLoading(false)
            binding!!.statusBinding.btnNext.setButtonEnabled(true)

            if (!success.isConsumed) {
                val data = success.consume() as TransactionResult
                data.transactionUrls?.url?.let {
                    app.util2.AnalyticsTracker.logInitiatePayment("FLIGHT")
                    (activity as? FlightActivity)?.timer?.cancel()
                    (activity as? FlightActivity)?.clearTimer()
                    AppHelpers.findNavControllerOrNull(this@MobileBankingFragment)?.navigate(
                        NavActions.webPaymentAction(
                            navArgs.flightBookingResult,
                            data
                        )
                    )
                }
            }
        } else if (error != null) {
            binding!!.loadingBar.hide()
            viewModel.setLoading(false)
            binding!!.statusBinding.btnNext.setButtonEnabled(true)

            if (!error.isConsumed) {
                val failureReason = error.consume() as String
                if (failureReason == "500") {
                    showPaymentError("Sorry, Something went wrong. Please try again later.")
                } else {
                    showPaymentError(failureReason)
                }
            }
        } else if (state.isInProgress) {
            binding!!.loadingBar.show()
            viewModel.setLoading(true)
            binding!!.statusBinding.btnNext.setButtonEnabled(false)
        }
    }

    /**
     * A state without unconsumed data returns at once, so each invoice response is processed only
     * once.
     */
    private val handleInvoiceUpdate = Observer<DataState?> { state ->
        val content = state?.data?.consume() ?: return@Observer
        val invoice = content as InvoiceUpadetResult
        // Converts the payable amount to float, then truncates it to Int, so 1500.75 becomes 1500.
        // A null amount becomes DEFAULT_VALUE 0, which never exceeds a positive local total, so no
        // deal is dropped.
        val payableAmount = invoice.payableAmount?.toFloat()?.toInt() ?: DEFAULT_VALUE
        // The invoice total exceeds the local price: drop the deals the server did not apply
        if (payableAmount > viewModel.getGrandTotal(flightResultItem, false).toInt()) {

            // Example: if the invoice says 1500 and the local total is 1400, and the invoice has
            // no discount while discountOne is set, the user gets a toast, discountOne is cleared,
            // and a fresh price update is sent.
            if (invoice.discount == null) {
                viewModel.discountOne.value?.let { discount ->
                    showToast(requireContext(), "Discount ${discount.couponCode} is not applicable, try another")
                    viewModel.discountOne.value = null
                    sendMfsPriceUpdate()
                }
            }

            if (invoice.aggregatedDiscount == null) {
                viewModel.discountTwo.value?.let { coupon ->
                    showToast(requireContext(), "Coupon ${coupon.couponCode} is not applicable, try another")
                    viewModel.discountLiveDataTwo.value = null
                    sendMfsPriceUpdate()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingStateBinding.inflate(layoutInflater, container)
        binding!!.root.setupKeyboardDismissal(requireActivity())
        return binding!!.root
    }

    /**
     * Dropping the binding here ends the window in which binding!! is valid. Observers registered
     * with viewLifecycleOwner stop at the same time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * onResume runs after onViewCreated has set mfsName, so each time the screen returns to the
     * foreground the server is asked for the current invoice amount.
     */
    override fun onResume() {
        super.onResume()
        sendMfsPriceUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flightResultItem = navArgs.flightResultItem
        binding!!.run {
            // The payment option label is wrapped in <b> tags and the whole string is parsed as
            // HTML, so only the label appears bold.
            messageText.text =
                getString(
                    R.string.mobile_banking_message,
                    "<b>${getPaymentOptionLabel(viewModel.paymentOption, requireContext())}</b>"
                ).toHtmlSpanned
            // Any option not listed leaves mfsName empty and the icon unchanged.
            when (viewModel.paymentOption) {
                PaymentOption.PAYMENT_OPTION_BKASH -> {
                    iconView.setImageResource(R.drawable.ic_bkash_logo)
                    mfsName = MfsName.UBKASH.name
                }

                PaymentOption.PAYMENT_OPTION_NAGAD -> {
                    iconView.setImageResource(R.drawable.ic_nagad_logo)
                    mfsName = MfsName.NAGAD.name
                }

                PaymentOption.PAYMENT_OPTION_ROCKET -> {
                    iconView.setImageResource(R.drawable.ic_rocket_logo)
                    mfsName = MfsName.ROCKET.name
                }

                PaymentOption.PAYMENT_OPTION_TAP -> {
                    iconView.setImageResource(R.drawable.ic_tap_logo)
                    mfsName = MfsName.UTAP.name
                }

                PaymentOption.PAYMENT_OPTION_UPAY -> {
                    iconView.setImageResource(R.drawable.ic_upay_logo)
                    mfsName = MfsName.UPAY.name
                }

                else -> {}
            }

            loadCarrierLogos(
                flightResultItem.convertedCurrencyOrDefault,
                listOf(statusBinding.titleText)
            )

            loadingBar.hide()
            // Starts the discount list request for this flight; the results reach this screen
            // through the discount LiveData observed below.
            viewModel.requestDiscountList(flightResultItem)

            statusBinding.divider.setOnClickListener(this@MobileBankingFragment)
            backButton.setOnClickListener(this@MobileBankingFragment)
            statusBinding.btnNext.text = getString(R.string.proceed_to_pay)
            statusBinding.btnNext.setOnClickListener(this@MobileBankingFragment)
            statusBinding.secondaryView?.setOnClickListener(this@MobileBankingFragment)

            updatePriceViews()
        }

        // Registered with viewLifecycleOwner, so it is removed with the view. While
        // viewModel.isInternational is true, back presses are consumed and nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!viewModel.isInternational) {
                        // Clears the transaction body before leaving, the same as the back button
                        // in onClick.
                        viewModel.clearTransactionBody()
                        AppHelpers.findNavControllerOrNull(this@MobileBankingFragment)?.navigateUp(requireActivity())
                    }
                }
            }
        )

        // Observers are attached last, after flightResultItem and mfsName are set, because their
        // callbacks read both.
        viewModel.discountOne.observe(viewLifecycleOwner, onDiscountChanged)
        viewModel.discountTwo.observe(viewLifecycleOwner, onRefresh)
        viewModel.updateInvoiceTransform.observe(viewLifecycleOwner, handleInvoiceUpdate)
        viewModel.bkashTransform.observe(viewLifecycleOwner, handlePaymentState)
        viewModel.transactionBodyTransform.observe(viewLifecycleOwner, handleTransactionState)
    }

    /**
     * Redraws the total, the traveler count and the deal label from the view model's current
     * values. It is called from onViewCreated and from both discount observers.
     */
    private fun updatePriceViews() {
        val statusBinding = binding!!.statusBinding

        // Shows the grand total computed with the second argument false, the same call the price
        // update and the transaction requests use.
        statusBinding.subtitleText.text =
            PriceFormatter.formatWholeAmount(viewModel.getGrandTotal(flightResultItem, false))

        // Pluralizes by count: 1 gives "for 1 Traveler" and 3 gives "for 3 Travelers".
        statusBinding.detailText.text = "for ${viewModel.getTravelerCount()} ${
            if (viewModel.getTravelerCount() > 1) {
                "Travelers"
            } else {
                "Traveler"
            }
        }"

        (statusBinding.divider as android.widget.TextView).text =
            getCombinedDealLabel(viewModel.discountTwo.value, viewModel.discountOne.value)
    }

    /**
     * Builds a dialog that can't be cancelled by tapping outside, so it closes only through its OK
     * button.
     */
    private fun showPaymentError(msg: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setMessage(msg)
        builder.setIcon(R.drawable.logo_brand)
        builder.setPositiveButton("OK", EmiOrMobileBankingDismissListener(1))
        val dialog = builder.create()

        dialog.setTitle("Payment Failed!")
        dialog.show()
        // getButton returns a button only after show() has run, which is why the color is set
        // after the dialog is shown.
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val color = ContextCompat.getColor(requireContext(), R.color.cornflower)
        okButton.setTextColor(color)
    }

    /**
     * Sends the total truncated to Int: 1234.7 is sent as 1234. The transactions round the same
     * total up with ceil instead.
     */
    private fun sendMfsPriceUpdate() {
        if (mfsName.isNotEmpty()) {
            viewModel.requestInvoiceUpdate("MFS", mfsName, viewModel.getGrandTotal(flightResultItem, false).toInt())
        }
    }

    override fun onClick(v: View?) {
        binding!!.run {
            when (v?.id) {
                statusBinding.btnNext.id -> {
                    // Connectivity is checked first. A running request then makes it ignore the tap
                    // entirely.
                    if (analyticsTracker.isConnected()) {
                        // This return exits onClick entirely, because run is inline; no analytics
                        // event or request is sent while viewModel.isInternational is true.
                        if (viewModel.isInternational) return
                        // Any Throwable from CookieManager.getInstance is taken to mean WebView is
                        // unavailable. The dialog is shown instead of a payment, and return@run
                        // leaves the block before any request is made.
                        try {
                            CookieManager.getInstance()
                        } catch (crashException: Throwable) {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setCancelable(false)
                            builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                            builder.setIcon(R.drawable.logo_brand)
                            builder.setPositiveButton("OK", WebViewSettingsClickListener(this@MobileBankingFragment))
                            builder.setNegativeButton("NO", BankDialogDismissListener())
                            val alertDialog = builder.create()

                            alertDialog.setTitle("TripMate")
                            alertDialog.show()
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                ContextCompat.getColor(requireActivity().applicationContext, R.color.cornflower)
                            )
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(requireActivity().applicationContext, R.color.cornflower)
                            )
                            return@run
                        }

                        // customerPayable records the unrounded total as text, while the charged
                        // amount below is rounded up. A total of 1234.2 is logged as "1234.2" but
                        // charged as 1235.
                        Properties().apply {
                            putValue("hotDealName", viewModel.discountOne.value?.couponCode.orEmpty())
                            putValue("searchId", viewModel.searchId)
                            putValue("couponName", viewModel.discountTwo.value?.couponCode.orEmpty())
                            putValue(
                                "customerPayable",
                                viewModel.getGrandTotal(flightResultItem, false).toString()
                            )

                            putValue("paymentMethod", "MFS")
                            putValue("baseFare", flightResultItem.totalBasePrice)
                            putValue("tax", flightResultItem.totalTaxes)
                            putValue("productSubCategory", viewModel.searchParams?.getCategory())
                            putValue("productCategory", "Flight")
                            putValue("carrierName", app.util2.AnalyticsTracker.joinCarrierCodes(flightResultItem.flights))
                        }.let {
                            AnalyticsTracker.trackPaymentInitiated(it)
                        }

                        // UBKASH goes through its own request and observer (bkashTransform). The
                        // return stops the generic MFS transaction below from also being sent.
                        if (mfsName == MfsName.UBKASH.name) {
                            viewModel.createBkashTransaction(
                                BkashTransactionBody(
                                    amount = ceil(
                                        viewModel.getGrandTotal(
                                            flightResultItem,
                                            false
                                        )
                                    ).toInt(),
                                    invoice = navArgs.flightBookingResult.invoiceId,
                                    withAgreement = false,
                                    currencyCode = flightResultItem.convertedCurrencyOrDefault
                                )
                            )
                            return
                        }

                        // Every other gateway is sent as a generic MFS booking payment, with
                        // mfsName as the gateway and the total rounded up with ceil.
                        viewModel.initiateTransaction(
                            TransactionBody(
                                amount = ceil(viewModel.getGrandTotal(flightResultItem, false)).toInt(),
                                binNumber = null,
                                gateway = mfsName,
                                invoice = navArgs.flightBookingResult.invoiceId,
                                paymentMethod = "MFS",
                                trxType = "BOOKING_PAYMENT",
                                currencyCode = flightResultItem.convertedCurrencyOrDefault
                            )
                        )
                    } else showNoInternetMessage()
                }

                statusBinding.divider.id -> {
                    // This destination can't open while a request runs.
                    if (viewModel.isInternational) return
                    // Opens the filter destination for the current flight item, with boolean flags
                    // passed exactly as listed.
                    AppHelpers.findNavControllerOrNull(this@MobileBankingFragment)?.navigate(
                        NavActions.flightFilterAction(
                            false,
                            flightResultItem,
                            true,
                            false,
                            false,
                            true
                        )
                    )
                }

                // Forwards to the divider's click, so the secondary view shares the divider's
                // guard and navigation.
                statusBinding.secondaryView?.id -> statusBinding.divider.performClick()

                // Same behavior as the back callback in onViewCreated: when
                // viewModel.isInternational is false it clears the transaction body and navigates
                // up; otherwise the tap does nothing.
                backButton.id -> {
                    if (!viewModel.isInternational) {
                        viewModel.clearTransactionBody()
                        AppHelpers.findNavControllerOrNull(this@MobileBankingFragment)?.navigateUp(requireActivity())
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Used as the payable amount when the invoice omits one.
         */
        const val DEFAULT_VALUE = 0
    }
}
