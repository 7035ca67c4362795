/*
 * Runs the EMI payment step of a flight booking. The user picks a bank EMI option and a tenure,
 * sees the payable total and the monthly instalment, and then starts an EMI transaction that opens
 * a web payment screen. Shared state lives in the activity-scoped FlightViewModel. The fragment
 * observes its LiveData for options, tenures, discounts, invoice updates and transaction results,
 * and each handler refreshes the views and often asks for a new invoice update. flightResultItem
 * is read from the navigation arguments in onViewCreated, so every price calculation must run
 * after that step.
 */
package com.cyrara.app.view.payment

import app.util2.AnalyticsTracker as GoAnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import com.segment.analytics.Properties
import app.util.AppHelpers
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.ui.binding.ProgressCardBinding

/**
 * Handles every click itself through the single onClick override, which tells the views apart by
 * their ids.
 */
class EmiFragment : BaseFragment(), View.OnClickListener {

    /**
     * This field is set in onCreateView and cleared in onDestroyView, so the fragment does not
     * hold views after its view is gone.
     */
    private var _binding: ProgressCardBinding? = null

    /**
     * The non-null getter throws if it is used before onCreateView or after onDestroyView, so only
     * call it while the view exists.
     */
    val binding: ProgressCardBinding
        get() = _binding!!

    /**
     * The view model is shared with the host activity through Koin, so EMI option, tenure and
     * discount state outlive this fragment and are also seen by the picker screens it opens.
     */
    private val viewModel: FlightViewModel by sharedStateViewModel()
    private val navArgs by navArgs<EmiFragmentArgs>()

