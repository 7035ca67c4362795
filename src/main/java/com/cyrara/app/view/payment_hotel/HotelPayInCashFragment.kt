/*
 * Runs the pay-in-cash checkout for a hotel or bus booking: it shows the price, collects the
 * recipient's name, phone, address and area, and submits a cash booking through the shared
 * PaymentViewModel. bindViews first either shows the unavailable notice (a near check-in date, or
 * a holiday result with an id and name) or shows the form. The form is only built once
 * paymentStatus delivers a result without a holiday, and only then does observeState attach the
 * price, discount, invoice and booking observers. Prices are recomputed from the view model's
 * discounts, rates, seats and insurance, and every server reply is compared against those local
 * totals. The view model's isProcessing flag blocks leaving, changing the selection and
 * resubmitting while a request is in flight.
 */
package com.cyrara.app.view.payment_hotel

import app.ui.payment.FaqExpandableAdapter
import app.ui.payment.OnboardingSliderAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import fare.FareCalculator
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.data.models.responses.payment.PICHolidayResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.bindCountryCodes
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hasText
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.utils.navigateToHome
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import app.pricing.RateCalculator
import kotlinx.coroutines.E_2
import androidx.appcompat.widget.AppCompatTextView
import app.util2.AppUtils
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.binding.PhoneInputBinding

/**
 * One fragment handles both flows, and isBusFlow picks between them at every price calculation.
 * All clicks go through the single onClick, which tells views apart by id.
 */
