/*
 * Runs the bank-transfer payment step. The user picks a screenshot as proof of payment, the shared
 * PaymentViewModel uploads it, and the user then submits an offline-payment transaction that
 * carries the uploaded image key, the amount and the invoice id. On every resume the total is
 * recomputed, by FareCalculator for bus bookings and by RateCalculator otherwise, and sent to the
 * server through updateInvoice. The invoice response can drop applied discounts and trigger
 * another recompute. The proof key, the discounts and the processing flag live in the
 * activity-scoped view model, and the LiveData observers registered in onViewCreated turn upload,
 * invoice, discount-list and transaction results into view updates and navigation.
 */
package com.cyrara.app.view.payment_hotel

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
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.BankTransferBinding
import androidx.appcompat.widget.AppCompatTextView
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.ImageUploadResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.formatWholeAmount
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.setupPaymentLogos
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import fare.FareCalculator
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator

/**
 * All clicks go through the single onClick, which dispatches on view id. onViewCreated registers
 * this listener on the close button, the next button, the upload button, the avatar, the status
 * root and the status divider.
 */
class BankTransferFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView. Reading binding before that throws a NullPointerException through the
     * !! in the getter, so view access must stay inside the view lifecycle.
     */
    private var _binding: BankTransferBinding? = null
    private val binding get() = _binding!!

    /**
     * sharedViewModel gives the activity-scoped instance, so other payment screens in the same
     * activity read and write these same fields and LiveData.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()


    /**
     * Holds the last non-null second discount seen by onAppliedDiscountChanged. A later null can
     * then be told apart as a removal, which shows "Price Changed", rather than a discount that
     * was never set.
     */
    private var appliedDiscount: Discount? = null


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. The intent launched from the upload button returns here.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val uri = result.data?.data!!
                    val mediaFile = uri.path
                    // Only the local path of the picked file is stored here; posting it starts the
                    // upload. onImageUploadStateChanged clears it once the upload succeeds or fails.
                    viewModel.uploadImagePath.postValue(mediaFile)

                }

                // Shows the picker's own error text, or "Unknown Error!" when the extra is
                // missing. Any other result code, such as a cancel, falls to the empty else branch
                // and changes nothing.
                ImagePicker.RESULT_ERROR -> {
                    networkHelper.showAuthError(
                        requireContext(),
                        (result.data?.getStringExtra(ImagePicker.EXTRA_ERROR)
                            ?: "Unknown Error!") as String,
                        false
                    )
                }

                else -> {}
            }
        }

    /**
     * Fills the status bar texts. The payable amount here passes true as the fourth RateCalculator
     * argument, while refreshTotalAmount and the submit path pass false. When convenienceCharge is
     * null, every RateCalculator call in this class falls back to the same fixed constant.
     */
    private fun updatePriceSummary() {
        binding.status.apply {
            subtitleText.text = RateCalculator.calculatePayableAmount(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                true,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            ).formatWholeAmount()
        }

        // Hotel source 2 shows only the guest count, for example "for 3 Person". Any other source
        // shows a tax line such as "+<currency> 120 <taxLabel>" followed by "for 3 Person" on the
        // next line.
        if (PrefManager.getHotelSource() == 2) {
            val subtitle = viewModel.hotelSearchBody?.getTotalGuests() ?: 0

            binding.status.detailText.text =
                "for $subtitle Person"
        } else {
            // first() throws NoSuchElementException on an empty rateOptions, so this branch
            // requires at least one rate option. The tax label comes from that first option only.
            val taxLabel =
                RateCalculator.getTaxLabel(viewModel.rateOptions.first())
            val string2 =
                StringBuilder().append('+').append(viewModel.resolveCurrency()).append(' ')
                    .append(
                        RateCalculator.calculateTaxAmount(
                            viewModel.rateOptions,
                            viewModel.convenienceCharge ?: 1.265f
                        ).toFloat().formatWholeAmount()).append(' ').append(taxLabel).append("\n for ")
            binding.status.detailText.text =
                string2.append(viewModel.hotelSearchBody?.getTotalGuests() ?: 0).append(" Person").toString()

        }


        (binding.status.divider as AppCompatTextView).text = getCombinedDealLabel(
            viewModel.firstDiscountLiveData.value,
            viewModel.secondDiscountLiveData.value
        )
    }


    /**
     * Proof counts as present when proofImageUrl (the signed image URL) is non-empty. The preview
     * views and the upload-prompt views are always toggled opposite to each other. The primary
     * button is enabled only while a preview is shown.
     */
    private fun updateUploadProofViews() {
        if (viewModel.proofImageUrl.isNullOrEmpty().not()) {
            // Loads the signed URL into header.icon with centerCrop, showing the document drawable
            // until the image arrives.
            Glide.with(requireContext())
                .load(viewModel.proofImageUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_document)
                .into(binding.header.icon)

            binding.status.btnNext.isEnabled = true
            // The dimmed 0.5 alpha in the else branch and full 1.0 alpha here keep the look of the
            // button in step with its enabled state.
            binding.status.btnNext.alpha = 1.0f



            setViewsVisibility(
                arrayListOf(
                    binding.header.icon,
                    binding.header.avatar
                ), View.VISIBLE
            )
            setViewsVisibility(
                arrayListOf(
                    binding.header.ivUploadIcon,
                    binding.header.tvUploadProof,
                    binding.header.tvPaymentConfirmationScreenshot,
                    binding.header.btnUploadPhoto,
                    binding.header.tvFileExtension
                ), View.GONE
            )
        } else {
            binding.status.btnNext.isEnabled = false
            binding.status.btnNext.alpha = 0.5f

            setViewsVisibility(
                arrayListOf(
                    binding.header.icon,
                    binding.header.avatar
                ), View.GONE
            )
            setViewsVisibility(
                arrayListOf(
                    binding.header.ivUploadIcon,
                    binding.header.tvUploadProof,
                    binding.header.tvPaymentConfirmationScreenshot,
                    binding.header.btnUploadPhoto,
                    binding.header.tvFileExtension
                ), View.VISIBLE
            )
        }
    }

    /**
     * Chooses the calculator by serviceType, matching "bus" in any case. For non-bus types it
     * refreshes the status texts first, then reports the integer total via updateInvoice. The
     * reply arrives in onInvoiceUpdateStateChanged, which may clear discounts and call this method
     * again.
     */
    private fun refreshTotalAmount() {

        val payableAmount: Float = if (viewModel.serviceType.equals(
                "bus",
                ignoreCase = true
            )
        ) {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        } else {
            updatePriceSummary()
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
        // toInt drops the fraction rather than rounding, so 1499.9 is invoiced as 1499.
        viewModel.updateInvoice(paymentMethod = "BANK_TRANSFER", amount = payableAmount.toInt())
    }


    /**
     * onTransactionStateChanged sets isProcessing while a transaction is in flight. During that
     * time close, discount editing, submit, upload and proof removal all return early.
     */
    override fun onClick(view: View?) {
        with(binding) {
            when (view?.id) {
                // Card transaction state is cleared before leaving. When no NavController is
                // found, the clearing still happens but the screen stays. The back-press callback
                // follows the same steps.
                closeButton.id -> {
                    if (viewModel.isProcessing) return
                    viewModel.clearCardTransaction()
                    val navController =
                        findNavControllerOrNull() ?: return
                    navController.navigateBack(requireActivity())
                }

                // Opens the search/edit screen with the current selection, discounts, insurance
                // and convenienceFee. The bus and hotel branches fill the argument slots
                // differently, and only the hotel branch passes rooms, rate options and
                // hotelDetail.
                status.divider.id -> {
                    if (viewModel.isProcessing) return
                    if (viewModel.serviceType.equals("bus", ignoreCase = true)) {
                        val action = AppUtils.buildSearchNavDirections(
                            "bus",
                            isEditable = true,
                            selectedRoomsAndRatesList = null,
                            discount = viewModel.firstDiscountLiveData.value,
                            selectedDiscount = viewModel.secondDiscountLiveData.value,
                            adultCount = 0,
                            childCount = viewModel.coachId,
                            hotelDetail = null,
                            rateOptionsItems = null,
                            result = viewModel.coachDetail.value,
                            selectedSeatList = SelectedSeatList(viewModel.selectedSeats.value ?: arrayListOf()),
                            insuranceList =
                                AddOnInsuranceList(
                                    viewModel.insuranceOptions.value ?: arrayListOf()
                                ),
                            totalAmount = viewModel.convenienceFee
                        )
                        findNavControllerOrNull()?.navigate(action)
                    } else {
                        val action = AppUtils.buildSearchNavDirections(
                            "hotel",
                            isEditable = true,
                            selectedRoomsAndRatesList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull())),
                            discount = viewModel.firstDiscountLiveData.value,
                            selectedDiscount = viewModel.secondDiscountLiveData.value,
                            adultCount = PrefManager.getHotelSource(),
                            childCount = 0,
                            hotelDetail = viewModel.hotelDetail!!,
                            rateOptionsItems = RateOptionsItems(viewModel.rateOptions),
                            result = null,
                            selectedSeatList = null,
                            insuranceList =
                                AddOnInsuranceList(
                                    viewModel.insuranceOptions.value ?: arrayListOf()
                                ),
                            totalAmount = viewModel.convenienceFee
                        )
                        findNavControllerOrNull()?.navigate(action)
                    }
                }

                // A tap anywhere on the status bar is forwarded to the divider through
                // performClick. It therefore runs the divider branch above, including its
                // isProcessing check.
                status.root.id -> {
                    binding.status.divider.performClick()
                }

                status.btnNext.id -> {
                    // Submission checks currencyCode, the uploaded image key. The view state
                    // checks proofImageUrl. Upload success sets both, and the avatar tap clears
                    // both.
                    val isProofMissing =
                        viewModel.currencyCode.isNullOrEmpty()
                    if (isProofMissing) return

                    if (viewModel.isProcessing) return
                    // The amount is computed only when serviceType equals
                    // HotelDetailActivity.className (hotel) or exactly "bus". Any other type
                    // submits an amount of 0.
                    val payableAmount = if (viewModel.serviceType ==
                        HotelDetailActivity.className
                    ) {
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
                    } else if (viewModel.serviceType == "bus") {
                        FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            ).toInt()
                    } else 0
                    // The invoice id follows the same split: the hotel booking result's invoiceId,
                    // the bus orderId, or an empty string. A hotel with no booking result gives
                    // null.
                    val invoiceId = if (viewModel.serviceType ==
                        HotelDetailActivity.className
                    ) {
                        viewModel.hotelBookingResult?.invoiceId
                    } else if (viewModel.serviceType == "bus") {
                        viewModel.orderId
                    } else {
                        ""
                    }
                    // Progress, success and failure of this call come back through
                    // bankTransferResult to onTransactionStateChanged. That handler sets
                    // isProcessing, which blocks repeat taps on this button.
                    viewModel.submitBankTransfer(
                        body = BankTransferTransactionBody(
                            amount = payableAmount,
                            invoice = invoiceId,
                            paymentMethod = "BANK_TRANSFER",
                            gateway = "OFFLINE_PAYMENT",
                            currencyCode = viewModel.resolveCurrency(),
                            docUrl = viewModel.currencyCode,
                        )
                    )
                }

                // The picker crops and compresses the image and caps its size with the builder's
                // defaults. createIntent hands the prepared intent to the callback, which launches
                // it so the result lands in imagePickerLauncher.
                header.btnUploadPhoto.id -> {
                    if (viewModel.isProcessing) return
                    ImagePicker.Builder(this@BankTransferFragment)
                        .crop()
                        .compress()
                        .maxResultSize()
                        .createIntent {
                            imagePickerLauncher.launch(it)
                        }
                }

                // A tap on the preview removes the proof. It clears both the image key and the
                // signed URL, posts null to drop any pending local path, and redraws so the upload
                // prompt returns and the next button is disabled.
                header.avatar.id -> {
                    if (viewModel.isProcessing) return
                    viewModel.currencyCode = null
                    viewModel.proofImageUrl = null
                    viewModel.uploadImagePath.postValue(null)
                    updateUploadProofViews()

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation uses the fragment's own layoutInflater rather than the inflater parameter.
        // applyWindowInsets adjusts the root for system bars before the view is returned.
        _binding =
            BankTransferBinding.inflate(layoutInflater, container, false)
        binding.root.applyWindowInsets(requireActivity())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the edit screen or the image picker. The
        // invoice is therefore re-sent each time, then the proof views are redrawn from the
        // current view-model state.
        refreshTotalAmount()
        updateUploadProofViews()
    }

    /**
     * Saves three view-model fields under keys that onViewCreated reads back. The key strings in
     * both places must match, or the restore silently falls back to its defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("convenienceChargeList", viewModel.convenienceCharges)
        outState.putSerializable(
            "selectedPaymentOptionForValidation",
            viewModel.selectedPaymentOption
        )
        outState.putSerializable("selectedPaymentOption", viewModel.paymentOption)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores only when a saved bundle exists. A missing or wrongly typed charge list becomes
        // an empty list, and a missing selected option falls back to PAYMENT_OPTION_BANK_TRANSFER
        // when passed to selectPaymentOption.
        if (savedInstanceState != null) {
            viewModel.convenienceCharges = ((savedInstanceState.getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem>) ?: arrayListOf())
            viewModel.selectedPaymentOption = savedInstanceState.getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            viewModel.selectPaymentOption(savedInstanceState.getSerializable("selectedPaymentOption") as? PaymentOption
                ?: PaymentOption.PAYMENT_OPTION_BANK_TRANSFER)
        }

        findNavControllerOrNull()

        with(binding) {
            // CLICK LISTENERS
            closeButton.setOnClickListener(this@BankTransferFragment)
            status.btnNext.setOnClickListener(this@BankTransferFragment)
            header.btnUploadPhoto.setOnClickListener(this@BankTransferFragment)
            header.avatar.setOnClickListener(this@BankTransferFragment)

            val termsText = getString(R.string.bank_transfer_terms)
            // LinkMovementMethod is required for ClickableSpans to receive taps.
            // BufferType.SPANNABLE makes the stored text a Spannable, so the cast on the next
            // lines succeeds.
            binding.header.subtitle.movementMethod = LinkMovementMethod.getInstance()
            binding.header.subtitle.setText(termsText, TextView.BufferType.SPANNABLE)
            val spannable = (binding.header.subtitle.text as Spannable)
            val privacyPolicyClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
            val userAgreementClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
            val termsOfServiceClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {

                }
            }
            // indexOf is case-sensitive and returns -1 when the phrase is absent. setSpan then
            // throws IndexOutOfBoundsException, so the string resource must contain each of the
            // three phrases exactly.
            val startIndexOfPrivacyPolicy = termsText.indexOf("privacy policy")
            spannable.setSpan(
                privacyPolicyClickableSpan,
                startIndexOfPrivacyPolicy,
                startIndexOfPrivacyPolicy + "privacy policy".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val startIndexOfUserAgreement = termsText.indexOf("user agreement")
            spannable.setSpan(
                userAgreementClickableSpan,
                startIndexOfUserAgreement,
                startIndexOfUserAgreement + "user agreement".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val startIndexOfTermsOfService = termsText.indexOf("terms of service")
            spannable.setSpan(
                termsOfServiceClickableSpan,
                startIndexOfTermsOfService,
                startIndexOfTermsOfService + "terms of service".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            status.apply {
                root.setOnClickListener(this@BankTransferFragment)
                divider.setOnClickListener(this@BankTransferFragment)
                btnNext.text = getString(R.string.bank_transfer_info)
            }

            // The payment logos in titleText are chosen from the resolved currency, and a null
            // currency is passed as an empty string.
            setupPaymentLogos(viewModel.resolveCurrency().orEmpty(), listOf(status.titleText))

        }
        // The list arrives through discountListResult in onDiscountListStateChanged, which is
        // observed further down.
        viewModel.fetchDiscountList()
        if (viewModel.serviceType ==
            HotelDetailActivity.className
        ) {
            // Only hotel bookings fill the status texts here. refreshTotalAmount in onResume fills
            // them again for every non-bus type.
            updatePriceSummary()
        }
        // Eligible when the first discount is either absent or applies to bank transfer, and the
        // extra discount is either absent or also applies.
        val isSelectedDiscountEligibleForSelectedPaymentMethod = with(PaymentOption.PAYMENT_OPTION_BANK_TRANSFER) {
            val firstDiscount = viewModel.firstDiscountLiveData.value
            val secondDiscount = viewModel.secondDiscountLiveData.value
            (firstDiscount == null || firstDiscount.isDiscountApplicable(this, null)) && ((secondDiscount == null || (secondDiscount != null && secondDiscount.isDiscountApplicable(
                this, null
            ))))
        }
        // Both applied discounts are cleared whenever the check fails.
        if(!isSelectedDiscountEligibleForSelectedPaymentMethod) {
            // The discounts are cleared before the observer below is attached. That observer first
            // receives this null while appliedDiscount is still null, so neither toast is shown.
            viewModel.secondDiscountLiveData.value = null
            viewModel.firstDiscountLiveData.value = null
        }
        // LiveData delivers the current value when the observer becomes active. A second discount
        // that is already set therefore shows the "applied" toast each time this view is created.
        viewModel.secondDiscountLiveData.observe(viewLifecycleOwner, ::onAppliedDiscountChanged)

        viewModel.updateInvoiceResult.observe(
            viewLifecycleOwner, ::onInvoiceUpdateStateChanged
        )
        viewModel.discountListResult.observe(viewLifecycleOwner, ::onDiscountListStateChanged)

        viewModel.bankTransferResult.observe(viewLifecycleOwner, ::onTransactionStateChanged)


        // These four observers are bound to viewLifecycleOwner, so they detach with the view and
        // re-deliver the latest values when a new view is created. The consume checks in the
        // handlers keep re-delivered events from acting twice.
        viewModel.uploadImageResult.observe(viewLifecycleOwner, ::onImageUploadStateChanged)

        // Back presses are swallowed while a transaction is processing. Otherwise they clear card
        // state and navigate back like the close button, doing nothing further if no NavController
        // is found.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isProcessing) return
                    viewModel.clearCardTransaction()
                    findNavControllerOrNull()?.navigateBack(requireActivity())
                }
            },
        )
    }

    /**
     * A successful upload stores the image key (used as docUrl on submit) and the signed URL (used
     * for the preview), then clears the pending path. A consumed success is skipped. The error
     * branch clears the pending path even when the error was already consumed, but shows the
     * message only when the error is fresh and non-null.
     */
    private fun onImageUploadStateChanged(event: DataState) {
        event.data?.also {
            if (it.isConsumed.not()) {
                val result = it.consume() as ImageUploadResponse
                viewModel.currencyCode = result.image
                viewModel.proofImageUrl = result.signedImageUrl
                viewModel.uploadImagePath.postValue(null)
                updateUploadProofViews()
            }
        }
        event.error ?.also {
            (it.consume() as String?)?.let { error ->
                networkHelper.showAuthError(
                    requireContext(),
                    error,
                    false
                )
            }
            viewModel.uploadImagePath.postValue(null)
        }
    }

    /**
     * Compares the server's payableAmount with the locally computed total. The server string is
     * parsed as a Float and truncated, with a missing value treated as "0". Example: local total
     * 900 and server "1000.0" give 1000 > 900, so both discounts are checked. An equal or lower
     * server amount changes nothing.
     */
    private fun onInvoiceUpdateStateChanged(event: DataState?) {
        event?.data?.also {
            // consume returns null for an already handled event, so a value replayed to a new
            // observer returns here.
            val value = it.consume() ?: return
            val result = value as InvoiceUpadetResult
            val responseValue = (result.payableAmount ?: "0").toFloat().toInt()
            val currentValue = if (viewModel.serviceType.equals(
                    "bus",
                    ignoreCase = true
                )
            ) {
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
            if (responseValue > currentValue) {

                // A missing discount means the extra discount was not accepted. It is cleared, and
                // the amount is recomputed and recorded again.
                if (result.discount == null) {
                    viewModel.secondDiscountLiveData.value?.also { discount ->
                        val message = "Discount " + discount.couponCode + " is not applicable, try another"
                        showToast(requireContext(), message)
                        // Setting null also reaches onAppliedDiscountChanged, which shows "Price
                        // Changed" because appliedDiscount was set. refreshTotalAmount then sends
                        // a fresh invoice update, so clearing both discounts issues two updates.
                        viewModel.secondDiscountLiveData.value = null
                        refreshTotalAmount()
                    }
                }
                // A missing aggregatedDiscount drops the applied coupon in the same way.
                if (result.aggregatedDiscount == null) {
                    viewModel.firstDiscountLiveData.value?.also { discount ->
                        val message =
                            "Coupon " + discount.couponCode + " is not applicable, try another"
                        showToast(requireContext(), message)
                        viewModel.firstDiscountLiveData.value = null
                        refreshTotalAmount()
                    }
                }
            }
        }
    }

    /**
     * The branches follow DataState priority: data first, then error, then in progress.
     * isProcessing is reset and the progress bar hidden before the consumed check, so a replayed
     * final event still unblocks the screen without navigating or toasting again.
     */
    private fun onTransactionStateChanged(event: DataState?) {

        if (event == null) return
        if (event.data != null) {

            viewModel.isProcessing = false
            binding.progressBar.hide()
            if (event.data.isConsumed) return
            event.data.consume() as TransactionResult


            val navController =
                findNavControllerOrNull() ?: return
            // The success message embeds the hotel booking id, the bus orderId, or an empty
            // string, chosen with the same serviceType split as the submit path.
            navController.navigate(
                BankTransferToPaymentCompletionDirections(
                    true,
                    getString(R.string.proof_payment_received),
                    getString(
                        R.string.bank_transfer_success_message,
                        (if (viewModel.serviceType ==
                            HotelDetailActivity
                                .className
                        ) {
                            viewModel.hotelBookingResult?.booking_Id
                        } else if (viewModel.serviceType == "bus") {

                            viewModel.orderId
                        } else {
                            ""
                        })
                    ),
                    true,
                    false,
                )
            )
        } else if (event.error != null) {

            viewModel.isProcessing = false
            binding.progressBar.hide()
            if (event.error.isConsumed) return
            // A null error payload is shown as "Something went wrong!".
            showErrorToast(
                requireContext(),
                event.error.consume() as String? ?: "Something went wrong!"
            )
        } else if (event.isInProgress) {
            viewModel.isProcessing = true
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * A fresh list drops the second discount when the list no longer contains it, by Discount
     * equality, unless that discount is a coupon. The list is then merged into the view model's
     * applied discounts. An already consumed list is ignored.
     */
    private fun onDiscountListStateChanged(event: DataState?) {
        if (event == null) return
        if (event.data != null) {
            if (event.data.isConsumed) return
            val discountList = event.data.consume() as List<Discount>
            viewModel.secondDiscountLiveData.value?.also { discountToBeChecked ->
                if (!discountList.contains(discountToBeChecked)) {
                    if (!discountToBeChecked.isCoupon)
                        viewModel.secondDiscountLiveData.value = null
                }
            }

            viewModel.mergeAppliedDiscounts(discountList as ArrayList<Discount>)
        }
    }

    /**
     * The trace for a non-null value X: appliedDiscount becomes X and "Discount <code> applied" is
     * shown. A following null shows "Price Changed" and resets appliedDiscount, and a further null
     * shows nothing.
     */
    private fun onAppliedDiscountChanged(discount: Discount?) {

        if (discount != null) {
            appliedDiscount = discount
            val message = "Discount " + discount.couponCode + " applied"
            showToast(requireContext(), message)
        } else if (appliedDiscount != null) {
            showToast(requireContext(), "Price Changed")
            appliedDiscount = null
        }


    }

}