    /**
     * This value is assigned in onViewCreated before any price method, observer or onResume runs.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var flightResultItem: FlightResultsItem

    /**
     * Holds the last applied discount, so that when discountOne later turns null,
     * onDiscountSelected can name the code that was dropped.
     */
    private var selectedDiscount: Discount? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProgressCardBinding.inflate(inflater, container)
        binding.root.applyWindowInsets(requireActivity())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This block runs only when a tenure is already chosen, for example when returning from a
        // picker or from the background. It re-checks the discounts and refreshes the invoice for
        // that tenure.
        viewModel.emiTenureLiveData.value?.also {
            // Keep an EMI-eligible discount selected; otherwise drop the coupon selection
            var emiDiscountSelected = false
            // If the current discount is not an EMI one, the first EMI discount in the available
            // list replaces it. If the list holds none, selectCoupon receives null and the
            // selection is cleared.
            val currentDiscount = viewModel.discountOne.value
            if (currentDiscount == null || !currentDiscount.isEmi) {
                val discounts = viewModel.availableDiscounts.value
                if (discounts != null) {
                    val emiDiscount = discounts.firstOrNull { discount -> discount.isEmi }
                    viewModel.selectCoupon(emiDiscount)
                    // This flag is true only when this pass picked a new EMI discount. An EMI
                    // discount that was already selected leaves it false, so the promo check below
                    // still runs.
                    emiDiscountSelected = emiDiscount != null
                }
            }
            if (!emiDiscountSelected) {
                val currentCoupon = viewModel.discountTwoLiveData.value
                // A non-EMI promo is dropped and the multiDiscounts list is emptied in place, so
                // the invoice request below is priced without them.
                if (currentCoupon == null || !currentCoupon.isEmi) {
                    viewModel.selectPromo(null)
                    viewModel.multiDiscounts.value?.clear()
                }
            }
            // The invoice is requested with the current total, the EMI charge (both truncated to
            // Int) and the selected tenure id.
            viewModel.requestInvoiceUpdate(
                "EMI",
                "SSLCOMMERZ",
                viewModel.getTotalPayable(flightResultItem).toInt(),
                viewModel.getEmiCharge(flightResultItem).toInt(),
                it.id
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item must be assigned before any later line in this method, because updatePriceViews
        // and the observers read it.
        flightResultItem = navArgs.flightResultItem
        binding.includedBinding.divider.setOnClickListener(this)
        binding.includedBinding.btnNext.setOnClickListener(this)
        binding.includedBinding.secondaryView?.setOnClickListener(this)
        binding.layoutFirst.setOnClickListener(this)
        binding.layoutSecond.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)
        // The discount list is fetched for this flight, and the result arrives later through
        // discountListTransform.
        viewModel.requestDiscountList(flightResultItem)
        // Next stays disabled until onTenureSelected receives a non-null tenure.
        setNextButtonEnabled(false)
        updatePriceViews()
        // The callback is tied to viewLifecycleOwner, so it is removed automatically when this
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            EmiBackCallback(this)
        )
        // An empty string is posted to clear any coupon error left over from an earlier screen.
        viewModel.couponErrorLiveData.postValue("")
        // LiveData sends its latest value to a new observer, so each handler also runs once at
        // once with the current state when the view is created again.
        viewModel.emiOptionLiveData.observe(viewLifecycleOwner) {
            onEmiOptionChanged(it)
        }
        viewModel.emiTenureLiveData.observe(viewLifecycleOwner) {
            onTenureSelected(it)
        }
        viewModel.discountListTransform.observe(viewLifecycleOwner) {
            onDiscountListChanged(it)
        }
        viewModel.updateInvoiceTransform.observe(viewLifecycleOwner) {
            onInvoiceStateChanged(it)
        }
        viewModel.discountOne.observe(viewLifecycleOwner) {
            onDiscountSelected(it)
        }
        // A change to the second discount only needs the price views redrawn, not a new invoice.
        viewModel.discountTwo.observe(viewLifecycleOwner) {
            updatePriceViews()
        }
        viewModel.emiBodyTransform.observe(viewLifecycleOwner) {
            onTransactionStateChanged(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layoutFirst.id -> {
                val action = NavActions.flightAction()
                AppHelpers.findNavControllerOrNull(this)?.navigate(action)
            }
            binding.fourthText.id -> {
                val terms_and_condition =
                    resources.getString(R.string.terms_and_condition)
                val action = NavActions.policyWebViewAction(
                    "https://www.travelmate.example/terms?source=app",
                    terms_and_condition
                )
                AppHelpers.findNavControllerOrNull(this)?.navigate(action)
            }
            binding.layoutSecond.id -> {
                val action = NavActions.flightHomeAction()
                AppHelpers.findNavControllerOrNull(this)?.navigate(action)
            }
            binding.button.id -> {
                // This button is ignored while a request runs.
                if (viewModel.isInternational) {
                    return
                }
                // The option, tenure and EMI state are all reset before leaving, so the next visit
                // starts with nothing selected.
                viewModel.emiOptionLiveData.postValue(null)
                viewModel.emiTenureLiveData.postValue(null)
                viewModel.emiLiveData.postValue(null)
                AppHelpers.findNavControllerOrNull(this)?.navigateUp(requireActivity())
            }
            binding.includedBinding.divider.id -> {
                val action = NavActions.flightFilterAction(
                    false,
                    flightResultItem,
                    true,
                    true,
                    false,
                    true
                )
                // The filter screen opens only while no request runs.
                if (!viewModel.isInternational) {
                    AppHelpers.findNavControllerOrNull(this)?.navigate(action)
                }
            }
            // Both conditions must hold. For example, a BD booking totalling 4999 shows the
            // snackbar below, while one totalling 5000 continues.
            binding.includedBinding.btnNext.id -> {
                // EMI is only offered for domestic bookings of at least 5000
                if (viewModel.getTotalPayable(flightResultItem).toInt() >= 5000 &&
                    flightResultItem.region == Region.BD
                ) {
                    if (viewModel.isInternational) {
                        return
                    }
                    // CookieManager.getInstance throws when the system WebView is missing or
                    // disabled. A failure here sends the user to the dialog instead of the web
                    // payment flow.
                    if (runCatching { CookieManager.getInstance() }.isSuccess) {
                        // Without a tenure id, the else branch resets the tenure display and asks
                        // for another option instead of sending a transaction.
                        viewModel.emiTenureLiveData.value?.id?.also {
                            // The amount and the EMI charge are truncated to Int, and the charge
                            // is sent as a string.
                            val emiTransactionBody = EmiTransactionBody(
                                amount = viewModel.getTotalPayable(flightResultItem).toInt(),
                                emiOption = it,
                                gateway = "SSLCOMMERZ",
                                invoice = navArgs.flightBookingResult.invoiceId,
                                paymentMethod = "EMI",
                                trxType = "BOOKING_PAYMENT",
                                emiAmount = viewModel.getEmiCharge(
                                    flightResultItem
                                ).toInt().toString()
                            )
                            // The transaction is posted first. Its result comes back through
                            // emiBodyTransform to onTransactionStateChanged, which navigates to
                            // the web payment screen.
                            viewModel.createEmiTransaction(emiTransactionBody)
                            // The analytics event records the discount and coupon codes (empty
                            // when none), the search id, the payable amount, the fare split and
                            // the carrier codes.
                            val properties = Properties()
                            properties.putValue(
                                "hotDealName",
                                viewModel.discountOne.value?.couponCode ?: ""
                            )
                            properties.putValue(
                                "couponName",
                                viewModel.discountTwo.value?.couponCode ?: ""
                            )
                            properties.putValue("searchId", viewModel.searchId)
                            properties.putValue(
                                "customerPayable",
                                viewModel.getTotalPayable(
                                    flightResultItem
                                ).toString()
                            )
                            properties.putValue("paymentMethod", "EMI")
                            properties.putValue("baseFare", flightResultItem.totalBasePrice)
                            properties.putValue("tax", flightResultItem.totalTaxes)
                            properties.putValue(
                                "productSubCategory",
                                viewModel.searchParams?.getCategory()
                            )
                            properties.putValue("productCategory", "Flight")
                            properties.putValue(
                                "carrierName",
                                GoAnalyticsTracker.joinCarrierCodes(
                                    flightResultItem.flights
                                )
                            )
                            AnalyticsTracker.trackPaymentInitiated(properties)
                        } ?: run {
                            binding.thirdText.text = getString(R.string.select_an_emi_option)
                            binding.contentLayout.visibility = View.GONE
                            viewModel.emiTenureLiveData.postValue(null)
                            toastHelper.showErrorSnackbar(
                                requireContext(),
                                "Choose another EMI option"
                            )
                        }
                    } else {
                        val builder = AlertDialog.Builder(requireContext())
                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // choose one of the two buttons.
                        builder.setCancelable(false)
                        builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                        builder.setIcon(R.drawable.logo_brand)
                        builder.setPositiveButton(
                            "OK",
                            WebViewSettingsClickListener2(this)
                        )
                        builder.setNegativeButton("NO", EmiOrMobileBankingDismissListener(0))
                        val alertDialog = builder.create()
                        alertDialog.setTitle("TravelMate")
                        // AlertDialog.getButton returns null until the dialog is shown, so the
                        // button colours are set only after show().
                        alertDialog.show()
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(
                                requireActivity().applicationContext,
                                R.color.accent_color
                            )
                        )
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(
                                requireActivity().applicationContext,
                                R.color.accent_color
                            )
                        )
                    }
                } else {
                    toastHelper.showErrorSnackbar(
                        requireContext(),
                        "To avail EMI payment, Your total payable amount should be more than 4999"
                    )
                }
            }
            binding.includedBinding.secondaryView?.id -> {
                // Tapping the secondary view acts like tapping the divider, so it follows the same
                // rule that opens the filter screen.
                binding.includedBinding.divider.performClick()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here, so later binding access throws until the view is created
        // again.
        _binding = null
    }

