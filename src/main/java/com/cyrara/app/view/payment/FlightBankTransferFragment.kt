/*
 * Runs the bank transfer payment step for a flight booking: the user picks a screenshot of the
 * transfer, the upload result is stored in the shared FlightViewModel, and Continue then submits a
 * bank transfer transaction that points at the uploaded image. The picker callback only records a
 * local path in selectedTitle, and the upload outcome arrives through uploadLiveData. Each resume
 * re-prices the invoice, and onInvoiceUpdated drops discounts the server did not honour and asks
 * again. A successful transaction result stops the activity timer and navigates to the completion
 * screen.
 */
package com.cyrara.app.view.payment

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import app.util2.AnalyticsTracker
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import com.cyrara.app.data.models.responses.ImageUploadResponse
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker as AnalyticsEvents
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import databinding.FlightBankTransferBinding
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

/**
 * The fragment is its own click listener, so each clickable view registers this instance and
 * onClick tells them apart by view id.
 */
class FlightBankTransferFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the hosting activity rather than to this fragment, so the image, signed URL and
     * discount values written here outlive this view and are shared with other fragments that use
     * the same view model.
     */
    private val viewModel: FlightViewModel by sharedStateViewModel()
    /**
     * Supplies the flight result and the booking result; the booking id and invoice id used on
     * submit come from here.
     */
    private val navArgs by navArgs<FlightBankTransferFragmentArgs>()

    /**
     * Created as a property initializer so it is registered before the fragment starts, as the
     * Activity Result API requires; only the upload button launches it.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the local path is recorded here; the screen's layout is not touched until
                // an upload result arrives.
                val fileUri = intent?.data!!
                viewModel.selectedTitle = fileUri.path
            } else if (result.resultCode == 64) {
                // Error result from the image picker
                networkHelper.showAuthError(
                    requireContext(),
                    intent?.getStringExtra("extra.error") ?: "Unknown Error!",
                    false
                )
            }
        }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why every observer is tied to viewLifecycleOwner.
     */
    private var _binding: FlightBankTransferBinding? = null
    val binding: FlightBankTransferBinding
        get() = _binding!!

    /**
     * Assigned from navArgs in onCreateView; the methods that price, display or submit all read
     * it, so none of them may run before the view is created.
     */
    private lateinit var flightResultItem: FlightResultsItem
    /**
     * Remembers the last non-null discountOne value so onDiscountApplied can tell a removed
     * discount apart from one that was never set.
     */
    private var appliedDiscount: Discount? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightBankTransferBinding.inflate(inflater, container, false)

        ViewUtils.setupEdgeToEdge(binding.root, requireActivity())
        flightResultItem = navArgs.flightResultItem

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen re-prices the invoice with the
        // current discounts and redraws the upload section from view-model state.
        requestPriceQuote()
        updateUploadSection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppHelpers.findNavControllerOrNull(this)

        binding.backButton.setOnClickListener(this)
        binding.status.primaryButton.setOnClickListener(this)
        binding.header.btnUploadPhoto.root.setOnClickListener(this)
        binding.header.avatar.setOnClickListener(this)

        val fullText = getString(R.string.bank_transfer_terms)
        val textView = binding.header.subtitle
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(fullText, TextView.BufferType.SPANNABLE)
        // The cast works because BufferType.SPANNABLE makes the TextView keep a Spannable copy;
        // spans must go on that copy, not on fullText, and LinkMovementMethod is what passes taps
        // to them.
        val spannable = textView.text as Spannable

        val privacyClickableSpan = PaymentSpanFive()
        val userAgreementClickableSpan = PaymentSpanFour()
        val tosClickableSpan = NoOpClickableSpan2()

        fun setClickableSpanWithoutUnderline(spannable: Spannable, clickableSpan: ClickableSpan, text: String, start: Int, end: Int) {
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Set ClickableSpans for the text
        val privacyStart = fullText.indexOf("privacy policy")
        // The end offset is start plus phrase length; a phrase found at 40 with 14 characters
        // covers offsets 40 up to 54, exclusive.
        setClickableSpanWithoutUnderline(spannable, privacyClickableSpan, "privacy policy", privacyStart, privacyStart + "privacy policy".length)

        val userAgreementStart = fullText.indexOf("user agreement")
        setClickableSpanWithoutUnderline(spannable, userAgreementClickableSpan, "user agreement", userAgreementStart, userAgreementStart + "user agreement".length)

        val termsLabel = "terms of service"
        val tosLabelStart = fullText.indexOf(termsLabel)
        setClickableSpanWithoutUnderline(spannable, tosClickableSpan, termsLabel, tosLabelStart, tosLabelStart + termsLabel.length)

        with(binding.status) {
            // A tap anywhere on the summary card is forwarded to the divider's click, so both lead
            // to the same branch in onClick.
            root.setOnClickListener(this@FlightBankTransferFragment)
            divider.setOnClickListener(this@FlightBankTransferFragment)
            primaryButton.text = getString(R.string.continue_label)
            titleText.text = flightResultItem.convertedCurrencyOrDefault
        }

        // The list comes back through discountListTransform and is handled in onDiscountsLoaded.
        viewModel.requestDiscountList(flightResultItem)

        viewModel.discountOne.value?.let { }

        // Draws the summary from current values right away; the discount observers redraw it
        // whenever either discount changes.
        updateSummary()

        // Every observer is bound to viewLifecycleOwner, so each is removed before onDestroyView
        // clears the binding and is added again for each new view.
        viewModel.bankTransferTransform.observe(viewLifecycleOwner, ::onPaymentStateChanged)
        viewModel.uploadLiveData.observe(viewLifecycleOwner, ::onUploadStateChanged)
        viewModel.discountOne.observe(viewLifecycleOwner, ::onDiscountApplied)
        viewModel.discountTwo.observe(viewLifecycleOwner) { updateSummary() }
        viewModel.updateInvoiceTransform.observe(viewLifecycleOwner, ::onInvoiceUpdated)
        viewModel.discountListTransform.observe(viewLifecycleOwner, ::onDiscountsLoaded)
        // Bound to the view lifecycle and always enabled, so it takes over system back on this
        // screen and follows the same rule as the back button branch in onClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While a request runs, back is consumed and nothing happens. Otherwise
                    // the selection is reset before leaving.
                    if (viewModel.isInternational) {
                        return
                    } else {
                        viewModel.clearTransactionBody()
                    }
                    AppHelpers.findNavControllerOrNull(this@FlightBankTransferFragment)?.let {
                        ViewUtils.handleBackNavigation(it, requireActivity())
                    }
                }
            }
        )
    }

    /**
     * A fresh success stores the image and its signed URL in the view model, which enables
     * Continue; an error shows its message. selectedTitle is cleared in both cases, so the picked
     * path is only kept until the upload resolves.
     */
    private fun onUploadStateChanged(dataState: DataState) {
        dataState.data?.let { imageUpload ->
            if (!imageUpload.isConsumed) {
                // The cast assumes this LiveData only ever carries ImageUploadResponse values.
                val image = (imageUpload.value as ImageUploadResponse)

                viewModel.image = image.image
                viewModel.signedImageUrl = image.signedImageUrl
                viewModel.selectedTitle = null
                updateUploadSection()
            }
        }

        dataState.error?.let {
            it.value?.let { message -> networkHelper.showAuthError(requireContext(), message, false) }
            viewModel.selectedTitle = null
        }
    }

    private fun onDiscountsLoaded(dataState: DataState?) {
        dataState?.data?.let {
            if (!it.isConsumed) {
                val discounts = (it.value as List<Discount>)
                val discountSelection = viewModel.discountOne.value

                // The current discountOne selection is dropped when the new list no longer holds
                // it; a coupon selection is kept even when it is absent.
                if (discountSelection != null && !discounts.contains(discountSelection) && !discountSelection.isCoupon) {
                    viewModel.selectCoupon(null)
                }

                // The cast requires the delivered list to be an ArrayList at runtime.
                viewModel.updateDiscountList(discounts as ArrayList<Discount>)
            }
        }
    }

    private fun updateUploadSection() {
        // Keyed only on viewModel.image: null or empty shows the upload prompt and disables
        // Continue; otherwise the preview and its remove avatar are shown and Continue is enabled.
        if (viewModel.image.isNullOrEmpty()) {
            with(binding) {
                status.primaryButton.apply {
                    // Disabled and dimmed to half opacity; onClick separately refuses to submit
                    // without a signed URL.
                    isClickable = false
                    isEnabled = false
                    alpha = 0.5f
                }
                with(header) {
                    ViewUtils.setViewsVisibility(
                        listOf(
                            icon,
                            avatar
                        ), View.GONE
                    )

                    ViewUtils.setViewsVisibility(
                        listOf(
                            ivUploadIcon,
                            tvUploadProof,
                            tvPaymentConfirmationScreenshot,
                            btnUploadPhoto.root,
                            tvFileExtension
                        ), View.VISIBLE
                    )
                }
            }
        } else {
            with(binding) {
                // Loads the stored image into the preview with no animation, showing the no-image
                // drawable as placeholder.
                Glide.with(requireContext())
                    .load(viewModel.image)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.ic_no_image_found)
                    .into(header.icon)

                status.primaryButton.apply {
                    isClickable = true
                    isEnabled = true
                    alpha = 1f
                }
                with(header) {
                    ViewUtils.setViewsVisibility(
                        listOf(
                            icon,
                            avatar
                        ), View.VISIBLE
                    )

                    ViewUtils.setViewsVisibility(
                        listOf(
                            ivUploadIcon,
                            tvUploadProof,
                            tvPaymentConfirmationScreenshot,
                            btnUploadPhoto.root,
                            tvFileExtension
                        ), View.GONE
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the price, traveler and deal lines from view-model state; it runs once on view
     * creation, on every discountTwo change and after each discountOne change.
     */
    private fun updateSummary() {
        with(binding.status) {
            subtitleText.text = PriceFormatter.formatWholeAmount(viewModel.getGrandTotal(flightResultItem, false))
            // One traveler gives "for 1 Traveler" and three give "for 3 Travelers"; zero would
            // read "for 0 Traveler".
            detailText.text = "for ${viewModel.getTravelerCount()} " + if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"
            divider.text = getCombinedDealLabel(
                viewModel.discountTwo.value,
                viewModel.discountOne.value
            )
        }
    }

    private fun onPaymentStateChanged(dataState: DataState?) {
        // Data is checked first, then error, then progress, and each of the first two returns
        // early, so only one branch runs. Loading and the progress bar are reset on data or error
        // even when the event was already consumed, so a redelivered state does not leave the
        // spinner showing.
        dataState?.data?.let {
            viewModel.setLoading(false)
            ViewUtils.hideView(binding.progressBar)

            if (!it.isConsumed) {
                it.value as TransactionResult

                // Logs the payment start, then stops and clears the activity's timer before
                // leaving the screen.
                AnalyticsTracker.logInitiatePayment("FLIGHT")
                (activity as? FlightActivity)?.timer?.cancel()
                (activity as? FlightActivity)?.clearTimer()
                AppHelpers.findNavControllerOrNull(this@FlightBankTransferFragment)?.apply {
                    val message = getString(R.string.proof_payment_received)
                    // The booking id is passed as both bookingId and reference.
                    navigate(
                        FlightBankTransferFragmentDirections.actionFlightBankTransferToPaymentCompletion(
                            isSuccess = true,
                            Message = message,
                            bookingId = navArgs.flightBookingResult.bookingId,
                            reference = navArgs.flightBookingResult.bookingId,
                            isPaymentInitiated = true,
                            isPaymentLoopHole = false
                        )
                    )
                }
            }

            return
        }

        dataState?.error?.let {
            viewModel.setLoading(false)
            ViewUtils.hideView(binding.progressBar)
            if (!it.isConsumed) {
                // Falls back to a generic message when the error has no text.
                showErrorToast(requireContext(), it.value ?: "Something went wrong!")
            }
            return
        }

        // Reached only when there is neither data nor error; a null state changes nothing.
        if (dataState?.isInProgress == true) {
            viewModel.setLoading(true)
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // When viewModel.isInternational is true, every branch returns without effect, including
        // the card branch, since it only forwards to the divider branch.
        when (view?.id) {
            binding.backButton.id -> {
                if (viewModel.isInternational) {
                    return
                } else {
                    viewModel.clearTransactionBody()
                }
                AppHelpers.findNavControllerOrNull(this)?.apply {
                    ViewUtils.handleBackNavigation(this, requireActivity())
                }
            }
            binding.status.root.id -> binding.status.divider.performClick()
            binding.header.btnUploadPhoto.root.id -> {
                if (viewModel.isInternational) {
                    return
                } else {
                    // The builder hands its intent to imagePickerLauncher, so the picked file
                    // arrives in the launcher callback above.
                    ImagePicker.Builder(this).apply {
                        f()
                        c()
                        g()
                        e { imagePickerLauncher.launch(it) }
                    }
                }
            }

            binding.status.divider.id -> {
                if (viewModel.isInternational) {
                    return
                } else {
                    // Navigates to the destination built by NavActions.flightFilterAction for this
                    // flight; on return, onResume asks for a fresh price quote.
                    NavActions.flightFilterAction(
                        false,
                        flightResultItem,
                        true,
                        false,
                        false,
                        true
                    ).apply {
                        if (viewModel.isInternational) return
                        AppHelpers.findNavControllerOrNull(this@FlightBankTransferFragment)
                            ?.navigate(this)
                    }
                }
            }

            // Clearing image and signedImageUrl makes updateUploadSection show the upload prompt
            // again and disable Continue.
            binding.header.avatar.id -> {
                if (viewModel.isInternational) return
                viewModel.image = null
                viewModel.signedImageUrl = null
                viewModel.selectedTitle = null
                updateUploadSection()
            }

            binding.status.primaryButton.id -> {
                // Submitting needs the signed URL, not just the preview image, because docUrl
                // carries that URL.
                if (viewModel.signedImageUrl.isNullOrEmpty() || viewModel.isInternational) {
                    return
                } else {
                    val hotDealInfo = viewModel.discountOne.value
                    val couponInfo = viewModel.discountTwo.value

                    // Missing discount codes are sent as empty strings rather than left out.
                    val paymentProperties = Properties()
                        .putValue("hotDealName", hotDealInfo?.couponCode ?: "")
                        .putValue("couponName", couponInfo?.couponCode ?: "")
                        .putValue(
                            "customerPayable",
                            viewModel.getGrandTotal(flightResultItem, false).toString()
                        )
                        .putValue("searchId", viewModel.searchId)
                        .putValue("baseFare", flightResultItem.totalBasePrice)
                        .putValue("tax", flightResultItem.totalTaxes)
                        .putValue("paymentMethod", "BANK_TRANSFER")
                        .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                        .putValue("productCategory", "Flight")
                        .putValue("carrierName", AnalyticsTracker.joinCarrierCodes(flightResultItem.flights))

                    AnalyticsEvents.trackPaymentInitiated(paymentProperties)

                    // The amount is getGrandTotal converted with toInt, the same conversion
                    // requestPriceQuote uses, so the transaction and the priced invoice carry the
                    // same value; the result comes back through bankTransferTransform.
                    viewModel.createBankTransferTransaction(
                        BankTransferTransactionBody(
                            amount = viewModel.getGrandTotal(flightResultItem, false).toInt(),
                            gateway = "OFFLINE_PAYMENT",
                            invoice = navArgs.flightBookingResult.invoiceId,
                            paymentMethod = "BANK_TRANSFER",
                            currencyCode = flightResultItem.convertedCurrencyOrDefault,
                            trxType = "BOOKING_PAYMENT",
                            docUrl = viewModel.signedImageUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * Asks for the invoice to be re-priced for bank transfer at the current grand total; the
     * answer goes to onInvoiceUpdated, which may clear a discount and call this again.
     */
    private fun requestPriceQuote() {
        viewModel.requestInvoiceUpdate(
            "BANK_TRANSFER",
            amount = viewModel.getGrandTotal(flightResultItem, false).toInt()
        )
    }

    /**
     * Discounts are treated as rejected only when the server's payable amount is above the local
     * total. A missing discount field drops discountOne, a missing aggregatedDiscount drops the
     * coupon, and each drop shows a toast and requests a new quote.
     */
    private fun onInvoiceUpdated(invoiceState: DataState?) {
        invoiceState?.data?.value?.let {
            it as InvoiceUpadetResult
            // A payable amount of "1250.75" becomes 1250.75 and then 1250; a null amount counts as
            // 0 and never exceeds a positive total.
            val updatedAmount = (it.payableAmount
                ?: "0").toFloat().toInt()

            if (updatedAmount > viewModel.getGrandTotal(flightResultItem, false).toInt()) {

                if (it.discount != null) {
                    it.discount!!.toInt()
                } else {
                    viewModel.discountOne.value?.let {
                        val message = "Discount $it is not applicable, try another"
                        showToast(requireContext(), message)
                        // Clearing this value fires the discountOne observer, which shows "Price
                        // Changed" and redraws the summary.
                        viewModel.discountOne.value = null
                        requestPriceQuote()
                    }
                }

                if (it.aggregatedDiscount == null) {
                    viewModel.discountTwo.value?.let {
                        val message = "Coupon $it is not applicable, try another"
                        showToast(requireContext(), message)
                        viewModel.discountLiveDataTwo.value = null
                        requestPriceQuote()
                    }
                }
            }
        }
    }

    /**
     * A non-null value is remembered and announced. A null after a remembered value announces a
     * price change and forgets it. A null with nothing remembered shows nothing. The summary is
     * redrawn in every case.
     */
    private fun onDiscountApplied(discount: Discount?) {
        discount?.let {
            appliedDiscount = it
            showToast(requireContext(), "Discount $it applied")
        } ?: appliedDiscount?.let {
            showToast(requireContext(), "Price Changed")
            appliedDiscount = null
        }
        updateSummary()
    }
}
