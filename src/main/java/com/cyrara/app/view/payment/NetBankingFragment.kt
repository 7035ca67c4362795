/*
 * Shows the internet-banking payment step for a flight booking: the payable total, the traveler
 * count, the applied hot deal or coupon, and a button that starts a gateway transaction. Discount,
 * invoice and transaction state live in the activity-shared FlightViewModel, and the fragment only
 * observes its LiveData and reacts to it. On each resume it asks for an invoice update. When the
 * invoice comes back, it compares the invoice amount with the locally computed total and drops any
 * discount the server did not honour. Once a created transaction returns a URL, it stops the
 * activity's booking timer and navigates to web payment.
 */
package com.cyrara.app.view.payment

import app.ui.binding.GridPanelBinding
import app.util.AppHelpers
import app.util2.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class NetBankingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView, so
     * binding throws if touched outside that window.
     */
    private var _binding: GridPanelBinding? = null
    val binding get() = _binding!!

    /**
     * Set from the navigation args at the start of onViewCreated; every price, region and gateway
     * decision reads it, so nothing may run before that assignment.
     */
    private lateinit var flightResultItem: FlightResultsItem
    /**
     * Remembers the last non-null hot deal so the fragment can name it in a toast when the view
     * model later clears it.
     */
    private var appliedDiscount: Discount? = null

    private val args by navArgs<FlightPaymentFragmentArgs>()
    private val viewModel by sharedStateViewModel<FlightViewModel>()

    /**
     * Handles the transaction state in a fixed order: data first, then error, then in-progress. A
     * state that carries data is never treated as loading.
     */
    private fun onTransactionState(state: DataState?) {
        if (state == null) return
        val data = state.data
        val error = state.error
        when {
            data != null -> {
                viewModel.setLoading(false)
                ViewUtils.setVisibility(listOf(binding.loadingBar), View.GONE)
                // The result is consumed, so the observer's redelivery when the view is recreated
                // does not navigate again.
                if (!data.isConsumed) {
                    // consume() marks the result as used, which is what makes the isConsumed guard
                    // above work.
                    val result = data.consume() as TransactionResult
                    val urls = result.transactionUrls
                    if (urls != null && urls.url != null) {
                        AnalyticsTracker.logInitiatePayment("FLIGHT")
                        (activity as? FlightActivity)?.timer?.cancel()
                        (activity as? FlightActivity)?.clearTimer()
                        // Navigation happens only when both transactionUrls and its url are
                        // present; a result without a URL just hides the loader and stays on this
                        // screen.
                        val directions = NavActions.webPaymentAction(args.flightBookingResult, result)
                        AppHelpers.findNavControllerOrNull(this@NetBankingFragment)?.navigate(directions)
                    }
                }
            }

            // The server message is shown if it is a non-null String; otherwise the generic
            // fallback text is used.
            error != null -> {
                viewModel.setLoading(false)
                ViewUtils.setVisibility(listOf(binding.loadingBar), View.GONE)
                if (!error.isConsumed) {
                    val message = error.value as String?
                    showErrorToast(requireContext(), message ?: "Something went wrong!")
                }
            }

            // Drives both the shared loading flag and the local progress bar, so other screens
            // that read the flag see the same state.
            state.isInProgress -> {
                viewModel.setLoading(true)
                ViewUtils.setVisibility(listOf(binding.loadingBar), View.VISIBLE)
            }
        }
    }

    /**
     * Called for every value of discountOne. A non-null value records and announces the deal. A
     * null value only toasts if a deal was recorded before, so the first null delivery stays
     * silent.
     */
    private fun onHotDealChanged(discount: Discount?) {
        if (discount != null) {
            appliedDiscount = discount
            showToast(requireContext(), "Discount ${discount.couponCode} applied")
        } else {
            val previous = appliedDiscount
            if (previous != null) {
                showToast(requireContext(), "${previous.couponCode} was not applicable")
                appliedDiscount = null
            }
        }
        // Runs in both branches, so the price footer always follows the current hot deal.
        updatePriceSummary()
    }

    /**
     * Ignores states without a data value. Otherwise it compares the server's payable amount with
     * the local grand total, and a higher server amount means a discount was dropped.
     */
    private fun onInvoiceUpdated(state: DataState?) {
        val content = state?.data?.value ?: return
        val result = content as InvoiceUpadetResult
        // The amount is parsed and truncated; for example, "1234.9" becomes 1234. A missing amount
        // counts as 0, so it never exceeds a non-negative local total.
        val invoiceAmount = (result.payableAmount ?: "0").toFloat().toInt()
        // The local total is truncated the same way. With an invoice of 1234 and a local total of
        // 1200, each missing discount on the result clears the matching selection below.
        if (invoiceAmount > viewModel.getGrandTotal(flightResultItem, false).toInt()) {
            if (result.discount == null) {
                val hotDeal = viewModel.discountOne.value
                if (hotDeal != null) {
                    showToast(requireContext(), "Discount ${hotDeal.couponCode} is not applicable, try another")
                    // Setting null also fires the discountOne observer, which shows its own toast
                    // and refreshes the price summary.
                    viewModel.discountOne.value = null
                    // Re-requests the invoice with the total recomputed after the discount was
                    // removed.
                    logPaymentMethod()
                }
            }
            if (result.aggregatedDiscount == null) {
                val coupon = viewModel.discountTwoLiveData.value
                if (coupon != null) {
                    showToast(requireContext(), "Coupon ${coupon.couponCode} is not applicable, try another")
                    viewModel.discountTwoLiveData.value = null
                    logPaymentMethod()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDiscountListLoaded(state: DataState?) {
        // Returns on a missing or already-consumed list. The runtime value must be an ArrayList of
        // Discount, or the casts below throw.
        val data = state?.data ?: return
        if (data.isConsumed) return
        val discounts = data.value as List<Discount>
        val selected = viewModel.discountOne.value
        // Drop a selected hot deal that is no longer offered, unless it was entered manually
        if (selected != null && !discounts.contains(selected) && !selected.isCoupon) {
            viewModel.selectCoupon(null)
        }
        // Publishes the list whether or not the selection was cleared above.
        viewModel.updateDiscountList(discounts as ArrayList<Discount>)
    }

    /**
     * Shows the coupon's description in the top-level subtitle, or hides it when there is no
     * coupon or its description is empty.
     */
    private fun updateCouponVisibility() {
        val coupon = viewModel.discountTwoLiveData.value
        val description = coupon?.discountDescription
        if (coupon != null && !description.isNullOrEmpty()) showDiscountText(coupon) else ViewUtils.setVisibility(listOf(binding.subtitleText), View.GONE)
    }

    private fun showDiscountText(discount: Discount) {
        with(binding) {
            ViewUtils.setVisibility(listOf(subtitleText), View.VISIBLE)
            subtitleText.setText(discount.discountDescription)
        }
    }

    /**
     * Fills the footer. Inside this block subtitleText is the footer's own view, while
     * showDiscountText writes the separate top-level subtitleText.
     */
    private fun updatePriceSummary() = with(binding.includedFooter) {
        val payable = PriceFormatter.formatWholeAmount(viewModel.getGrandTotal(flightResultItem, false))
        subtitleText.text = payable
        // Plural wording follows the count: 1 gives "for 1 Traveler", 3 gives "for 3 Travelers".
        detailText.text = "for ${viewModel.getTravelerCount()} ${if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"}"

        // The footer's divider view is cast to TextView, so the layout must keep it a TextView.
        val dealLabel = getCombinedDealLabel(viewModel.discountTwoLiveData.value, viewModel.discountOne.value)
        (divider as TextView).text = dealLabel

        val hotDeal = viewModel.discountOne.value

        // A hot deal's description takes priority; the coupon's is shown only when the hot deal
        // has none.
        if (hotDeal != null && !hotDeal.discountDescription.isNullOrEmpty()) showDiscountText(hotDeal)
        else updateCouponVisibility()
    }

    /**
     * withOffers is true from the header and false from the footer.
     */
    private fun navigateToBookingSummary(withOffers: Boolean) {
        val nav = AppHelpers.flightSearchDirections(withOffers, flightResultItem)
        // Does nothing while a payment request runs.
        if (!viewModel.isInternational) AppHelpers.findNavControllerOrNull(this@NetBankingFragment)?.navigate(nav)
    }

    /**
     * Sends an invoice update for internet banking with the current truncated total and the
     * gateway string for the item's region: one value for PK and another for every other region.
     */
    private fun logPaymentMethod() {
        viewModel.requestInvoiceUpdate(
            "INTERNET_BANKING",
            if (flightResultItem.region == Region.PK) "NIFT" else "SSLCOMMERZ",
            viewModel.getGrandTotal(flightResultItem, false).toInt()
        )
    }

    /**
     * Branches on the clicked view's id; a null view matches no branch.
     */
    override fun onClick(view: View?) {
        with(binding) {
            when {
                // Clears the pending transaction body before leaving, then pops the back stack or
                // finishes the activity when no controller is found.
                view?.id == closeButton.id -> {
                    if (viewModel.isInternational) return
                    viewModel.clearTransactionBody()
                    val nav = AppHelpers.findNavControllerOrNull(this@NetBankingFragment)
                    if (nav != null) ViewUtils.popBackStackOrFinish(nav, requireActivity())
                }

                view?.id == includedHeader.root.id -> navigateToBookingSummary(true)
                view?.id == includedFooter.divider.id -> navigateToBookingSummary(false)
                // A tap anywhere on the footer is forwarded to the divider, so it opens the
                // summary without offers.
                view?.id == includedFooter.root.id -> includedFooter.divider.performClick()
                view?.id == includedFooter.btnNext.id -> {
                    if (viewModel.isInternational) return
                    // Obtaining the CookieManager throws when the system WebView is unavailable.
                    // Then no transaction is created and a dialog is shown instead.
                    if (runCatching { CookieManager.getInstance() }.isSuccess) {
                        val invoiceId = args.flightBookingResult.invoiceId
                        val region = if (flightResultItem.region == Region.PK) "NIFT" else "SSLCOMMERZ"

                        // The amount sent is the truncated grand total, the same value
                        // logPaymentMethod reports, so the invoice and the transaction agree.
                        viewModel.createTransaction(TransactionBody(
                            currencyCode = flightResultItem.convertedCurrencyOrDefault,
                            invoice = invoiceId,
                            amount = viewModel.getGrandTotal(flightResultItem, false).toInt(),
                            trxType = "BOOKING_PAYMENT",
                            paymentMethod = "INTERNET_BANKING",
                            gateway = region
                        ))
                        // An absent hot deal or coupon is reported to analytics as an empty
                        // string.
                        val hotDeal = viewModel.discountOne.value
                        val discountName = if (hotDeal != null) hotDeal.couponCode else ""
                        val coupon = viewModel.discountTwoLiveData.value
                        val couponName = if (coupon != null) coupon.couponCode else ""

                        // The payable total is sent untruncated, as a string, while the
                        // transaction above uses the integer total.
                        val props = Properties().putValue("hotDealName", discountName).putValue("couponName", couponName).putValue("searchId", viewModel.searchId)
                            .putValue("customerPayable", viewModel.getGrandTotal(flightResultItem, false).toString()).putValue("paymentMethod", "Internet Banking")
                            .putValue("baseFare", flightResultItem.totalBasePrice).putValue("tax", flightResultItem.totalTaxes)
                            .putValue("productSubCategory", viewModel.searchParams?.getCategory()).putValue("productCategory", "Flight")
                            .putValue("carrierName", AnalyticsTracker.joinCarrierCodes(flightResultItem.flights))
                        com.cyrara.app.utils.AnalyticsTracker.trackPaymentInitiated(props)
                    } else {
                        // A dialog that cannot be cancelled by touching outside it, so the user
                        // must pick one of the two buttons.
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setCancelable(false)
                        builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                        builder.setIcon(R.drawable.logo_brand)
                        // The positive button gets this fragment, so its listener can work from
                        // the fragment's context.
                        builder.setPositiveButton("OK", ParentWebViewSettingsClickListener(this@NetBankingFragment, 0))
                        builder.setNegativeButton("NO", PaymentDialogDismissListener(0))
                        val alertDialog = builder.create()
                        alertDialog.setTitle("Skyroute")
                        alertDialog.show()
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.dialog_button))
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.dialog_button))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root layout set up here is the view returned to the system.
        _binding = GridPanelBinding.inflate(layoutInflater, container)
        ViewUtils.setupRootLayout(binding.rootLayout, requireActivity())
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained; observers tied to
        // viewLifecycleOwner stop at the same time.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so flightResultItem is set; it refreshes the invoice every
        // time the screen returns to the foreground.
        logPaymentMethod()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must stay first, because the lateinit item is read by every step below.
        flightResultItem = args.flightResultItem

        NavHostFragment.findNavController(this)

        with(binding) {
            val labels = listOf(includedFooter.titleText)
            ViewUtils.setPolicyLinks(flightResultItem.convertedCurrencyOrDefault, labels)

            closeButton.setOnClickListener(this@NetBankingFragment)
            includedHeader.root.setOnClickListener(this@NetBankingFragment)

            with(includedFooter) {
                root.setOnClickListener(this@NetBankingFragment)
                divider.setOnClickListener(this@NetBankingFragment)
                btnNext.setOnClickListener(this@NetBankingFragment)
            }

            // PK shows the first and second labels with the bottom grid; every other region shows
            // the title label with the top grid, each with its own trust text.
            if (flightResultItem.region == Region.PK) {
                footerText.setText(R.string.net_banking_trust_text)
                ViewUtils.setVisibility(listOf(firstLabel, gridBottom, secondLabel), View.VISIBLE)
                ViewUtils.setVisibility(listOf(titleLabel, gridTop), View.GONE)
            } else {
                footerText.setText(R.string.sslcommerz_trust_text)
                ViewUtils.setVisibility(listOf(firstLabel, gridBottom, secondLabel), View.GONE)
                ViewUtils.setVisibility(listOf(titleLabel, gridTop), View.VISIBLE)
            }
            // Requests discounts for this item and re-selects the current hot deal before the
            // first price render.
            viewModel.requestDiscountList(flightResultItem)
            viewModel.selectCoupon(viewModel.discountOne.value)
            updatePriceSummary()

            /* TERMS */
            thirdLabel.movementMethod = LinkMovementMethod.getInstance()
            thirdLabel.setText(
                "By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of Skyroute",
                TextView.BufferType.SPANNABLE
            )
            // The span offsets are tied to the exact sentence above, including its double space:
            // 54–68 covers "privacy policy", 74–88 "user agreement" and 94–110 "terms of service".
            // Any change to the text moves them.
            val ss = thirdLabel.text as Spannable
            val emptyClickSpan = EmptyClickSpan()
            val userAgreementSpan = NoOpTextSpan()
            val termsOfServiceSpan = NoOpLinkSpan()
            ss.setSpan(emptyClickSpan, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(userAgreementSpan, 74, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(termsOfServiceSpan, 94, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        // Tied to the view lifecycle, so the back handler is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, NetBankingBackCallback(this))

        // Each observer is bound to viewLifecycleOwner, so callbacks never reach a null binding
        // after onDestroyView.
        viewModel.updateInvoiceTransform.observe(viewLifecycleOwner) { onInvoiceUpdated(it) }

        viewModel.discountListTransform.observe(viewLifecycleOwner) { onDiscountListLoaded(it) }

        // The coupon observer below only re-renders the price, while hot-deal changes also go
        // through the toast logic.
        viewModel.discountOne.observe(viewLifecycleOwner) { onHotDealChanged(it) }

        viewModel.discountTwoLiveData.observe(viewLifecycleOwner) { updatePriceSummary() }

        viewModel.transactionTransformTwo.observe(viewLifecycleOwner) { onTransactionState(it) }

    }
}
