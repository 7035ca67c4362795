/*
 * Shows the Pay in Cash checkout step for a flight: it decides whether cash payment is offered,
 * builds a delivery form, keeps the price header in step with discounts and submits a cash
 * booking. onViewCreated shows an unavailable notice when departure is two or fewer calendar days
 * away; otherwise it observes the holiday state, and only a result without a holiday builds the
 * form and registers the other observers on the shared FlightViewModel. Those observers feed
 * district and area dropdowns, discounts, invoice updates and the payment result back into the
 * views. onClick routes every tap; the next button validates the fields in order, fills
 * bookingBody and calls createPicPayment, and a successful response navigates to the completion
 * screen. binding is valid only between onCreateView and onDestroyView, and flightResultItem must
 * be set in onViewCreated before any price method runs.
 */
package com.cyrara.app.view.payment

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
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.data.models.responses.payment.PICHolidayResult
import com.cyrara.app.utils.AnalyticsTracker as AnalyticsEvents
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hideSoftKeyboard
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setCurrencySymbol
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import app.ui.binding.PhoneInputBinding
import app.util2.AnalyticsTracker
import app.util2.AppUtils.isTextBlank
import kotlinx.coroutines.E_2
import app.util.AppHelpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Passed as the click listener for each clickable view in the form, so every tap lands in onClick
 * and is told apart by view id.
 */
class PayInCashFragment : BaseFragment(), View.OnClickListener {
    /**
     * Koin's sharedStateViewModel returns the instance scoped to the host activity, so discounts,
     * selectedCity and booking state outlive this fragment and are shared with other fragments of
     * that activity.
     */
    private val viewModel by sharedStateViewModel<FlightViewModel>()
    private val args by navArgs<PayInCashFragmentArgs>()

    private lateinit var flightResultItem: FlightResultsItem
    /**
     * Set in onCreateView and nulled in onDestroyView; every binding!! in this class throws if it
     * runs after the view is destroyed, for example from a late callback.
     */
    var binding: PhoneInputBinding? = null
    /**
     * Kept across taps of the next button, so fields from an earlier attempt stay until the clear
     * button replaces the object.
     */
    private var bookingBody = PICBookingBody()
    /**
     * Remembers the last non-null discountOne value so that, when the discount is later cleared,
     * the toast can still name the code that was dropped.
     */
    private var appliedDiscount: Discount? = null

    /**
     * Created once per fragment instance and reattached to the recycler each time the form is
     * built.
     */
    private val itemAdapter = OnboardingSliderAdapter()
    private var paymentAdapter: FaqExpandableAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the container but not attached to it; the fragment framework adds the
        // returned root itself.
        binding = PhoneInputBinding.inflate(layoutInflater, container)
        binding!!.root.hideSoftKeyboard(requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment, which can outlive its view on the back stack,
        // holds no stale views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so an invoice update for the CASH gateway is
        // requested before the holiday check has finished.
        trackCashPayment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clear button is wired here, before any branch, because the offline path below
        // triggers it with performClick.
        binding!!.clearButton.setOnClickListener(this)

        AppHelpers.findNavControllerOrNull(this)
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed
        // and is not added twice when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, PayInCashBackCallback(this)
        )
        // Must happen before anything reads flightResultItem, since the property is lateinit and
        // reading it earlier throws.
        flightResultItem = args.flightResultItem