    /**
     * Compares the server's payable amount with the locally computed total. A higher server amount
     * means the server rejected a discount or coupon, so the rejected one is cleared and the
     * invoice is requested again.
     */
    fun onInvoiceStateChanged(invoiceState: DataState?) {
        invoiceState?.data?.value?.let {
            val invoiceResult = it as InvoiceUpadetResult
            // A missing payableAmount counts as "0". A value such as "5200.75" becomes 5200 and,
            // against a local total of 5000, sets off the checks below.
            if ((invoiceResult.payableAmount ?: "0").toFloat().toInt() >
                viewModel.getTotalPayable(flightResultItem).toInt()
            ) {
                // A null discount in the result means the first discount was not applied. It is
                // cleared only if one is selected, which stops a loop of repeated requests.
                if (invoiceResult.discount == null) {
                    viewModel.discountOne.value?.also { discount ->
                        showToast(
                            requireContext(),
                            "Discount ${discount.couponCode} is not applicable, try another"
                        )
                        viewModel.discountOne.postValue(null)
                        viewModel.requestInvoiceUpdate(
                            "EMI",
                            "SSLCOMMERZ",
                            viewModel.getTotalPayable(flightResultItem).toInt(),
                            viewModel.getEmiCharge(flightResultItem).toInt(),
                            viewModel.emiTenureLiveData.value?.id
                        )
                    }
                }
                // The coupon is checked on its own, so one response can clear both selections and
                // send two new invoice requests.
                if (invoiceResult.aggregatedDiscount == null) {
                    viewModel.discountTwo.value?.also { coupon ->
                        showToast(
                            requireContext(),
                            "Coupon ${coupon.couponCode} is not applicable, try another"
                        )
                        viewModel.discountTwoLiveData.postValue(null)
                        viewModel.requestInvoiceUpdate(
                            "EMI",
                            "SSLCOMMERZ",
                            viewModel.getTotalPayable(flightResultItem).toInt(),
                            viewModel.getEmiCharge(flightResultItem).toInt(),
                            viewModel.emiTenureLiveData.value?.id
                        )
                    }
                }
            }
        }
    }

