/*
 * Drives the international payment step of a flight booking: it shows a converted payable amount,
 * keeps the hot deal and the coupon in step with the invoice the server returns, and starts the
 * web payment once the user confirms. onViewCreated reads the flight and booking from the
 * navigation arguments, posts the invoice id for conversion, requests the discount list and
 * attaches observers to the shared FlightViewModel. onResume asks for an invoice update with the
 * current grand total. Each observer callback takes a DataState whose data or error is consumed
 * once, and most also switch the loading bar and the view model's loading flag. The menu button,
 * back press, header, footer and pay button all go through onClick, and most of their actions are
 * skipped while the view model reports isInternational.
 */
package com.cyrara.app.view.payment

import app.util2.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.popToRoot
import com.cyrara.app.utils.bindCurrency
import com.cyrara.app.utils.ViewUtils.setVisibility
import com.cyrara.app.utils.AnalyticsTracker.trackPaymentInitiated
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import app.ui.binding.ProfileDetailBinding
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class FlightInternationalPaymentFragment : BaseFragment(), View.OnClickListener {

    /**
     * Shared with other flight screens through Koin's sharedStateViewModel, so discounts, the
     * conversion result and the transaction body set elsewhere are seen and changed here.
     */
    private val viewModel by sharedStateViewModel<FlightViewModel>()
    /**
     * Set from the navigation arguments in onViewCreated; trackCheckout and the grand-total checks
     * read it, so they must not run before that.
     */
    private lateinit var flightResultItem: FlightResultsItem
    private val args by navArgs<FlightInternationalPaymentFragmentArgs>()
    private var _binding: ProfileDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the non-null assertion.
     */
    val binding get() = _binding!!
    /**
     * Remembers the last non-null hot deal so onDiscountChanged can name it when the deal is later
     * cleared.
     */
    private var appliedDiscount: Discount? = null

    /**
     * Re-posts the invoice for conversion, then drops any discount the server did not honor. A
     * discount counts as rejected only when the invoice amount is above the local grand total and
     * the invoice carries no matching discount field.
     */
    private fun onInvoiceUpdated(state: DataState?) {
        when {
            state?.data != null -> {
                (state.data?.consume() as InvoiceUpadetResult?)?.let { invoiceResult ->

                    refreshInvoice()

                    // Parsed through Float and truncated, so 1250.75 becomes 1250; a missing
                    // amount gives 0, which can never exceed the grand total and so keeps both
                    // discounts.
                    val payableAmount = invoiceResult.payableAmount?.toFloat()?.toInt() ?: 0

                    // Example: with a grand total of 900 and a payable amount of 1000, the server
                    // charged more than the discounted price, so the discount fields below decide
                    // which local discount is dropped.
                    if (payableAmount > viewModel.getGrandTotal(
                            flightResultItem,
                            false
                        ).toInt()
                    ) {
                        // The run block executes only when the invoice has no discount; setting
                        // discountOne to null also fires the discountOne observer, which shows its
                        // own not-applicable toast.
                        invoiceResult.discount
                            ?: viewModel.discountOne.value?.run {
                                showToast(requireContext(),
                                    "Discount $couponCode is not applicable, try another"
                                )
                                viewModel.discountOne.value = null

                                // trackCheckout recomputes the grand total without the removed
                                // deal and asks for another invoice update.
                                trackCheckout()
                            }
                        // aggregatedDiscount is checked on its own, so a hot deal and a coupon can
                        // both be dropped for the same invoice.
                        if (invoiceResult.aggregatedDiscount == null) {
                            viewModel.discountTwo.value?.run {
                                showToast(requireContext(),
                                    "Coupon $couponCode is not applicable, try another"
                                )
                                // The coupon is cleared through discountTwoLiveData before the new
                                // invoice request.
                                viewModel.discountTwoLiveData.value = null

                                trackCheckout()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored conversion result is what enables the pay button in onClick and supplies the
     * transaction amount there.
     */
    private fun onCurrencyConverted(state: DataState?) {
        state?.run {
            if (data != null) {
                viewModel.setLoading(false)
                hideProgress()

                // Skips a result already taken with consume(), so a value delivered again does not
                // redraw the footer or replace the stored result.
                if (!data!!.isConsumed) {
                    with(binding.footerInclude) {
                        val result = data!!.consume() as CurrencyConversionResult

                        viewModel.currencyConversionResult = result

                        viewModel.currencyConversionResult?.let { currencyConversionResult ->
                            root.visibility = View.VISIBLE

                            subtitleText.text = currencyConversionResult.payableAmount

                            // Example: 3 travelers gives "for 3 Travelers" and 1 gives "for 1
                            // Traveler"; a count of 0 also reads "Traveler".
                            detailText.text = buildString {
                                append("for ")
                                append(viewModel.getTravelerCount())
                                append(' ')
                                append(if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler")
                            }

                            // Falls back to "USD" when the result names no target currency.
                            bindCurrency(
                                currencyConversionResult.toCurrencyCode ?: "USD",
                                listOf(titleText)
                            )

                            (divider as TextView).text =
                                getCombinedDealLabel(
                                    viewModel.discountTwo.value,
                                    viewModel.discountOne.value
                                )

                            // The hot deal's description wins the tag view; only when it is null
                            // or empty does updateCouponView decide, using the coupon's
                            // description.
                            viewModel.discountOne.value?.apply {
                                if (discountDescription.isNullOrEmpty()) {
                                    updateCouponView()
                                } else showDiscount(this)
                            } ?: updateCouponView()

                            // The "USD" prefix is fixed text and does not follow toCurrencyCode.
                            binding.followersView.text = "USD ${currencyConversionResult.payableAmount}"
                        }
                    }
                }
            } else if (error != null) {
                viewModel.setLoading(false)
                hideProgress()

                // An error message is shown at most once; a null message falls back to the generic
                // text.
                if (!error!!.isConsumed) showErrorToast(requireContext(),
                    (error!!.consume() as String?)
                        ?: "Something went wrong!"
                )
            } else if (isInProgress) {
                // Hiding the footer during a conversion also hides btnNext, so the pay button
                // cannot be tapped mid-request.
                binding.footerInclude.root.visibility = View.GONE
                viewModel.setLoading(true)
                setVisibility(listOf(binding.loadingBar), View.VISIBLE)
            }
        }
    }

    /**
     * Toasts when a hot deal is applied and, on a later null, names the deal that was removed. A
     * null with nothing applied before shows nothing, so an initial empty value stays silent.
     */
    private fun onDiscountChanged(discount: Discount?) {
        discount?.let {
            appliedDiscount = it

            showToast(requireContext(), "Discount ${it.couponCode} applied")
        } ?: appliedDiscount?.let {
            showToast(requireContext(), "${it.couponCode} was not applicable")
            appliedDiscount = null
        }
    }

    /**
     * Publishes a newly loaded discount list and clears a selected hot deal that is no longer
     * offered. A selection with isCoupon set is kept even if the list lacks it; the membership
     * test relies on Discount equality.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onDiscountListLoaded(state: DataState?) {
        state?.let {
            if (it.data != null && !it.data!!.isConsumed) {
                val discountList = it.data!!.consume() as List<Discount>

                viewModel.discountOne.value?.apply {
                    if (discountList.contains(this).not() && !isCoupon) {
                        viewModel.selectCoupon(null)
                    }
                }
                // The cast requires the consumed list to be an ArrayList at runtime.
                viewModel.updateDiscountList(discountList as ArrayList<Discount>)
            }
        }
    }

    /**
     * Once a transaction is created, stops the booking timer and hands the booking and transaction
     * results to the web payment screen.
     */
    private fun onTransactionResult(state: DataState?) {
        state?.run {
            if (isInProgress) {
                setVisibility(listOf(binding.loadingBar), View.VISIBLE)

                viewModel.setLoading(true)
            } else if (data != null) {
                viewModel.setLoading(false)

                hideProgress()

                if (!data!!.isConsumed) {
                    (data!!.consume() as TransactionResult).let {
                        // Logged once per consumed result, before navigating.
                        AnalyticsTracker.logInitiatePayment("FLIGHT")
                        (activity as? FlightActivity)?.let { activity ->
                            activity.timer?.cancel()
                        }

                        (activity as? FlightActivity)?.clearTimer()
                        // Outside FlightActivity the timer calls are skipped but navigation still
                        // happens; the action pairs the booking result from the arguments with the
                        // new transaction.
                        val action = NavActions.webPaymentAction(args.flightBookingResult, it)

                        findNavControllerOrNull()?.navigate(action)
                    }
                }
            } else if (error != null) {
                viewModel.setLoading(false)
                hideProgress()
                if (!error!!.isConsumed) showErrorToast(requireContext(),
                    (error!!.consume() as String?)
                        ?: "Something went wrong!"
                )
            }
        }
    }

    /**
     * Shows the coupon's description in the tag view, and hides the tag when there is no coupon or
     * its description is empty.
     */
    private fun updateCouponView() {
        viewModel.discountTwo.value?.apply {
            if (discountDescription.isNullOrEmpty()) setVisibility(
                listOf(binding.tagView),
                View.GONE
            ) else showDiscount(this)
        } ?: kotlin.run {
            setVisibility(listOf(binding.tagView), View.GONE)
        }
    }

    private fun showDiscount(discount: Discount) {
        setVisibility(listOf(binding.tagView), View.VISIBLE)
        binding.tagView.text = discount.discountDescription
    }

    /**
     * Posting the invoice id to currencyAmountLiveData is how a new currency conversion is
     * requested. When isConnected() is false the fragment instead acts as if the menu button was
     * tapped, which leaves the screen unless isInternational is set.
     */
    private fun refreshInvoice() {
        if (analyticsTracker.isConnected()) {
            viewModel.currencyAmountLiveData.postValue(args.flightBookingResult.invoiceId)
        } else {
            binding.menuButton.performClick()
        }
    }

    private fun hideProgress() {
        setVisibility(listOf(binding.loadingBar), View.GONE)
    }

    /**
     * Opens the flight filter destination with the current flight; the flag is true from the
     * header and false from the footer. Nothing happens while isInternational is true.
     */
    private fun navigateWithFlag(isLogout: Boolean) {
        val action = NavActions.flightFilterAction(
            isLogout, flightResultItem, true, false, false, true
        )
        if (!viewModel.isInternational) {
            findNavControllerOrNull()?.navigate(action)
        }
    }

    /**
     * Requests an invoice update for the international payment method through the Checkout
     * gateway, using the grand total converted with toInt(), which drops any fraction, e.g. 1499.9
     * becomes 1499.
     */
    private fun trackCheckout() {
        val payableAmount = viewModel.getGrandTotal(flightResultItem, false).toInt()
        viewModel.requestInvoiceUpdate("INT_PAYMENT", amount = payableAmount, gateWay = "CHECKOUT")
    }

    /**
     * Single dispatcher for every listener registered in onViewCreated, matched by view id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Leaving resets the posted invoice and the transaction body in the shared view model
            // before popping to the root, so a later visit starts without them.
            binding.menuButton.id -> {
                if (!viewModel.isInternational) {
                    viewModel.currencyAmountLiveData.postValue(null)
                    viewModel.clearTransactionBody()
                    findNavControllerOrNull()?.apply {
                        popToRoot(requireActivity())
                    }
                }
            }

            binding.headerInclude.root.id -> navigateWithFlag(true)

            binding.footerInclude.divider.id -> navigateWithFlag(false)

            // A tap anywhere on the footer behaves like a tap on its divider, i.e.
            // navigateWithFlag(false).
            binding.footerInclude.root.id -> binding.footerInclude.divider.performClick()

            binding.footerInclude.btnNext.id -> {
                // Payment starts only when no request is running and only after a conversion
                // result exists.
                if (!viewModel.isInternational && viewModel.currencyConversionResult != null) {
                    // The web view is needed for the payment page; CookieManager fails when it is disabled
                    runCatching { CookieManager.getInstance() }.onSuccess {
                        // Empty strings are sent for absent deal and coupon codes, so both
                        // properties are always present in the event.
                        with(viewModel) {
                            trackPaymentInitiated(
                                Properties()
                                    .putValue(
                                        "hotDealName",
                                        discountOne.value?.couponCode ?: ""
                                    )
                                    .putValue(
                                        "couponName",
                                        discountTwo.value?.couponCode ?: ""
                                    )
                                    .putValue(
                                        "customerPayable",
                                        getGrandTotal(flightResultItem, false).toString()
                                    )
                                    .putValue("searchId", searchId)
                                    .putValue("baseFare", flightResultItem.totalBasePrice)
                                    .putValue("tax", flightResultItem.totalTaxes)
                                    .putValue("paymentMethod", "International Payment")
                                    .putValue("productSubCategory", searchParams?.getCategory())
                                    .putValue("productCategory", "Flight")
                                    .putValue(
                                        "carrierName",
                                        AnalyticsTracker.joinCarrierCodes(flightResultItem.flights)
                                    )
                            )

                            // The converted amount is used when present and the grand total only
                            // as a fallback. Only the PK region sets the Checkout gateway; other
                            // regions send null.
                            createTransaction(
                                TransactionBody(
                                    amount = currencyConversionResult?.payableAmount
                                        ?: getGrandTotal(
                                            flightResultItem,
                                            false
                                        ).toInt(),
                                    gateway = if (flightResultItem.region == Region.PK) "CHECKOUT" else null,
                                    invoice = args.flightBookingResult.invoiceId,
                                    paymentMethod = "INT_PAYMENT",
                                    trxType = "BOOKING_PAYMENT",
                                    currencyCode = "USD"
                                )
                            )
                        }
                    }.onFailure {
                        // Shown when the WebView provider cannot be obtained; back presses and
                        // outside taps cannot dismiss it, and both buttons just close it.
                        val dialog = AlertDialog.Builder(requireContext()).apply {
                            setCancelable(false)
                            setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                            setIcon(R.drawable.logo_brand)
                            setPositiveButton("OK") { dialog, _ ->
                                dialog?.dismiss()
                            }
                            setNegativeButton("NO") { _, _ -> }
                        }.create()
                        dialog.setTitle("Voyara")
                        dialog.show()
                        // AlertDialog buttons exist only after show(), so their colors are set
                        // afterwards; getButton before that returns null.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireActivity().applicationContext,
                                    R.color.colorPrimary
                                )
                            )
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireActivity().applicationContext,
                                    R.color.colorPrimary
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and applies window insets to its root before returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ProfileDetailBinding.inflate(layoutInflater, container)

        applyWindowInsets(binding.root, requireActivity())

        return binding.root
    }

    /**
     * Requests a fresh invoice on every resume, including on return from the payment page, so
     * discounts are rechecked against the server.
     */
    override fun onResume() {
        super.onResume()

        trackCheckout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here matches the viewLifecycleOwner observers, which stop before
        // the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned first because the discount request, the region layout and later callbacks all
        // read it.
        flightResultItem = args.flightResultItem

        // Starts the first conversion, or leaves through the menu button when isConnected() is
        // false.
        refreshInvoice()

        findNavControllerOrNull()

        binding.run {
            menuButton.setOnClickListener(this@FlightInternationalPaymentFragment)

            headerInclude.root.setOnClickListener(this@FlightInternationalPaymentFragment)

            footerInclude.run {
                root.setOnClickListener(this@FlightInternationalPaymentFragment)

                divider.setOnClickListener(this@FlightInternationalPaymentFragment)

                btnNext.setOnClickListener(this@FlightInternationalPaymentFragment)
            }

            // LinkMovementMethod is what lets ClickableSpan receive taps in a TextView.
            followingView.movementMethod = LinkMovementMethod.getInstance()

            followingView.setText(
                "By continuing to pay, I understand and agree " +
                        "with the privacy policy, the user agreement  and terms of service of Voyara",
                TextView.BufferType.SPANNABLE
            )
            // Offsets index the exact text above: 54 to 68 covers "privacy policy", 74 to 88 "user
            // agreement" and 94 to 110 "terms of service", counting the double space before "and";
            // any change to the wording must move them.
            val spans = (followingView.text as Spannable)
            spans.setSpan(NoOpClickableSpanTwo(), 54, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spans.setSpan(NoOpClickableSpanFour(), 74, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spans.setSpan(NoOpClickableSpanThree(), 94, 110, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Loads discounts for this flight; the result arrives through discountListTransform.
        viewModel.requestDiscountList(flightResultItem)

        (binding.contentLayout.layoutParams as FrameLayout.LayoutParams).apply {
            // PK region: content is centered and only the avatar and website views show; every
            // other region is top-aligned with the posts, name, handle, thumb and cover views
            // instead. The two sets are always shown opposite each other.
            if (flightResultItem.region == Region.PK) {
                gravity = Gravity.CENTER

                setVisibility(
                    listOf(binding.avatarView, binding.websiteView),
                    View.VISIBLE
                )

                setVisibility(
                    listOf(
                        binding.postsView, binding.nameView, binding.handleView,
                        binding.thumbView, binding.coverView
                    ),
                    View.GONE
                )
            } else {
                gravity = Gravity.TOP

                setVisibility(
                    listOf(
                        binding.postsView, binding.nameView, binding.handleView,
                        binding.thumbView, binding.coverView
                    ),
                    View.VISIBLE
                )

                setVisibility(
                    listOf(binding.avatarView, binding.websiteView),
                    View.GONE
                )
            }
        }
        // Observers are bound to viewLifecycleOwner, so callbacks that touch binding only run
        // while the view exists.
        viewModel.run {
            updateInvoiceTransform.observe(viewLifecycleOwner) { onInvoiceUpdated(it) }

            discountOne.observe(viewLifecycleOwner) { onDiscountChanged(it) }

            transactionTransformTwo.observe(viewLifecycleOwner) { onTransactionResult(it) }

            currencyConversionTransform.observe(viewLifecycleOwner) { onCurrencyConverted(it) }

            discountListTransform.observe(viewLifecycleOwner) { onDiscountListLoaded(it) }
        }

        // The callback is always enabled, so back is routed to the menu button; while
        // isInternational is true, back therefore does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.menuButton.performClick()
            }
        })
    }

    /**
     * ClickableSpan's default drawing underlines and colors the covered text like a link; onClick
     * here does nothing on tap.
     */
    class NoOpClickableSpanTwo : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }

    class NoOpClickableSpanThree : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }

    class NoOpClickableSpanFour : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }
}
