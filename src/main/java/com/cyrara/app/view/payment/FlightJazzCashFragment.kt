/*
 * Runs the JazzCash payment step for a booked flight. A toolbar shows the grand total, the
 * traveler count and a combined deal label, and the Next button starts an "MFS" transaction for
 * the booking's invoice. Discounts and totals live in the shared FlightViewModel. The fragment
 * asks it for a discount list and an invoice update, and its observers react in several ways: they
 * drop discounts the server did not honor, redraw the summary, and open the web payment screen
 * once a transaction result carries a URL. Every click goes through onClick, and each action there
 * is gated on viewModel.isInternational being false.
 */
package com.cyrara.app.view.payment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.bindCurrency
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.AnalyticsTracker as AnalyticsEvents
import com.cyrara.app.utils.popToRoot
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.setupToolbar
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import app.ui.binding.LoadingToolbarBinding
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.util2.AnalyticsTracker
import java.util.ArrayList

/**
 * Payment screen for paying a flight booking through JazzCash. Each button acts only while no payment
 * request runs (isInternational() false).
 */
class FlightJazzCashFragment : BaseFragment(), View.OnClickListener {
    private val args by navArgs<FlightJazzCashFragmentArgs>()
    private val viewModel by sharedStateViewModel<FlightViewModel>()
    /**
     * Assigned from the navigation args in onViewCreated. updateSummary and refreshPaymentAmount
     * read it, so neither may run before that assignment.
     */
    private lateinit var flightResultItem: FlightResultsItem
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! access must fall
     * inside that window.
     */
    var binding: LoadingToolbarBinding? = null
    /**
     * Remembers the last non-null discountOne, so that when discountOne later turns null the toast
     * can still name the coupon that was dropped.
     */
    private var appliedDiscount: Discount? = null

    /**
     * Redraws the toolbar from view-model state. It is called after each discountOne or
     * discountTwo change, so the totals always follow the current discounts.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSummary() {
        binding!!.toolbar.apply {
            subtitleText.text =
                PriceFormatter.formatWholeAmount(viewModel.getGrandTotal(flightResultItem, false))
            // Only counts above 1 take the plural, so 0 and 1 both read "Traveler".
            val countText = when (viewModel.getTravelerCount() > 1) {
                true -> "Travelers"
                false -> "Traveler"
            }
            detailText.text = "for ${viewModel.getTravelerCount()} $countText"
            (divider as android.widget.TextView).text = getCombinedDealLabel(
                viewModel.discountTwo.value, viewModel.discountOne.value
            )
        }
    }

    /**
     * Asks the server to recompute the invoice for this gateway with the locally computed total
     * converted by toInt(). The answer comes back through the updateInvoiceTransform observer in
     * onViewCreated.
     */
    private fun refreshPaymentAmount() = viewModel.requestInvoiceUpdate(
        "MFS", "JAZZCASH", viewModel.getGrandTotal(flightResultItem, false).toInt()
    )