    /**
     * A non-null tenure shows its months and rate, the total, and a monthly figure rounded up,
     * then refreshes the invoice and enables Next. Null hides the details and disables Next.
     */
    private fun onTenureSelected(emiTenure: EmiTenure?) {
        if (emiTenure != null) {
            binding.thirdText.text = "${emiTenure.months} months @ ${emiTenure.interestPercentage}%"
            binding.contentLayout.visibility = View.VISIBLE
            binding.fifthText.text =
                "BDT ${PriceFormatter.formatWholeAmount(viewModel.getTotalPayable(flightResultItem))}"
            val months = emiTenure.months
            // The total is divided by the month count and rounded up with ceil. When the division
            // gives a fraction, for example 2000.17, ceil makes it 2001, shown as "BDT 2,001".
            // Without a month count, the whole total is used.
            val monthlyAmount = if (months != null) {
                ceil((viewModel.getTotalPayable(flightResultItem) / months).toDouble())
            } else {
                ceil((viewModel.getTotalPayable(flightResultItem) / 1.0f).toDouble())
            }.toFloat()
            // An English-locale NumberFormat is used so the instalment always has comma grouping,
            // whatever the device locale.
            binding.secondText.text =
                "BDT ${NumberFormat.getNumberInstance(Locale.ENGLISH).format(monthlyAmount)}"
            updatePriceViews()
            viewModel.requestInvoiceUpdate(
                "EMI",
                "SSLCOMMERZ",
                viewModel.getTotalPayable(flightResultItem).toInt(),
                viewModel.getEmiCharge(flightResultItem).toInt(),
                emiTenure.id
            )
            setNextButtonEnabled(true)
        } else {
            binding.thirdText.text = getString(R.string.select_an_emi_option)
            binding.contentLayout.visibility = View.GONE
            setNextButtonEnabled(false)
            updatePriceViews()
        }
    }

    /**
     * A data result takes priority over an error, and an error over the in-progress state. Each of
     * the first two stops the loading indicator.
     */
    private fun onTransactionStateChanged(dataState: DataState?) {
        if (dataState == null) {
            return
        }
        val data = dataState.data
        val error = dataState.error
        when {
            data != null -> {
                viewModel.setLoading(false)
                listOf(binding.progressBar).changeVisibility(View.GONE)
                // The result is consumed, so that when this LiveData is delivered again, for
                // example after the view is recreated, it does not navigate twice.
                if (!data.isConsumed) {
                    val transactionResult = data.consume() as TransactionResult
                    // Navigation happens only when the transaction carries a payment URL.
                    // Otherwise the loader just hides.
                    if (transactionResult.transactionUrls?.url != null) {
                        GoAnalyticsTracker.logInitiatePayment("FLIGHT")
                        (activity as? FlightActivity)?.timer?.cancel()
                        (activity as? FlightActivity)?.clearTimer()
                        val action = NavActions.webPaymentAction(
                            navArgs.flightBookingResult,
                            transactionResult
                        )
                        AppHelpers.findNavControllerOrNull(this)?.navigate(action)
                    }
                }
            }
            error != null -> {
                viewModel.setLoading(false)
                listOf(binding.progressBar).changeVisibility(View.GONE)
                // A consumed error is skipped so the same snackbar is not shown again. A null
                // message falls back to a generic text.
                if (!error.isConsumed) {
                    toastHelper.showErrorSnackbar(
                        requireContext(),
                        error.value as String? ?: "Something went wrong!"
                    )
                }
            }
            dataState.isInProgress -> {
                viewModel.setLoading(true)
                listOf(binding.progressBar).changeVisibility(View.VISIBLE)
            }
        }
    }