        // The current time is formatted with the same pattern that DateFormats.getDateTimeFormat() is
        // expected to parse, so both sides go through one parser. Changing this pattern without
        // changing that format makes the parse below throw.
        val currentDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
            Calendar.getInstance().time
        ).toString()
        // Only the first option of the first flight is used; any null or empty step yields null,
        // which makes daysDifference 0 below.
        val departureDateTime = flightResultItem.flights?.firstOrNull()?.options?.firstOrNull()?.departureTime

        // Both values are parsed to LocalDate, so the time of day is dropped and the result counts
        // calendar dates: a departure three calendar days after today gives 3 and passes, one two
        // calendar days away gives 2 and is blocked, whatever the hours.
        val daysDifference = if (currentDateTime.isNotEmpty() && !departureDateTime.isNullOrEmpty()) {
            val departureDate = LocalDate.parse(departureDateTime, DateFormats.getDateTimeFormat())
            val currentDate = LocalDate.parse(currentDateTime, DateFormats.getDateTimeFormat())
            ChronoUnit.DAYS.between(currentDate, departureDate).toInt()
        } else 0

        // Also catches a past departure (negative days) and a missing departure time (0), both of
        // which show the unavailable notice.
        if (daysDifference <= 2) {
            binding!!.apply {
                scrollView.visibility = View.GONE
                headerBinding.statusBinding.root.visibility = View.GONE

                contentLayout.visibility = View.VISIBLE
                labelThree.text = "Pay in Cash is unavailable for this flight!"
                labelTwo.text = "For flights less than 48 hours away \nfrom booking time, Pay in Cash is not available."
            }
        } else if (analyticsTracker.isConnected()) {
            viewModel.picHolidayState.observe(viewLifecycleOwner) {
                onHolidayStateChanged(it)
            }
        } else {
            // With no connection the clear button is clicked in code, which leaves the screen only
            // when the flight is not international.
            binding!!.clearButton.performClick()
        }
    }

    private fun onRefreshPrice() {
        updatePriceSummary()
    }

    private fun onInvoiceUpdated(state: DataState?) {
        // Returns on a null state, null data or null value; the value is then assumed to be an
        // InvoiceUpadetResult and a different type throws.
        val content = state?.data?.value ?: return
        val result = content as InvoiceUpadetResult

        // payableAmount is parsed as float and truncated, e.g. "1500.75" becomes 1500; against a
        // grand total of 1400 this is larger, meaning a discount was not honoured. A null amount
        // becomes "0" and never exceeds a non-negative total.
        if ((result.payableAmount ?: "0").toFloat().toInt() > viewModel.getGrandTotal(
                flightResultItem,
                false
            ).toInt()
        ) {
            if (result.discount == null) {
                viewModel.discountOne.value?.let {
                    showToast(requireContext(), "Discount ${it.couponCode} is not applicable, try another")
                    // Clearing discountOne also fires the discountOne observer, so
                    // onDiscountChanged runs and redraws the price summary.
                    viewModel.discountOne.value = null
                    // Requests a fresh invoice at the new, undiscounted grand total.
                    trackCashPayment()
                }
            }

            if (result.aggregatedDiscount == null) {
                viewModel.discountTwo.value?.let {
                    showToast(requireContext(), "Coupon ${it.couponCode} is not applicable, try another")
                    viewModel.discountTwo.value = null
                    trackCashPayment()
                }
            }
        }
    }

    private fun onHolidayStateChanged(state: DataState?) {
        // Each check below is independent, so one state with both data and error runs both
        // branches.
        if (state == null) return

        if (state.isInProgress) {
            viewModel.setLoading(true)
            setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
        }

        if (state.data != null) {
            viewModel.setLoading(false)
            hideLoader()

            // isConsumed guards against reapplying the same result, e.g. when the observer is
            // reattached after the view is recreated.
            if (!state.data!!.isConsumed) {
                val result = state.data!!.value as PICHolidayResult

                binding!!.apply {
                    // A result with both id and name means a holiday blocks cash payment; the
                    // notice text takes the holiday name and its start and end values passed
                    // through E_2.
                    if (result.id != null && result.name != null) {
                        scrollView.visibility = View.GONE
                        headerBinding.statusBinding.root.visibility = View.GONE

                        contentLayout.visibility = View.VISIBLE
                        labelTwo.text = getString(
                            R.string.pay_in_cash_label_two,
                            result.name,
                            E_2.s(result.startDate),
                            E_2.t(result.endDate)
                        )
                    } else {
                        scrollView.visibility = View.VISIBLE
                        headerBinding.statusBinding.root.visibility = View.VISIBLE

                        contentLayout.visibility = View.GONE

                        // Everything from here to the end of the branch builds the form; observers
                        // are registered only on this path.
                        setCurrencySymbol(
                            flightResultItem.convertedCurrencyOrDefault,
                            listOf(headerBinding.statusBinding.titleText)
                        )
                        headerBinding.statusBinding.root.setOnClickListener(this@PayInCashFragment)
                        headerBinding.statusBinding.divider.setOnClickListener(this@PayInCashFragment)

                        headerBinding.statusBinding.btnNext.setOnClickListener(this@PayInCashFragment)
                        labelOne.setOnClickListener(this@PayInCashFragment)
                        avatarImage.setOnClickListener(this@PayInCashFragment)
                        detailsLayout.setOnClickListener(this@PayInCashFragment)

                        recyclerView.isNestedScrollingEnabled = true
                        recyclerView.adapter = itemAdapter

                        paymentAdapter = FaqExpandableAdapter(requireContext())
                        countryList.setAdapter(paymentAdapter)
                        countryCodePicker.registerCarrierNumberEditText(
                            phoneEditText
                        )
                        // GLOBAL uses the same country as BD; any other region leaves the picker
                        // on its default country.
                        when (flightResultItem.region) {
                            Region.BD -> {
                                countryCodePicker.setCountryForNameCode("bd")
                            }

                            Region.PK -> {
                                countryCodePicker.setCountryForNameCode("pk")
                            }

                            Region.GLOBAL -> {
                                countryCodePicker.setCountryForNameCode("bd")
                            }

                            else -> {}
                        }

                        // The reply arrives through discountListTransform, observed further down
                        // in this block.
                        viewModel.requestDiscountList(flightResultItem)

                        updatePriceSummary()

                        // LinkMovementMethod is needed for clickable spans in the TextView to
                        // receive taps.
                        labelFour.movementMethod = LinkMovementMethod.getInstance()
                        // The spans below use fixed character offsets into this exact text: 54–68
                        // covers "privacy policy", 74–88 "user agreement" and 94–110 "terms of
                        // service" (note the double space before "and"). Editing the text without
                        // recomputing the offsets puts the spans on the wrong words.
                        labelFour.setText(
                            "By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of TripNest",
                            TextView.BufferType.SPANNABLE
                        )
                        val spannable = labelFour.text as Spannable
                        spannable.setSpan(
                            NoOpClickableSpan(),
                            54, 68,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            NoOpTextSpan(),
                            74, 88,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            NoOpLinkSpan(),
                            94, 110,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Passing false stops AutoCompleteTextView from filtering, so restoring
                        // the saved district does not pop up the dropdown.
                        stateInput.setText(viewModel.selectedCity, false)

                        itemAdapter.setSlides(viewModel.onboardingItems)
                        paymentAdapter?.setFaqs(viewModel.getFaqItems())

                        // Registered inside this branch, so these observers exist only once the
                        // form is shown; the owner removes them when the view is destroyed.
                        viewModel.picPaymentTransform.observe(viewLifecycleOwner) {
                            onPaymentResult(it)
                        }
                        viewModel.discountListTransform.observe(viewLifecycleOwner) {
                            onDiscountListChanged(it)
                        }
                        viewModel.picAreaLiveData.observe(viewLifecycleOwner) {
                            onPicAreaListChanged(it)
                        }
                        viewModel.areaListState.observe(viewLifecycleOwner) {
                            onAreaListChanged(it)
                        }
                        viewModel.discountOne.observe(viewLifecycleOwner) {
                            onDiscountChanged(it)
                        }
                        // A change of discountTwo only redraws the summary, without the toast that
                        // discountOne changes produce.
                        viewModel.discountTwo.observe(viewLifecycleOwner) {
                            onRefreshPrice()
                        }
                        viewModel.updateInvoiceTransform.observe(viewLifecycleOwner) {
                            onInvoiceUpdated(it)
                        }

                        // Picking a district stores it and rebuilds the area dropdown through
                        // onAreaSelected.
                        stateInput.setOnItemClickListener { _, _, position, _ ->
                            onAreaSelected(position)
                        }
                    }
                }
            }
        }

        // Error messages that are not strings throw on the cast; a null message shows nothing.
        if (state.error != null) {
            viewModel.setLoading(false)
            hideLoader()

            val message = state.error!!.value as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onAreaListChanged(state: DataState?) {
        if (state == null) return

        // The value is cast unchecked to a list of PICAreaResultList and handed to the view model;
        // the error branch mirrors onHolidayStateChanged.
        if (state.data != null && !state.data!!.isConsumed) {
            val areaList = state.data!!.value as List<PICAreaResultList>
            viewModel.updatePicAreaList(areaList)
        }

        if (state.error != null) {
            val message = state.error!!.value as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
        }
    }

    fun onAreaSelected(position: Int) {
        // Reads the tapped text from the adapter bound in bindDistrictSpinner and keeps it in the
        // view model, so it survives view recreation and is used by findPicArea on submit.
        viewModel.selectedCity = binding!!.stateInput.adapter.getItem(position).toString()
        // Does nothing when no area list has loaded yet.
        viewModel.picAreaLiveData.value?.let {
            val areaList = viewModel.getAreaTitles(it)
            bindAreaSpinner(areaList)
        }
    }

    private fun bindAreaSpinner(areaList: List<String?>) {
        // Only touch the views while the fragment is still attached
        if (isAdded && context != null) {
            val adapter = ArrayAdapter(
                requireContext(), R.layout.item_option,
                areaList
            )
            binding!!.cityInput.setAdapter(adapter)
            // Resets the area field to "Select", which the next button's validation treats as no
            // area chosen, so changing the district forces a new area choice.
            binding!!.cityInput.setSelection(0)
            binding!!.cityInput.setText("Select", false)
        }
    }

    private fun bindDistrictSpinner(districtList: List<String>) {
        if (isAdded && context != null) {
            val adapter = ArrayAdapter(
                requireContext(), R.layout.item_option,
                districtList
            )
            // Replaces the district choices without touching the text currently in stateInput.
            binding!!.stateInput.setAdapter(adapter)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDiscountListChanged(state: DataState?) {
        if (state == null) return

        // The list is cast unchecked to Discount elements and later to ArrayList, which throws if
        // the value is another List type.
        if (state.data != null && !state.data!!.isConsumed) {
            val discountList = state.data!!.value as List<Discount>

            viewModel.discountOne.value?.apply {
                // A selected discount that is no longer offered and is not a coupon is cleared
                // through selectCoupon(null); coupons stay selected.
                if (this !in discountList && !this.isCoupon) {
                    viewModel.selectCoupon(null)
                }
            }
            viewModel.updateDiscountList(discountList as ArrayList<Discount>)
        }
    }

    /**
     * A null list leaves both dropdowns unchanged; an empty list binds an empty district dropdown
     * and an area dropdown built from the empty list.
     */
    fun onPicAreaListChanged(areaList: List<PICAreaResultList>?) {
        if (areaList != null) {
            val districtList = ArrayList<String>()
            // Dhaka always comes first, the remaining districts follow in list order
            if (areaList.isNotEmpty()) {
                districtList.add("Dhaka")
                for (area in areaList) {
                    if (!area.city.equals("Dhaka", true)) {
                        districtList.add(area.city)
                    }
                }
            }
            // LinkedHashSet drops repeated city names but keeps first-seen order, e.g. [Dhaka,
            // Sylhet, Khulna, Sylhet] becomes [Dhaka, Sylhet, Khulna].
            val uniqueDistrictList = LinkedHashSet(districtList).toList()
            bindDistrictSpinner(uniqueDistrictList)

            // The area dropdown is rebuilt as well, which resets it to "Select".
            val areas = viewModel.getAreaTitles(areaList)
            bindAreaSpinner(areas)
        }
    }

    private fun onDiscountChanged(discount: Discount?) {
        // A new non-null discount replaces the remembered one and is announced.
        if (discount != null) {
            appliedDiscount = discount
            showToast(requireContext(), "Discount ${discount.couponCode} applied")
        } else {
            val previousDiscount = appliedDiscount
            // A null with nothing remembered, e.g. the first emission, shows no toast and only
            // refreshes the summary.
            if (previousDiscount != null) {
                showToast(requireContext(), "${previousDiscount.couponCode} was not applicable")
                appliedDiscount = null
            }
        }

        updatePriceSummary()
    }

    private fun onPaymentResult(state: DataState?) {
        if (state == null) return
        // Checked as a chain: data first, then error, then progress, so a state carrying data
        // never shows the progress bar here.
        if (state.data != null) {
            viewModel.setLoading(false)
            hideLoader()

            if (!state.data!!.isConsumed) {
                val response = state.data!!.value as PICPaymentResponse
                (activity as? FlightActivity)?.timer?.cancel()
                (activity as? FlightActivity)?.clearTimer()

                // Only an explicit true counts as success; false or null shows the generic error.
                if (response.status == true) {
                    // The booking id comes from the navigation arguments, not from the payment
                    // response.
                    val bookingCode = args.flightBookingResult.bookingId
                    val action = ActionPayInCashFragmentToPaymentCompletionFragment(
                        isSuccessful = true,
                        bookingId = bookingCode, isFromBankTransfer = false, isFromPayInCash = true
                    )
                    AnalyticsTracker.logCompletePurchase("FLIGHT")
                    AnalyticsTracker.logCompletePurchaseFlight()
                    AppHelpers.findNavControllerOrNull(this)?.navigate(action)
                } else {
                    showErrorToast(requireContext(), "Something went wrong! Try again")
                }
            }
        } else if (state.error != null) {
            viewModel.setLoading(false)
            hideLoader()

            if (!state.error!!.isConsumed) {
                val message = state.error!!.value as String? ?: "Something went wrong!"
                showErrorToast(requireContext(), message)
            }
        } else if (state.isInProgress) {
            viewModel.setLoading(true)
            setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
        }
    }

    private fun updatePriceSummary() {
        // Reads the grand total and both discounts straight from the view model, so it can run
        // after any of them change.
        binding!!.headerBinding.statusBinding.apply {
            subtitleText.text = PriceFormatter.formatWholeAmount(
                viewModel.getGrandTotal(
                    flightResultItem,
                    false
                )
            )
            // For example, 1 traveler gives "for 1 Traveler" and 3 give "for 3 Travelers".
            detailText.text =
                "for " + viewModel.getTravelerCount() + ' ' + if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"
            (divider as TextView).text = getCombinedDealLabel(
                viewModel.discountTwo.value,
                viewModel.discountOne.value
            )
        }
    }

    private fun hideLoader() {
        setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
    }

    private fun trackCashPayment() {
        // Sends the grand total truncated to an Int, e.g. 1399.6 becomes 1399, with CASH as both
        // the payment type and the gateway.
        viewModel.requestInvoiceUpdate(
            "CASH",
            amount = viewModel.getGrandTotal(flightResultItem, false).toInt(), gateWay = "CASH"
        )
    }

    override fun onClick(v: View?) {
        binding!!.apply {
            when (v?.id) {
                clearButton.id -> {
                    // Clears the booking only for non-international flights; for international
                    // ones the tap does nothing.
                    if (!viewModel.isInternational) {
                        viewModel.clearPicBooking()
                        bookingBody = PICBookingBody()
                        AppHelpers.findNavControllerOrNull(this@PayInCashFragment)
                            ?.navigateUp(requireActivity())
                    }
                }

                // Both views open the same link: first with a plain VIEW intent, and if starting
                // it throws, again with a second intent.
                labelOne.id, avatarImage.id -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse("https://www.youtube.com/watch?v=JsrFFdcr2tM&ab_channel=TripNest")
                        startActivity(intent)
                    } catch (e: Exception) {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.youtube.com/watch?v=JsrFFdcr2tM&ab_channel=TripNest")
                            )
                            // FLAG_ACTIVITY_REQUIRE_NON_BROWSER only starts a non-browser app that
                            // handles the link and throws otherwise, which leads to the no-browser
                            // message.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } catch (e: Exception) {
                            showNoBrowserMessage()
                        }
                    }
                }

                // Opens the link in the app's own web view screen with the Pay in Cash title, so
                // no external app is needed.
                detailsLayout.id -> {
                    val title = resources.getString(R.string.pay_in_cash)
                    val webViewAction = NavActions.policyWebViewAction(
                        "https://www.tripnest.example/pay-in-cash?source=app",
                        title
                    )
                    AppHelpers.findNavControllerOrNull(this@PayInCashFragment)?.navigate(webViewAction)
                }

                headerBinding.statusBinding.divider.id -> {
                    val showPricesAction =
                        AppHelpers.flightSearchDirections(
                            false,
                            flightResultItem
                        )

                    // The search directions are built first, but navigation happens only for
                    // non-international flights.
                    if (!viewModel.isInternational) {
                        AppHelpers.findNavControllerOrNull(this@PayInCashFragment)
                            ?.navigate(showPricesAction)
                    }
                }

                headerBinding.statusBinding.root.id -> {
                    // Tapping anywhere on the header behaves like tapping the divider.
                    headerBinding.statusBinding.divider.performClick()
                }

                headerBinding.statusBinding.btnNext.id -> {
                    // No Pay in Cash booking is submitted while a request runs.
                    if (viewModel.isInternational) return@apply

                    var isOkay = true
                    // Fields are checked in order name, phone, email, area; only the first failing
                    // field gets an error and focus, and later fields are not checked on that tap.
                    if (isTextBlank(nameEditText) || !isAlphabeticName(nameEditText.text.toString())
                    ) {
                        // Distinguishes an empty name, which is required, from a non-empty one
                        // that fails isAlphabeticName.
                        nameEditText.error =
                            if (!isTextBlank(nameEditText)) "Special characters like .,-/ etc. are not allowed" else "This field is required"
                        nameEditText.requestFocus()
                        isOkay = false
                    } else if (isTextBlank(phoneEditText) || !countryCodePicker.isValidFullNumber) {
                        phoneEditText.error = getString(
                            if (isTextBlank(phoneEditText)) R.string.field_required else R.string.error_invalid_phone_number
                        )
                        phoneEditText.requestFocus()
                        isOkay = false
                    } else if (isTextBlank(emailEditText)) {
                        emailEditText.error = "This field is required"
                        emailEditText.requestFocus()
                        isOkay = false
                    } else if (cityInput.text.toString().startsWith("Select", true)) {
                        cityInput.error = "This field is required"
                        cityInput.requestFocus()
                        isOkay = false
                    } else {
                        // findPicArea resolves the stored district and chosen area to an area
                        // record; null means no match, and the user must choose the area again.
                        viewModel.findPicArea(viewModel.selectedCity, cityInput.text.toString())?.let {
                            bookingBody.apply {
                                recipientName = nameEditText.text.toString()
                                // Dashes and spaces are stripped, e.g. "0171-234 5678" becomes
                                // "01712345678".
                                recipientPhone =
                                    phoneEditText.text.toString().replace("-", "")
                                        .replace(" ", "")
                                // Any "+" is removed from the country code, e.g. "+44" becomes
                                // "44".
                                phoneCode = binding!!.countryCodePicker.selectedCountryCode
                                    .replace("+", "")
                                // The text typed in emailEditText is what is stored as
                                // recipientAddress.
                                recipientAddress = emailEditText.text.toString()

                                recipientCity = it.city
                                recipientArea = it.area
                                recipientThana = it.thana
                                // The post code is sent as its string form.
                                recipientZip = it.postCode.toString()
                            }
                        } ?: run {
                            cityInput.error = "Select area again"
                            cityInput.requestFocus()
                            isOkay = false
                        }
                    }

                    // Analytics and the booking request run only when every check passed; a failed
                    // check leaves bookingBody partly filled for the next attempt.
                    if (isOkay) {
                        AnalyticsEvents.trackPaymentInitiated(
                            Properties().putValue(
                                "hotDealName",
                                viewModel.discountOne.value.let { if (it != null) it.couponCode else "" }
                            )
                                .putValue(
                                    "couponName",
                                    viewModel.discountTwo.value.let { if (it != null) it.couponCode else "" }
                                )
                                .putValue("searchId", viewModel.searchId)
                                .putValue(
                                    "customerPayable",
                                    viewModel.getGrandTotal(flightResultItem, false)
                                        .toString()
                                )
                                .putValue("paymentMethod", "CASH")
                                .putValue("baseFare", flightResultItem.totalBasePrice)
                                .putValue("tax", flightResultItem.totalTaxes)
                                .putValue(
                                    "productSubCategory",
                                    viewModel.searchParams?.getCategory()
                                )
                                .putValue("productCategory", "Flight")
                                .putValue(
                                    "carrierName",
                                    AnalyticsTracker.joinCarrierCodes(flightResultItem.flights)
                                )
                        )
                        bookingBody.apply {
                            // The price is recomputed at submit time and truncated to an Int, the
                            // same way as in trackCashPayment.
                            productPrice = viewModel.getGrandTotal(flightResultItem, false).toInt()

                            setBookingPaymentTrxType()
                            // Links the booking to the invoice created for this booking, taken
                            // from the navigation arguments.
                            invoiceId = args.flightBookingResult.invoiceId
                        }

                        // The reply comes back through picPaymentTransform and is handled by
                        // onPaymentResult.
                        viewModel.createPicPayment(bookingBody)
                    }
                }
            }
        }

    }
}