    /**
     * A single listener serves the close button, the toolbar root, the divider and the Next
     * button, and dispatches on the view id.
     */
    override fun onClick(view: View?) {
        val fragmentBinding = binding!!
        when (view?.id) {
            fragmentBinding.button.id -> {
                if (!viewModel.isInternational) {
                    viewModel.clearTransactionBody()
                    // If no NavController is found, the tap does nothing, and the transaction body
                    // has already been cleared.
                    val navController = AppHelpers.findNavControllerOrNull(this@FlightJazzCashFragment)
                    navController?.let { it.popToRoot(requireActivity()) }
                }
            }

            fragmentBinding.toolbar.divider.id -> {
                // The action is built on every tap, but navigation to the filter screen only
                // happens when the guard below passes.
                val action = NavActions.flightFilterAction(
                    false,
                    flightResultItem,
                    true,
                    false,
                    false,
                    true
                )
                if (!viewModel.isInternational) {
                    AppHelpers.findNavControllerOrNull(this@FlightJazzCashFragment)?.navigate(action)
                }
            }

            // Tapping anywhere on the toolbar root behaves exactly like tapping the divider, guard
            // included.
            fragmentBinding.toolbar.root.id -> fragmentBinding.toolbar.divider.performClick()

            fragmentBinding.toolbar.btnNext.id -> {
                if (!viewModel.isInternational) {
                    // CookieManager cannot be obtained while the system WebView is disabled
                    val cookieManagerResult = runCatching { CookieManager.getInstance() }
                    // The transaction is only created when a CookieManager could be obtained.
                    // Otherwise the user gets a dialog and no request is sent.
                    if (cookieManagerResult.isSuccess) {
                        // The amount is the same truncated grand total sent in
                        // refreshPaymentAmount, and the currency code comes from the flight
                        // result. The response arrives through transactionTransformTwo.
                        viewModel.createTransaction(
                            TransactionBody(
                                amount = viewModel.getGrandTotal(flightResultItem, false).toInt(),
                                binNumber = null,
                                gateway = "JAZZCASH",
                                invoice = args.flightBookingResult.invoiceId,
                                paymentMethod = "MFS",
                                trxType = "BOOKING_PAYMENT",
                                currencyCode = flightResultItem.convertedCurrencyOrDefault
                            )
                        )

                        // Absent coupons are sent as empty strings rather than nulls, so both deal
                        // keys are always present in the event.
                        AnalyticsEvents.trackPaymentInitiated(
                            Properties().apply {
                                putValue(
                                    "hotDealName",
                                    viewModel.discountOne.value?.couponCode ?: ""
                                )
                                putValue("couponName", viewModel.discountTwo.value?.couponCode ?: "")
                                putValue("searchId", viewModel.searchId)
                                putValue(
                                    "customerPayable",
                                    viewModel.getGrandTotal(flightResultItem, false).toString()
                                )
                                putValue("paymentMethod", "MFS")
                                putValue("baseFare", flightResultItem.totalBasePrice)
                                putValue("tax", flightResultItem.totalTaxes)
                                putValue("productSubCategory", viewModel.searchParams?.getCategory())
                                putValue("productCategory", "Flight")
                                putValue(
                                    "carrierName",
                                    AnalyticsTracker.joinCarrierCodes(flightResultItem.flights)
                                )
                            }
                        )
                    } else {
                        // Both buttons only dismiss the dialog. Because setCancelable(false) is
                        // set, the user must press one of them to leave it.
                        AlertDialog.Builder(requireContext()).apply {
                            setCancelable(false)
                            setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                            setIcon(R.drawable.logo_brand)
                            setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            setNegativeButton("NO") { dialog, _ -> dialog.dismiss() }
                        }.create().also { dialog ->
                            dialog.setTitle("CyraRa")
                            dialog.show()
                            // AlertDialog creates its buttons only once the dialog is shown, so
                            // the colours have to be set after show(). Before show(), getButton
                            // returns null.
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                ContextCompat.getColor(
                                    requireActivity().applicationContext, R.color.material_n_700
                                )
                            )
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(
                                    requireActivity().applicationContext, R.color.material_n_700
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated into the container and stored until onDestroyView, where it is cleared.
        binding = LoadingToolbarBinding.inflate(layoutInflater, container).also { newBinding ->
            newBinding.root.setupToolbar(requireActivity())
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the invoice amount every time the fragment resumes, including when the user
        // returns from screens opened from here.
        refreshPaymentAmount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any other step below, because updateSummary reads this lateinit field.
        flightResultItem = args.flightResultItem
        NavHostFragment.findNavController(this)
        binding!!.apply {
            bindCurrency(flightResultItem.convertedCurrencyOrDefault, listOf(toolbar.titleText))
            button.setOnClickListener(this@FlightJazzCashFragment)
            toolbar.apply {
                root.setOnClickListener(this@FlightJazzCashFragment)
                divider.setOnClickListener(this@FlightJazzCashFragment)
                btnNext.setOnClickListener(this@FlightJazzCashFragment)
            }
            // The discount list arrives later through discountListTransform. updateSummary runs
            // immediately with the current discounts.
            viewModel.requestDiscountList(flightResultItem)
            updateSummary()
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, FlightJazzCashBackCallback(this@FlightJazzCashFragment)
            )
            // The server's payable amount is compared with the local grand total. When the server
            // asks for more, a discount it ignored is taken to be the cause.
            viewModel.updateInvoiceTransform.observe(viewLifecycleOwner) { state ->
                state?.data?.value?.let { result ->
                    val invoiceUpadetResult = result as InvoiceUpadetResult
                    // The value goes through toFloat() before toInt(), so a fractional amount such
                    // as 1234.56 becomes 1234. A missing amount becomes 0, which never exceeds a
                    // positive total.
                    val payable = invoiceUpadetResult.payableAmount?.toFloat()?.toInt() ?: 0
                    if (payable > viewModel.getGrandTotal(flightResultItem, false).toInt()) {
                        // When discount is non-null nothing changes. Only a null discount clears
                        // the hot deal below.
                        val discount = invoiceUpadetResult.discount
                        discount?.let {
                            it.toInt()
                        } ?: run {
                            viewModel.discountOne.value?.let { hotDeal ->
                                showToast(
                                    requireContext(),
                                    "Discount ${hotDeal.couponCode} is not applicable, try another"
                                )
                                // Clearing the deal triggers another invoice update. The next
                                // response finds discountOne null, so this branch cannot repeat.
                                // For example, with a total of 9000 and a payable of 10000, the
                                // deal is dropped and 9000 is re-sent.
                                viewModel.discountOne.value = null
                                refreshPaymentAmount()
                            }
                        }
                        // A null aggregatedDiscount is read as the coupon being rejected. The
                        // coupon is cleared and the amount re-requested in the same way as the hot
                        // deal.
                        if (invoiceUpadetResult.aggregatedDiscount == null) {
                            viewModel.discountTwo.value?.let { coupon ->
                                showToast(
                                    requireContext(),
                                    "Coupon ${coupon.couponCode} is not applicable, try another"
                                )
                                viewModel.discountTwoLiveData.value = null
                                refreshPaymentAmount()
                            }
                        }
                    }
                }
            }
            viewModel.discountListTransform.observe(viewLifecycleOwner) { state ->
                state?.data?.let { event ->
                    if (!event.isConsumed) {
                        val discounts = event.value as List<Discount>
                        viewModel.discountOne.value?.let { discount ->
                            if (!discounts.contains(discount) && !discount.isCoupon) {
                                viewModel.selectCoupon(null)
                            }
                        }
                        viewModel.updateDiscountList(discounts as ArrayList<Discount>)
                    }
                }
            }
            // A null value after a real discount means the discount was removed, which produces a
            // single "was not applicable" toast. A null value with no earlier discount is silent.
            viewModel.discountOne.observe(viewLifecycleOwner) { discount ->
                if (discount != null) {
                    appliedDiscount = discount
                    showToast(requireContext(), "Discount ${discount.couponCode} applied")
                } else if (appliedDiscount != null) {
                    showToast(requireContext(), "${appliedDiscount!!.couponCode} " + "was not applicable")
                    appliedDiscount = null
                }
                updateSummary()
            }
            viewModel.discountTwo.observe(viewLifecycleOwner) {
                updateSummary()
            }
            viewModel.transactionTransformTwo.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    // The branches are checked in order, so data wins over error and error wins
                    // over the in-progress state.
                    when {
                        state.data != null -> {
                            viewModel.setLoading(false)
                            setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
                            // Consuming the event means that a re-observed result does not
                            // navigate a second time.
                            if (!state.data!!.isConsumed) {
                                val result = state.data!!.consume() as TransactionResult
                                val urls = result.transactionUrls
                                // A result without a URL only hides the progress bar and leaves
                                // the user on this screen.
                                if (urls != null && urls.url != null) {
                                    AnalyticsTracker.logInitiatePayment("FLIGHT")
                                    (activity as? FlightActivity)?.timer?.cancel()
                                    (activity as? FlightActivity)?.clearTimer()
                                    // The booking timer is cancelled before this navigation, so it
                                    // does not keep running during the web payment.
                                    val action = NavActions.webPaymentAction(
                                        args.flightBookingResult, result
                                    )
                                    AppHelpers.findNavControllerOrNull(this@FlightJazzCashFragment)?.navigate(action)
                                }
                            }
                        }

                        state.error != null -> {
                            viewModel.setLoading(false)
                            setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
                            if (!state.error!!.isConsumed) {
                                // A null message falls back to a generic text.
                                val message = state.error!!.value as String?
                                showErrorToast(
                                    requireContext(),
                                    message ?: "Something went wrong!"
                                )
                            }
                        }

                        // Marks the view model as loading and shows the progress bar until a data
                        // or error state arrives.
                        state.isInProgress -> {
                            viewModel.setLoading(true)
                            setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
                        }
                    }
                }
            }
        }
    }
}