    private fun onDiscountListChanged(dataState: DataState?) {
        // Each discount list is handled only once. A consumed value left in the LiveData is
        // ignored.
        dataState?.data?.takeIf { !it.isConsumed }?.also {
            val discountList = it.value as List<Discount>
            viewModel.discountOne.value?.apply {
                // The selected discount is dropped only when it is missing from the new list and
                // is not a coupon. Selected coupons are kept.
                if (!discountList.contains(this) && !isCoupon) {
                    viewModel.selectCoupon(null)
                }
            }
            // The view model receives the full new list whether or not the selection changed.
            viewModel.updateDiscountList(discountList as ArrayList<Discount>)
        }
    }

    /**
     * A non-null discount is remembered and announced. A null after an earlier discount reports
     * that code as not applicable and forgets it. A null with nothing remembered only refreshes
     * the prices.
     */
    private fun onDiscountSelected(discount: Discount?) {
        when {
            discount != null -> {
                selectedDiscount = discount
                showToast(requireContext(), "Discount ${discount.couponCode} applied")
            }
            selectedDiscount != null -> {
                showToast(requireContext(), "${selectedDiscount!!.couponCode} was not applicable")
                selectedDiscount = null
            }
        }
        updatePriceViews()
    }

    private fun onEmiOptionChanged(emiOption: EmiOptionResult?) {
        if (emiOption != null) {
            // The option's tenures are copied into the view model so the tenure picker can list
            // them. A null list becomes empty.
            viewModel.emiTenureList = ArrayList(emiOption.emiTenure.orEmpty())
            binding.firstText.text = emiOption.name
            binding.layoutSecond.visibility = View.VISIBLE
        } else {
            viewModel.emiTenureList = ArrayList()
            // Clearing the option also clears the tenure. Because postValue is used,
            // onTenureSelected(null) runs later on the main thread, not inside this call.
            viewModel.emiTenureLiveData.postValue(null)
            binding.firstText.text = getString(R.string.select_emi_option)
            binding.layoutSecond.visibility = View.GONE
        }
    }

    /**
     * With a tenure chosen, the shown price is the total payable. Otherwise it is getGrandTotal
     * with its flag set to true.
     */
    private fun updatePriceViews() {
        binding.includedBinding.apply {
            subtitleText.text = if (viewModel.emiTenureLiveData.value != null) {
                PriceFormatter.formatWholeAmount(viewModel.getTotalPayable(flightResultItem))
            } else {
                PriceFormatter.formatWholeAmount(
                    viewModel.getGrandTotal(flightResultItem, true)
                )
            }
            // The label is singular only for exactly one traveler. For example, a count of 2 gives
            // "for 2 Travelers".
            detailText.text =
                "for ${viewModel.getTravelerCount()} ${if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"}"
            (divider as AppCompatTextView).text =
                getCombinedDealLabel(
                    viewModel.discountTwo.value,
                    viewModel.discountOne.value
                )
        }
    }

    /**
     * Enabling sets the alpha, clickable and enabled properties directly. Disabling goes through
     * the setButtonEnabled extension, then also blocks clicks and dims the button to half opacity.
     */
    private fun setNextButtonEnabled(enabled: Boolean) {
        binding.includedBinding.btnNext.apply {
            if (enabled) {
                alpha = 1f
                isClickable = true
                isEnabled = true
            } else {
                setButtonEnabled(false)
                isClickable = false
                alpha = 0.5f
            }
        }
    }

}