class HotelPayInCashFragment : BaseFragment(), View.OnClickListener {
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null so the
     * destroyed view hierarchy is not held.
     */
    var binding: PhoneInputBinding? = null
    /**
     * The secondary discount last seen by the secondDiscountLiveData observer. Keeping it lets
     * that observer tell a removal (a discount was set, now null) apart from an empty first
     * emission, when both are null.
     */
    private var discount: Discount? = null
    /**
     * Created only when the form branch of bindViews runs, so it stays null on the unavailable
     * screens and setFaqs is called through ?. for that reason.
     */
    private var adapter: FaqExpandableAdapter?=null
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so discounts, rates, seats and
     * booking results set by earlier payment screens are read here.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * Filled field by field during btnNext validation, and replaced with a fresh instance when the
     * clear button leaves, so values from an earlier attempt are not carried over.
     */
    private var bookingBody = PICBookingBody()
    private val ratesAdapter = OnboardingSliderAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhoneInputBinding.inflate(layoutInflater, container)
        val root = binding!!.root
        applyWindowInsets(root, requireActivity())
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the displayed total and sends it to the server on every resume. A discount
        // changed on another screen is therefore reflected and revalidated when the user comes
        // back.
        refreshPrice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

    }

    // Selected bus seats held by the shared view model
    @Suppress("UNCHECKED_CAST")
    private fun <T> selectedSeats(): ArrayList<T> = viewModel.selectedSeats.value!! as ArrayList<T>

    private fun observeState() {
        viewModel.picAreas.observe(viewLifecycleOwner) { areas ->
            if (areas != null) {
                bindSpinner(areas)
            }
        }
        // A new discount list from the server decides whether the selected secondary discount
        // survives. If it is absent from the list and is not a coupon, it is cleared before the
        // list is merged into the applied discounts. Coupons are kept even when missing from the
        // list.
        viewModel.discountListResult.observe(viewLifecycleOwner) { state ->
            if (state?.data != null && !state.data!!.isConsumed) {
                @Suppress("UNCHECKED_CAST")
                val list = state.data!!.consume() as List<Discount>
                val secondDiscount = viewModel.secondDiscountLiveData.value

                if (secondDiscount != null &&
                    !list.contains(secondDiscount) &&
                    !secondDiscount.isCoupon
                ) {
                    viewModel.secondDiscountLiveData.value = null
                }

                @Suppress("UNCHECKED_CAST")
                viewModel.mergeAppliedDiscounts(list as ArrayList<Discount>)
            }
        }
        // The data from this state is the list of pay-in-cash areas. Storing it through
        // setPicAreas feeds the picAreas observer above, which fills the area dropdown.
        viewModel.bookingState.observe(viewLifecycleOwner) { state ->
            if (state?.data != null && !state.data!!.isConsumed) {
                @Suppress("UNCHECKED_CAST")
                viewModel.setPicAreas(state.data!!.consume() as List<PICAreaResultList>)
            }
            if (state?.error != null) {
                state.error!!.consume()?.let {
                    networkHelper.showAuthError(requireContext(), it, false)
                }
            }
        }
        // Drives the submit lifecycle. isProcessing is set while in progress and cleared on both
        // data and error, which is what unlocks the clear, change and submit buttons again. Each
        // payload is only acted on when isConsumed is false, so an already handled result does not
        // navigate or toast twice.
        viewModel.picBookingResult.observe(viewLifecycleOwner) { picBookingResult ->
            if (picBookingResult != null) {
                if (picBookingResult.data != null) {

                    viewModel.isProcessing = false
                    hideLoading()
                    if (!picBookingResult.data!!.isConsumed) {

                        (picBookingResult.data!!.consume() as PICPaymentResponse).let { picResponse ->
                            if (picResponse.status == true) {
                                // The purchase events are logged inside also, so they fire only on
                                // the success path and before navigation leaves this fragment.
                                val directions = HotelPayInCashToPaymentCompletionAction(
                                    isSuccess = true,
                                    subState = "",
                                    isFromBankTransfer = false,
                                    isFromPayInCash = true
                                ).also {
                                    app.util2.AnalyticsTracker.logCompletePurchase("HOTEL")
                                    app.util2.AnalyticsTracker.logCompletePurchaseHotel()

                                }
                                AppHelpers.findNavControllerOrNull(this)?.navigate(directions)


                            } else {
                                showErrorToast(
                                    requireContext(),
                                    "Something went wrong! Try again"
                                )
                            }
                        }

                    }

                } else if (picBookingResult.error != null) {

                    viewModel.isProcessing = false
                    hideLoading()
                    if (!picBookingResult.error!!.isConsumed) {
                        picBookingResult.error!!.consume().let {
                            showErrorToast(
                                requireContext(),
                                it ?: "Something went wrong!"
                            )
                        }
                    }
                } else if (picBookingResult.isInProgress) {
                    viewModel.isProcessing = true
                    setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
                }
            }
        }
        // A non-null value means a discount was applied, and a toast names its code. A null
        // arriving after a remembered discount means it was removed, so "Price Changed" is shown.
        // In both cases the header price is rebound.
        viewModel.secondDiscountLiveData.observe(viewLifecycleOwner) { selectedDiscount ->

            if (selectedDiscount != null) {
                discount = selectedDiscount
                val message = "Discount ${selectedDiscount.couponCode} applied"
                showToast(requireContext(), message)
            }
            else if (discount != null) {
                showToast(requireContext(), "Price Changed")
                discount=null
            }


            if(!isBusFlow()){bindHotelPrice()}else{bindBusPrice()}

        }
        // The primary discount has no toast of its own; any change only rebinds the header price
        // for the current flow.
        viewModel.firstDiscountLiveData.observe(viewLifecycleOwner) {

            if(!isBusFlow()){bindHotelPrice()}else{bindBusPrice()}

        }
        // Checks the server's invoice against the local total. The payable string is parsed as a
        // float and truncated: "1234.56" becomes 1234, and a missing value becomes 0. If the
        // server asks for more than the local total, any discount that the invoice did not honour
        // is dropped.
        viewModel.updateInvoiceResult.observe(viewLifecycleOwner) { state ->

            val invoiceUpdate = (state?.data?.consume() ?: return@observe) as InvoiceUpadetResult
            val receivedPayable = (
                    invoiceUpdate.payableAmount ?: "0"
                    ).toFloat().toInt()
            val expectedAmount = if (isBusFlow()) FareCalculator.calculateTotal(
                    selectedSeats(),
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                ) else RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    false,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                )

            // Example: local total 900 with a coupon, server payable 1000 and invoice discount
            // null. The secondary discount is cleared, the user is told, and refreshPrice resends
            // the invoice without it. The same check is then made for the primary discount against
            // aggregatedDiscount.
            if (receivedPayable > expectedAmount) {
                if (invoiceUpdate.discount == null) {
                    val secondary = viewModel.secondDiscountLiveData.value
                    if (secondary != null) {
                        val message = "Discount ${secondary.couponCode} is not applicable, try another"
                        showToast(requireContext(), message)
                        viewModel.secondDiscountLiveData.value = null
                        refreshPrice()
                    }
                }

                if (invoiceUpdate.aggregatedDiscount == null) {
                    val primary = viewModel.firstDiscountLiveData.value
                    if (primary != null) {
                        val message = "Coupon ${primary.couponCode} is not applicable, try another"
                        showToast(requireContext(), message)
                        viewModel.firstDiscountLiveData.value = null
                        refreshPrice()
                    }
                }
            }

        }


    }
    private fun bindViews() {
        binding!!.clearButton.setOnClickListener(this)
        AppHelpers.findNavControllerOrNull(this)
        // Tied to viewLifecycleOwner, so the back handler is removed together with the view and is
        // not registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            HotelPayInCashBackCallback(this)
        )

        val today = E_2.r()
        // The search body's check-in date is preferred over the hotel detail's, then a bus
        // search's journey date. If none has one, today is used.
        val checkInDate = viewModel.hotelSearchBody?.checkInDate
            ?: viewModel.hotelDetail?.searchParams?.checkInDate ?: viewModel.busSearchRequest.value?.date ?: E_2.r()
        // When E_2.e of today and the check-in date is 2 or less, the form is never built.
        // observeState is not called and no payment status is observed, so only the unavailable
        // notice is shown.
        if (E_2.e(today, checkInDate) <= 2) {
            binding!!.apply {
                scrollView.visibility = View.GONE
                headerBinding.statusBinding.root.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                labelThree.text= "Pay in Cash is unavailable for this flight!"
                labelTwo.text= "For flights less than 48 hours away \nfrom booking time, Pay in Cash is not available."
            }
        } else if (analyticsTracker.isConnected()) {
            viewModel.paymentStatus.observe(viewLifecycleOwner) { picHolidayResult ->
                if (picHolidayResult?.isInProgress == true) {
                    viewModel.isProcessing = true
                    setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
                }
                if (picHolidayResult?.data != null) {
                    viewModel.isProcessing = false
                    hideLoading()
                    if (!picHolidayResult.data!!.isConsumed) {
                        (picHolidayResult.data!!.consume() as PICHolidayResult).let { holidayResult ->
                            binding!!.apply {
                                // A holiday result with both id and name replaces the form with a
                                // notice built from its name and its start and end dates. Any
                                // other result, including one with only an id, shows the form.
                                if(holidayResult.id!=null&&holidayResult.name!=null){
                                    scrollView.visibility = View.GONE
                                    headerBinding.statusBinding.root.visibility = View.GONE
                                    contentLayout.visibility = View.VISIBLE
                                    labelTwo.text =
                                        getString(
                                            R.string.hodiday_session,
                                            holidayResult.name,
                                            E_2.s(holidayResult.startDate),
                                            E_2.t(holidayResult.endDate)
                                        )



                                }
                                else{
                                    scrollView.visibility = View.VISIBLE
                                    headerBinding.statusBinding.root.visibility = View.VISIBLE
                                    contentLayout.visibility = View.GONE
                                    // Currency labels, click listeners, adapters and the phone
                                    // picker are wired here rather than in onViewCreated, because
                                    // the form only exists once the status has been checked.
                                    bindCountryCodes(
                                        viewModel.resolveCurrency().orEmpty(),
                                        listOf(headerBinding.statusBinding.titleText)
                                    )
                                    headerBinding.statusBinding.apply {
                                        root.setOnClickListener(this@HotelPayInCashFragment)
                                        divider.setOnClickListener(this@HotelPayInCashFragment)
                                        btnNext.setOnClickListener(this@HotelPayInCashFragment)
                                    }
                                    labelOne.setOnClickListener(this@HotelPayInCashFragment)
                                    avatarImage.setOnClickListener(this@HotelPayInCashFragment)
                                    detailsLayout.setOnClickListener(this@HotelPayInCashFragment)
                                    recyclerView.apply {
                                        isNestedScrollingEnabled=true
                                        adapter=ratesAdapter
                                    }
                                    adapter = FaqExpandableAdapter(requireContext())
                                    countryList.setAdapter(adapter);
                                    // Linking the picker to phoneEditText is what lets
                                    // isValidFullNumber in btnNext validation judge the typed
                                    // number against the selected country.
                                    countryCodePicker.registerCarrierNumberEditText(phoneEditText)
                                    when (Currency.getRegionForCurrency(viewModel.resolveCurrency())) {
                                        Region.BD -> {
                                            countryCodePicker.setCountryForNameCode("bd") // Bangladesh
                                        }

                                        Region.PK -> {
                                            countryCodePicker.setCountryForNameCode("pk") // Pakistan
                                        }

                                        Region.GLOBAL -> {
                                            countryCodePicker.setCountryForNameCode("bd") // Default to Bangladesh
                                        }

                                        else -> {
                                        }
                                    }
                                    // LinkMovementMethod is needed for the clickable spans below
                                    // to receive taps.
                                    labelFour.movementMethod= LinkMovementMethod.getInstance()
                                    labelFour.setText("By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of TravelApp", TextView.BufferType.SPANNABLE)
                                    val s = labelFour.text as Spannable
                                    val clickableSpan1 = FirstNoOpClickableSpan()
                                    val clickableSpan2 = ThirdNoOpClickableSpan()
                                    val clickableSpan3 = SecondNoOpClickableSpan()
                                    // The span offsets are fixed character positions in the
                                    // literal sentence above. Any change to that text moves which
                                    // words each span covers.
                                    s.setSpan(clickableSpan1, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    s.setSpan(clickableSpan2, 74, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    s.setSpan(clickableSpan3, 94, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    if (!isBusFlow()) {
                                        bindHotelPrice()
                                    } else {
                                        bindBusPrice()
                                    }
                                    // Observers are attached only after the form is built and
                                    // prices are bound, so no discount, invoice or booking update
                                    // touches form views before they are set up.
                                    observeState()
                                    ratesAdapter.setSlides(viewModel.onboardingSlides)
                                    adapter?.setFaqs(viewModel.getPaymentFaqs())

                                }
                            }

                        }
                    }
                }

                if (picHolidayResult?.error != null) {
                    viewModel.isProcessing = false
                    hideLoading()
                    picHolidayResult.error!!.consume()?.let {
                        networkHelper.showAuthError(requireContext(),it, false) }
                }
            }
        } else {
            binding!!.clearButton.performClick()
        }





    }
    /**
     * Binds the header for the current flow and also sends the payable total as a cash invoice
     * update. The updateInvoiceResult observer later checks the reply against this same total. The
     * float total is truncated, so 1499.9 is sent as 1499.
     */
    private fun refreshPrice() {
        val totalFare: Float =
            if (!isBusFlow()) {
                bindHotelPrice()
                // The fourth argument is false here, while bindHotelPrice passes true for the
                // displayed header. The displayed figure and the invoiced figure are therefore
                // computed with different flags.
                RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    false,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                )
            } else {
                bindBusPrice()
                FareCalculator.calculateTotal(
                    selectedSeats(),
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                )
            }
        viewModel.updateInvoice(
            paymentMethod = "CASH",
            amount = totalFare.toInt(),
            gateWay = "CASH"
        )
    }

    private fun hideLoading() {
        setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
    }

    /**
     * Formats the hotel payable amount into the header. With hotelSource 2 only the guest count is
     * shown. Otherwise a tax line is built from the first rate option's label, giving text of the
     * form "+<currency> <tax> <label>\n for <n> Person". A missing search body counts as 0 guests.
     */
    private fun bindHotelPrice() {
        binding!!.apply {
            val totalPrice = RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    true,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                )
            headerBinding.statusBinding.subtitleText.text = PriceFormatter.formatWholeAmount(totalPrice)

            if (PrefManager.hotelSource == 2)
                headerBinding.statusBinding.detailText.text =
                    "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            else {
                val s = RateCalculator.getTaxLabel(viewModel.rateOptions.first())
                val taxAmount = PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(
                        viewModel.rateOptions, viewModel.convenienceCharge
                            ?: 1.265f
                    ).toFloat()
                )
                val text = "+${viewModel.resolveCurrency()} $taxAmount $s\n for " +
                    "${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
                headerBinding.statusBinding.detailText.text = text
            }
            (headerBinding.statusBinding.divider as AppCompatTextView).text = getCombinedDealLabel(
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value
            )
        }
    }

    /**
     * Shows the selected seats text and the bus fare total with discounts and insurance, then the
     * combined deal label, mirroring bindHotelPrice without the tax line.
     */
    private fun bindBusPrice() {
        binding!!.apply {
            headerBinding.statusBinding.detailText.text = viewModel.getSelectedSeatsText()
            val totalPrice = FareCalculator.calculateTotal(
                    selectedSeats(),
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                )
            headerBinding.statusBinding.subtitleText.text =
                PriceFormatter.formatWholeAmount(totalPrice)
            (headerBinding.statusBinding.divider as AppCompatTextView).text = getCombinedDealLabel(
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value
            )

        }
    }

    /**
     * Compares case-insensitively, so "Bus" and "BUS" both count as the bus flow. The hotel checks
     * elsewhere compare exactly against HotelDetailActivity.className.
     */
    private fun isBusFlow() = viewModel.serviceType.equals("bus", ignoreCase = true)

    override fun onClick(view: View?) {
        binding!!.apply {
            // Leaving is refused while isProcessing is true, so a booking in flight cannot be
            // abandoned halfway. Otherwise the booking state and local body are cleared before
            // going home.
            if (view?.id == clearButton.id) {
                if (!viewModel.isProcessing){
                    viewModel.clearPicBooking()
                    bookingBody = PICBookingBody()
                    AppHelpers.findNavControllerOrNull(this@HotelPayInCashFragment)?.let {
                        navigateToHome(it, requireActivity())
                    }
                }
            } else if(view?.id == labelOne.id||view?.id == avatarImage.id) {
                // The first attempt uses a plain view intent. If that throws, a browsable intent
                // with FLAG_ACTIVITY_REQUIRE_NON_BROWSER is tried, which only starts an app that
                // is not a browser. If that also fails, the no-browser message is shown.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val uri =
                        "https://video.travel-app.example/watch?v=pay-in-cash"
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                } catch (exception: Exception) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://video.travel-app.example/watch?v=pay-in-cash"
                            )
                        )
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                        startActivity(intent)
                    } catch (exception: Exception) {
                        showNoBrowserMessage()
                    }
                }
            }
            else if (view?.id == detailsLayout.id) {
                val title = resources.getString(R.string.pay_in_cash)
                val navAction = NavActions.policyWebViewAction(
                    "https://www.travel-app.example/pay-in-cash?source=app",
                    title
                )
                AppHelpers.findNavControllerOrNull(this@HotelPayInCashFragment)?.navigate(navAction)
            }
            else if (view?.id == headerBinding.statusBinding.divider.id) {
                if (isBusFlow()) {
                    val navAction = AppUtils.buildSearchNavDirections(
                        "bus",
                        selectedRoomsAndRatesList = null,
                        discount = viewModel.firstDiscountLiveData.value,
                        selectedDiscount = viewModel.secondDiscountLiveData.value,
                        adultCount = 0,
                        childCount = viewModel.coachId,
                        hotelDetail = null,
                        rateOptionsItems = null,
                        result = viewModel.coachDetail.value,
                        selectedSeatList = SelectedSeatList(selectedSeats()),
                        insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                        totalAmount = viewModel.convenienceFee
                    )
                    if (!viewModel.isProcessing)
                        AppHelpers.findNavControllerOrNull(this@HotelPayInCashFragment)?.navigate(
                            navAction
                        )

                } else {
                    val navAction = AppUtils.buildSearchNavDirections(
                        "hotel",
                        selectedRoomsAndRatesList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull())),
                        discount = viewModel.firstDiscountLiveData.value,
                        selectedDiscount = viewModel.secondDiscountLiveData.value,
                        adultCount = PrefManager.hotelSource,
                        childCount = 0,
                        hotelDetail = viewModel.hotelDetail!!,
                        rateOptionsItems = RateOptionsItems(viewModel.rateOptions),
                        insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                        totalAmount = viewModel.convenienceFee
                    )
                    if (!viewModel.isProcessing)
                        AppHelpers.findNavControllerOrNull(this@HotelPayInCashFragment)?.navigate(
                            navAction
                        )
                }

            }
            else if (view?.id == headerBinding.statusBinding.root.id) {
                // Tapping anywhere on the header reuses the divider's handling, including its
                // isProcessing guard.
                headerBinding.statusBinding.divider.performClick()

            } else if (view?.id == headerBinding.statusBinding.btnNext.id) {

                if (!viewModel.isProcessing){
                    // Every field is checked even after an earlier one fails, so all errors show
                    // at once. Because each failing field requests focus in turn, focus ends on
                    // the last invalid one in the order name, phone, address, area.
                    var isValid = true

                    // Validate name
                    if (nameEditText.hasText() && isAlphabeticName(nameEditText.text.toString())) {
                        bookingBody.recipientName = nameEditText.text.toString()
                        nameEditText.error = null
                    } else {
                        isValid = false
                        nameEditText.error = if (nameEditText.text.toString().isEmpty()) {
                            "This field is required"
                        } else {
                            "Special characters like .,-/ etc. are not allowed"
                        }
                        nameEditText.requestFocus()
                    }

                    // Validate phone number
                    if (phoneEditText.hasText()) {
                        if (!countryCodePicker.isValidFullNumber) {
                            phoneEditText.error = getString(R.string.invalid_phone)
                            phoneEditText.requestFocus()
                            isValid = false
                        } else {
                            phoneEditText.error = null
                            // Dashes and spaces are stripped from the number, and the plus from
                            // the picked code, so "+92" is stored as "92".
                            bookingBody.recipientPhone = phoneEditText.text.toString().replace("-", "").replace(" ", "")
                            bookingBody.phoneCode = countryCodePicker.selectedCountryCode.replace("+", "")
                        }
                    } else {
                        phoneEditText.error = getString(R.string.enter_phnone)
                        phoneEditText.requestFocus()
                        isValid = false
                    }

                    // Validate address
                    if (emailEditText.hasText()) {
                        emailEditText.error = null
                        bookingBody.recipientAddress = emailEditText.text.toString()
                    } else {
                        emailEditText.error = "This field is required"
                        emailEditText.requestFocus()
                        isValid = false
                    }

                    // Validate area
                    if (!cityInput.text.toString().startsWith("Select", ignoreCase = true)) {
                        cityInput.error = null
                        val area =viewModel.findPicArea(cityInput.text.toString())
                        if (area != null) {
                            bookingBody.recipientCity=area.city
                            bookingBody.recipientArea=area.area
                            bookingBody.recipientZip=area.postCode.toString()
                        }
                        else{
                            cityInput.error = "Select area again"
                            cityInput.requestFocus()
                            isValid = false
                        }
                    } else {
                        isValid = false
                        cityInput.error = "This field is required"
                        cityInput.requestFocus()
                    }

                    // Final validation and proceed
                    if (isValid) {
                        // The analytics payable and the booking productPrice below are computed
                        // the same way. A serviceType that is neither the hotel class name nor bus
                        // gives 0.
                        val properties = Properties()
                            .putValue("hotDealName", viewModel.firstDiscount.value?.couponCode ?: "")
                            .putValue("couponName", viewModel.secondDiscount.value?.couponCode ?: "")
                            .putValue("customerPayable", if ((viewModel.serviceType == HotelDetailActivity.className)) {
                                RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    false,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                ).toInt()
                            } else if (isBusFlow()){
                                FareCalculator.calculateTotal(
                    selectedSeats(),
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                ).toInt()
                            } else{0})
                            .putValue("searchId", if (isBusFlow() || viewModel.hotelDetail?.searchId == null) "" else viewModel.hotelDetail?.searchId)
                            .putValue("paymentMethod", "CASH")
                            .putValue("productSubCategory", if (isBusFlow()) "" else RateCalculator.getRoomTypeLabel(PrefManager.hotelSource))
                            .putValue("productCategory", if (isBusFlow()) "Bus" else "Hotel")

                        AnalyticsTracker.trackPaymentInitiated(properties)

                        bookingBody.productPrice = if ((viewModel.serviceType == HotelDetailActivity.className)) {
                            RateCalculator.calculatePayableAmount(
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.rateOptions,
                    false,
                    PrefManager.hotelSource,
                    viewModel.insuranceOptions.value,
                    viewModel.convenienceCharge ?: 1.265f,
                    viewModel.convenienceFee
                ).toInt()
                        } else if (isBusFlow()){
                            FareCalculator.calculateTotal(
                    selectedSeats(),
                    viewModel.secondDiscountLiveData.value,
                    viewModel.firstDiscountLiveData.value,
                    viewModel.insuranceOptions.value
                ).toInt()
                        } else{0}
                        // The price is set before setBookingPaymentTrxType is called on the
                        // finished body.
                        bookingBody.setBookingPaymentTrxType()

                        // The hotel flow uses the booking result's invoice, a bus flow (in any
                        // letter case) uses the order id, and anything else sends an empty string.
                        bookingBody.invoiceId =
                            if ((viewModel.serviceType == HotelDetailActivity.className))
                                viewModel.hotelBookingResult?.invoiceId
                            else if (isBusFlow())
                                viewModel.orderId
                            else ""

                        // Submit booking
                        viewModel.submitPicBooking(bookingBody)
                    }

                }

            }
        }
    }

    /**
     * A non-empty list gets a leading "Select" entry followed by each area name. An empty list
     * gives an empty dropdown without the placeholder.
     */
    private fun bindSpinner(areas: List<PICAreaResultList>) {
        // Area names, led by a "Select" placeholder
        val districtNames = ArrayList<String?>()
        if (areas.isNotEmpty()) {
            districtNames.add("Select")
            areas.forEach { district ->
                districtNames.add(district.area)
            }
        }


        // Bind names to the area dropdown while the fragment is attached
        if (isAdded && context != null) {
            val districtAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_dropdown_text,
                districtNames
            )
            binding!!.cityInput.setAdapter(districtAdapter)
        }

    }

}
