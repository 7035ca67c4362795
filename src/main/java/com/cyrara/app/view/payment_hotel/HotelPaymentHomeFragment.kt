/*
 * Drives the payment screen used for both hotel and bus bookings. It lists payment gateways, shows
 * the booking summary and the payable price, and opens the payment-option or discount screens. All
 * state lives in the activity-scoped PaymentViewModel. onViewCreated registers LiveData observers
 * that pass each change to static companion helpers, and those helpers take the fragment and write
 * into its binding. Gateway results go from gatewayCodeResult into paymentGateways, whose observer
 * marks the preselected key and fills the adapter. A tapped gateway is either selected in place or
 * opens the payment-option screen, depending on the two discounts and, for EMI, on the payable
 * total and currency region.
 */
package com.cyrara.app.view.payment_hotel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.getApiKey
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.toPaymentOption
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import app.ui.binding.DetailBinding3
import fare.FareCalculator
import app.pricing.RateCalculator
import app.util.AppHelpers
import app.util2.AppUtils
import app.ui.binding.StatusBinding2
import app.ui.binding.StatusRowBinding
import app.ui.binding.FormLayoutBinding
import com.cyrara.app.utils.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.payment.PaymentGatewayAdapter
import app.ui.payment.PaymentGatewayListener
import drawables.DrawableLoader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener for the screen's controls and as the gateway adapter's callback,
 * so taps end in either onClick or onPaymentMethodSelected.
 */
class HotelPaymentHomeFragment : BaseFragment(), View.OnClickListener, PaymentGatewayListener {

    /**
     * Scoped to the host activity through sharedViewModel, so other fragments of the same activity
     * read and write the same discounts, seats, options and flags.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * Created in onViewCreated and used only through ?., so calls that arrive before then do
     * nothing.
     */
    private var adapter: PaymentGatewayAdapter? = null
    /**
     * Set in onCreateView and read with !! almost everywhere, so the observers and companion
     * helpers must only run while the view exists.
     */
    var binding: DetailBinding3? = null

    /**
     * Case-insensitive substring test, so any service type containing "bus" takes the bus branches
     * here, whereas updateItemVisibility compares with exact equality.
     */
    private val isBusFlow: Boolean
        get() = viewModel.serviceType.contains("bus", ignoreCase = true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailBinding3.inflate(inflater, container)
        ViewUtils.applyWindowInsets(binding!!.root, requireActivity())
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity is PaymentActivity) {
            // Only a PaymentActivity host seeds selectedGatewayCode with the order id. Both the
            // paymentGateways observer and onGatewayStateChanged set it back to null once a
            // gateway list has been handled.
            viewModel.selectedGatewayCode.value = viewModel.orderId
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests convenience charges only while the cached list is empty. goBackToPrevious
        // empties it, and onConvenienceChargesChanged clears the query after results arrive.
        if (viewModel.convenienceCharges.isEmpty()) {
            viewModel.convenienceChargeQuery.value = viewModel.orderId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper treats a null value the same as false and hides the progress bar.
        viewModel.isSubmitting.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(this, isLoading)
        }

        val authHeader = PrefManager.getAuthHeader()
        // A stored header equal to the bare "Token " prefix carries no token. The user then gets a
        // login prompt, and the discount list is not requested here, so discountListResult stays
        // unfilled.
        if (authHeader.equals("Token ")) {
            networkHelper.showAuthError(requireContext(), "Login to avail all discounts", false)
        } else {
            viewModel.fetchDiscountList()
        }

        // Every control reports to onClick, which tells them apart by comparing view ids.
        binding!!.priceLayout.actionButton.setOnClickListener(this)
        binding!!.priceLayout.discountLabel.setOnClickListener(this)
        binding!!.priceLayout.rateBadge.setOnClickListener(this)
        binding!!.infoSection.goHomeButton.setOnClickListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.summaryItem.root.setOnClickListener(this)
        // The adapter reports row taps back through onPaymentMethodSelected on this fragment.
        adapter = PaymentGatewayAdapter(this)
        val recyclerView = binding!!.rvPaymentGatewayOptions
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.adapter = adapter

        // Registered against the view lifecycle, so the back callback is removed when this view is
        // destroyed and is re-added on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            HotelPaymentHomeBackCallback(
                this
            )
        )

        viewModel.gatewayCodeResult.observe(viewLifecycleOwner) {
            onGatewayStateChanged(this, it)
        }

        viewModel.paymentGateways.observe(viewLifecycleOwner) { gateways ->
            @Suppress("UNCHECKED_CAST")
            val results = (gateways ?: ArrayList()) as ArrayList<PaymentGatewayListResult>
            // Selection flags are computed on a background dispatcher. The adapter and the views
            // are touched only inside withContext(Main).
            CoroutineScope(Dispatchers.Default).launch {
                val paymentOption = viewModel.paymentOption
                val region = Currency.getRegionForCurrency(viewModel.resolveCurrency())
                // The key to preselect is derived from the current payment option together with
                // the region of the resolved currency.
                val key = paymentOption.getApiKey(region)
                // Stays -1 when no gateway key matches. If several match, each keeps isSelected
                // true and the last one becomes preIndex; for example, keys A, B, A with key A
                // give flags on rows 0 and 2 and a preIndex of 2.
                var preIndex = -1
                for (i in results.indices) {
                    val result = results[i]
                    val isSelected = result.key.equals(key, ignoreCase = true)
                    result.isSelected = isSelected
                    if (isSelected) preIndex = i
                }
                withContext(Dispatchers.Main) {
                    adapter?.setItems(preIndex, results)
                    updateItemVisibility()

                    // A non-empty list replaces the shimmer with the list and clears
                    // selectedGatewayCode. An empty list only hides the list, and
                    // onGatewayStateChanged handles the empty state.
                    if (results.isNotEmpty()) {
                        ViewUtils.hideView(binding!!.shimmer)
                        binding!!.shimmer.stopShimmer()
                        ViewUtils.showView(binding!!.rvPaymentGatewayOptions)
                        viewModel.selectedGatewayCode.value = null
                    } else {
                        ViewUtils.hideView(binding!!.rvPaymentGatewayOptions)
                    }
                }
            }
        }

        viewModel.discountListResult.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { v: DataState? ->
                if (v == null || v.data == null || v.data!!.isConsumed) return@Observer

                val discounts = v.data!!.consume() as ArrayList<Discount>
                // A second discount the user already chose is matched by key against the freshly
                // fetched list. A match replaces it with the fetched copy; no match clears it and
                // tells the user.
                val selectedDiscount = viewModel.secondDiscount.value
                if (selectedDiscount != null) {
                    val findDiscount = selectedDiscount.findDiscountWithSameKey(discounts
                    )

                    if (findDiscount == null) {
                        val message = "${selectedDiscount.couponCode} was not applicable. Please try different discount"
                        showToast(
                            requireContext(),
                            message
                        )

                        // postValue updates the LiveData on a later main-thread pass, not within
                        // this observer call.
                        viewModel.secondDiscountLiveData.postValue(null)
                    } else {
                        viewModel.secondDiscountLiveData.postValue(findDiscount)
                        // A matched coupon is appended to the fetched list so that
                        // appliedDiscountList carries it as well.
                        if (findDiscount.isCoupon) discounts.add(findDiscount)
                    }
                }

                viewModel.appliedDiscountList.postValue(discounts)
            })

        viewModel.secondDiscount.observe(viewLifecycleOwner) {
            onAppliedDiscountChanged(this, it)
        }

        // LiveData delivers the current value when observation starts, so both deal labels are
        // refreshed on every view creation, not only on change.
        viewModel.firstDiscount.observe(viewLifecycleOwner) {
            onDiscountChanged(this, it)
        }

        // The bus observers are registered in both flows. Their helpers return early on null, so
        // they only act when the ViewModel holds bus data.
        viewModel.selectedSeats.observe(viewLifecycleOwner) {
            onSelectedSeatsChanged(this, it)
        }

        viewModel.coachDetail.observe(viewLifecycleOwner) {
            bindCoachDetail(this, it)
        }

        viewModel.droppingPoint.observe(viewLifecycleOwner) {
            onDroppingPointChanged(this, it)
        }

        viewModel.boardingPoint.observe(viewLifecycleOwner) {
            onBoardingPointChanged(this, it)
        }

        viewModel.busSearchRequest.observe(viewLifecycleOwner) {
            updateBusRouteHeader(this, it)
        }

        viewModel.convenienceChargeResult.observe(viewLifecycleOwner) {
            onConvenienceChargesChanged(this, it)
        }

        updateItemVisibility()
        // Preselects a payment option once per ViewModel. The second discount's option wins over
        // the first; for example, with both set, the second's option is chosen. pendingRedirect
        // stops a repeat when the view is recreated, until goBackToPrevious resets it.
        if (!viewModel.pendingRedirect) {
            val secondDiscount = viewModel.secondDiscount.value
            if (secondDiscount != null) {
                viewModel.selectPaymentOption(secondDiscount.paymentOption)
                viewModel.pendingRedirect = true
            } else {
                val firstDiscount = viewModel.firstDiscount.value
                if (firstDiscount != null) {
                    viewModel.selectPaymentOption(firstDiscount.paymentOption)
                    viewModel.pendingRedirect = true
                }
            }
        }
    }

    /**
     * The currency view is set up first for every service type. The hotel type shows the hotel
     * card and fills it and the price sheet. Exactly "bus" shows the bus card, whose texts come
     * from the bus observers. Any other value leaves both cards as they were.
     */
    private fun updateItemVisibility() {
        ViewUtils.setupCurrencyView(
            viewModel.resolveCurrency().orEmpty(),
            listOf(binding!!.priceLayout.currencyText)
        )

        val serviceType = viewModel.serviceType
        if (serviceType == HotelDetailActivity.className) {
            binding!!.hotelItem.root.visibility = View.VISIBLE
            binding!!.busItem.visibility = View.GONE
            bindHotelDetails()
            bindPriceSummary()
        } else if (serviceType == "bus") {
            binding!!.hotelItem.root.visibility = View.GONE
            binding!!.busItem.visibility = View.VISIBLE
        }
    }

    private fun bindHotelDetails() {
        val info = binding!!.hotelItem
        info.typeLabel.text = viewModel.hotelDetail?.content?.hotelName
        // Check-in date is shown without its year
        val checkIn = viewModel.hotelSearchBody?.checkInDate?.let { date ->
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
            // Trims by the input length minus 4: "2024-03-12" has 10 characters, so the first 6 of
            // "12 Mar 24" remain, giving "12 Mar".
            outputFormat.format(inputFormat.parse(date) as Date).substring(0, date.length - 4)
        }
        val checkOut = viewModel.hotelSearchBody?.checkOutDate?.let { date ->
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
            outputFormat.format(inputFormat.parse(date) as Date)
        }
        // With check-out "2024-03-15" this reads "12 Mar to 15 Mar 24".
        info.topText.text = "$checkIn to $checkOut"
        info.bottomText.text = "${viewModel.hotelSearchBody?.getTotalGuests()} Guests"
        info.priceText.text = "${viewModel.hotelSearchBody?.getRoomCount()} Rooms"
    }

    private fun bindPriceSummary() {
        val rateOption = binding!!.priceLayout
        // The headline total comes from RateCalculator, using both discounts, all rate options,
        // the hotel source, insurance add-ons and the convenience values. The charge falls back to
        // 1.265f when the ViewModel holds none.
        rateOption.title.text = PriceFormatter.formatWholeAmount(
            RateCalculator.calculatePayableAmount(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                true,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            )
        )

        // Hotel source 2 shows only the guest count. Other sources add a tax line built from the
        // first rate's label and the tax summed over all rates. With no rate options, the detail
        // text is left as it was.
        if (PrefManager.getHotelSource() == 2) {
            rateOption.detail.text = StringBuilder("for ")
                .append(viewModel.hotelSearchBody?.getTotalGuests() ?: 0)
                .append(" Person")
                .toString()
        } else {
            val firstRate = viewModel.rateOptions.firstOrNull()
            if (firstRate != null) {
                val taxLabel = RateCalculator.getTaxLabel(firstRate)
                val taxAmount = RateCalculator.calculateTaxAmount(
                    viewModel.rateOptions,
                    viewModel.convenienceCharge ?: 1.265f
                )

                // Yields "+<currency> <tax> <label>", then a line break and "for <guests> Person".
                // The guest count falls back to 0 when the search body is missing.
                val tax = StringBuilder()
                    .append('+')
                    .append(viewModel.resolveCurrency())
                    .append(' ')
                    .append(PriceFormatter.formatWholeAmount(taxAmount.toFloat()))
                    .append(' ')
                    .append(taxLabel)
                    .append("\n for ")
                val detailText = tax
                    .append(viewModel.hotelSearchBody?.getTotalGuests() ?: 0)
                    .append(" Person")
                    .toString()
                rateOption.detail.text = detailText
            }
        }
    }

    /**
     * EMI needs a payable total of at least 5000 after truncation to Int, and a currency whose
     * region is BD. For example, 4999.8 truncates to 4999 and fails, while 5000.2 passes only in
     * BD. Hotel totals come from RateCalculator over the rates; bus totals come from
     * FareCalculator over the selected seats, which must be non-null. Both include the chosen EMI
     * tenure.
     */
    private fun isEmiAvailable(): Boolean {
        // Throws at once if the view is gone, before any price work starts.
        binding!!
        var emiEligible: Boolean
        if (!isBusFlow) {
            val payable = RateCalculator.calculateTotalWithEmi(
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.rateOptions,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.selectedEmiTenure.value
            )

            emiEligible = payable.toInt() >= 5000
            if (emiEligible && Currency.getRegionForCurrency(viewModel.resolveCurrency()) != Region.BD) {
                emiEligible = false
            }
        } else {
            val payable = FareCalculator.calculateTotalWithEmi(
                viewModel.selectedSeats.value!!,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value,
                viewModel.selectedEmiTenure.value
            )

            emiEligible = payable.toInt() >= 5000
            if (emiEligible && Currency.getRegionForCurrency(viewModel.resolveCurrency()) != Region.BD) {
                emiEligible = false
            }
        }
        return emiEligible
    }

    override fun onPaymentMethodSelected(result: PaymentGatewayListResult, position: Int) {
        // Only an explicit false passes, so taps are ignored while submitting and also while
        // isSubmitting has no value yet.
        if (viewModel.isSubmitting.value == false) {
            CoroutineScope(Dispatchers.Default).launch {
                var handled = false
                val key = result.key
                // A null key or an unset gateway list leaves handled false, and the user is asked
                // to select again.
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val results = viewModel.paymentGateways.value as ArrayList<PaymentGatewayListResult>?
                    if (results != null) {
                        handled = true
                        val selectedOption = toPaymentOption(result.key)
                        // EMI must first pass isEmiAvailable. After that, EMI and every other
                        // option follow the same rule: if isOptionApplicable holds, the option is
                        // selected in place; otherwise the payment-option screen opens for it.
                        if (selectedOption == PaymentOption.PAYMENT_OPTION_EMI) {
                            if (isEmiAvailable()) {
                                if (isOptionApplicable(PaymentOption.PAYMENT_OPTION_EMI)) {
                                    // Clears every row's flag so that only the tapped position is
                                    // marked before the adapter is refreshed on the main thread.
                                    for (item in results) {
                                        item.isSelected = false
                                    }
                                    results[position].isSelected = true
                                    withContext(Dispatchers.Main) {
                                        adapter?.updateItemsAndSelection(position, results)
                                    }
                                    viewModel.selectPaymentOption(selectedOption)
                                } else {
                                    withContext(Dispatchers.Main) {
                                        navigateToPaymentOption(PaymentOption.PAYMENT_OPTION_EMI)
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // Matches the threshold in isEmiAvailable: a truncated total
                                    // of 5000 or more is required.
                                    toastHelper.showErrorSnackbar(
                                        requireContext(),
                                        "To avail EMI payment, Your total payable amount should be more than 4999"
                                    )
                                }
                            }
                        } else {
                            if (isOptionApplicable(selectedOption)) {
                                for (item in results) {
                                    item.isSelected = false
                                }
                                results[position].isSelected = true
                                withContext(Dispatchers.Main) {
                                    adapter?.updateItemsAndSelection(position, results)
                                }
                                viewModel.selectPaymentOption(selectedOption)
                            } else {
                                withContext(Dispatchers.Main) {
                                    navigateToPaymentOption(selectedOption)
                                }
                            }
                        }
                    }
                }
                if (!handled) {
                    withContext(Dispatchers.Main) {
                        toastHelper.showErrorSnackbar(requireContext(), "Select Again")
                    }
                }
            }
        }
    }

    /**
     * True only when a second discount exists and accepts the option, and the first discount is
     * absent or also accepts it. With no second discount the result is false, so every tap in
     * onPaymentMethodSelected opens the payment-option screen.
     */
    private fun isOptionApplicable(selectedOption: PaymentOption?): Boolean {
        var isApplicable = false
        val secondDiscount = viewModel.secondDiscount.value
        if (secondDiscount != null && secondDiscount.isDiscountApplicable(selectedOption,
                null
            )
        ) {
            val firstDiscount = viewModel.firstDiscount.value
            isApplicable = if (firstDiscount != null) {
                firstDiscount.isDiscountApplicable(selectedOption,
                    null
                )
            } else {
                true
            }
        }
        return isApplicable
    }

    private fun navigateToPaymentOption(selectedOption: PaymentOption) {
        // Nothing happens when no NavController is found for this fragment.
        val action = AppHelpers.findNavControllerOrNull(this)
        if (action != null) {
            val paymentOptionActionX =
                AppNavActions.paymentOptionAction(selectedOption, null, false)
            action.navigate(paymentOptionActionX)
        }
    }

    override fun onClick(v: View) {
        binding!!
        val id = v.id
        // Controls that leave the screen or start another flow act only while isSubmitting is
        // explicitly false. The go-home button has no such check, and the close button first asks
        // through a stay-or-go-back dialog.
        if (id == binding!!.priceLayout.actionButton.id) {
            if (viewModel.isSubmitting.value == false) {
                // Uses whatever option the ViewModel currently holds, whether the user tapped it
                // or it was preselected from a discount.
                val selectedOption = viewModel.paymentOption
                val navController = AppHelpers.findNavControllerOrNull(this)
                navController?.navigate(
                    AppNavActions.paymentOptionAction(selectedOption, null, false)
                )
            }
        } else if (id == binding!!.infoSection.goHomeButton.id) {
            goBackToPrevious()
        } else if (id == binding!!.closeButton.id) {
            if (viewModel.isSubmitting.value == false) {
                DialogHelper.showStayOrGoBackDialog(
                    getString(R.string.go_back_title),
                    getString(R.string.go_back_message),
                    requireActivity()
                ) { _: Boolean, goBack: Boolean ->
                    if (goBack) {
                        goBackToPrevious()
                    }
                }
            }
        } else if (id == binding!!.priceLayout.discountLabel.id) {
            if (viewModel.isSubmitting.value == false) {
                // The discount label passes true and the summary card passes false as
                // navigateToPayment's payLater argument.
                navigateToPayment(true)
            }
        } else if (id == binding!!.summaryItem.root.id) {
            if (viewModel.isSubmitting.value == false) {
                navigateToPayment(false)
            }
        } else if (id == binding!!.priceLayout.rateBadge.id) {
            // The rate badge is the price sheet's root, so taps on the sheet outside its own
            // clickable children act like a tap on the discount label.
            binding!!.priceLayout.discountLabel.performClick()
        }
    }

    /**
     * Builds directions from the same ViewModel state for either flow. The bus flow passes the
     * selected seats, coach id and coach detail, and needs selectedSeats to be set. The hotel flow
     * passes the selected rooms, hotel source, hotel detail and rate options, and needs
     * hotelDetail to be set. Both pass both discounts, the insurance add-ons (empty when unset)
     * and the convenience fee as totalAmount.
     */
    private fun navigateToPayment(payLater: Boolean) {
        if (isBusFlow) {
            val selectedSeatsList = SelectedSeatList(viewModel.selectedSeats.value!!)
            val firstDiscount = viewModel.firstDiscountLiveData.value
            val secondDiscount = viewModel.secondDiscountLiveData.value
            val coachId = viewModel.coachId
            val addOnInsuranceList =
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList<AddOnInsuranceResult>())
            val action = AppUtils.buildSearchNavDirections(
                "bus",
                payLater,
                null,
                firstDiscount,
                secondDiscount,
                0,
                coachId,
                null,
                null,
                viewModel.coachDetail.value,
                selectedSeatsList,
                addOnInsuranceList,
                totalAmount = viewModel.convenienceFee
            )
            val action1 = AppHelpers.findNavControllerOrNull(this)
            if (action1 != null) {
                action1.navigate(action)
            }
        } else {
            // filterNotNull drops empty room slots before they are wrapped for navigation.
            val selectedRoomAndRatesList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull()))
            val firstDiscount = viewModel.firstDiscountLiveData.value
            val secondDiscount = viewModel.secondDiscountLiveData.value
            val serpSource = PrefManager.getHotelSource()
            val hotelDetail = viewModel.hotelDetail!!
            val action = AppUtils.buildSearchNavDirections(
                "hotel",
                payLater,
                selectedRoomAndRatesList,
                firstDiscount,
                secondDiscount,
                serpSource,
                0,
                hotelDetail,
                RateOptionsItems(viewModel.rateOptions),
                null,
                null,
                AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList<AddOnInsuranceResult>()),
                totalAmount = viewModel.convenienceFee
            )
            val action1 = AppHelpers.findNavControllerOrNull(this)
            if (action1 != null) {
                action1.navigate(action)
            }
        }
    }

    private fun goBackToPrevious() {
        // Emptying the charges makes the next onResume refetch them. Resetting pendingRedirect
        // lets the discount-based preselection run again on the next visit.
        viewModel.convenienceCharges = (ArrayList())
        viewModel.pendingRedirect = false
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        val extras = requireActivity().intent.extras
        // A pending-booking launch has its flag set to false on the current intent so it is not
        // acted on twice, and HomeActivity is asked to open bookings instead.
        if (extras != null && extras.getBoolean("open_hotel_payment_for_pending_booking")) {
            requireActivity().intent.putExtra("open_hotel_payment_for_pending_booking", false)
            intent.putExtra("openbooking", true)
        }
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, this
        // screen's activity among them.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Price refresh for the bus flow only: the total comes from FareCalculator over the selected
     * seats, both discounts and insurance. Each caller in this class first checks that at least
     * one seat is selected.
     */
    fun refreshPriceUi() {
        val info = binding!!.priceLayout
        info.detail.text = viewModel.getSelectedSeatsText()
        info.title.text = PriceFormatter.formatWholeAmount(
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value!!,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        )

        val secondDiscount = viewModel.secondDiscountLiveData.value
        info.discountLabel.text = getCombinedDealLabel(viewModel.firstDiscountLiveData.value, secondDiscount)
    }

    /**
     * Static helpers that take the fragment explicitly. Most read its binding with !!, which holds
     * for the observers above because they are bound to viewLifecycleOwner.
     */
    companion object {
        /**
         * Shows or hides the toolbar, the scrolling content and the price sheet together.
         */
        private fun setContentVisible(visible: Boolean, binding: DetailBinding3) {
            if (visible) {
                ViewUtils.showView(binding.toolbarLayout)
                ViewUtils.showView(binding.nestedScrollView)
                ViewUtils.showView(binding.priceLayout.root)
            } else {
                ViewUtils.hideView(binding.toolbarLayout)
                ViewUtils.hideView(binding.nestedScrollView)
                ViewUtils.hideView(binding.priceLayout.root)
            }
        }

        @JvmStatic
        fun onLoadingChanged(fragment: HotelPaymentHomeFragment, isLoading: Boolean?) {
            if (isLoading == null) {
                fragment.binding?.progressBar?.hide()
            } else if (isLoading) {
                fragment.binding?.progressBar?.show()
            } else {
                fragment.binding?.progressBar?.hide()
            }
        }

        @JvmStatic
        fun onGatewayStateChanged(
            fragment: HotelPaymentHomeFragment,
            it: DataState?
        ) {
            if (it == null) return

            // An in-progress state only starts the shimmer. Data and error states are handled
            // below.
            if (it.isInProgress) {
                fragment.binding!!.shimmer.startShimmer()
                fragment.binding!!.shimmer.visibility = View.VISIBLE
            } else {
                val event = it.data
                if (event != null) {
                    if (!event.isConsumed) {
                        val list = event.consume() as ArrayList<PaymentGatewayListResult>
                        // An empty list hides the content, shows the info section with its go-home
                        // button, and clears selectedGatewayCode.
                        if (list.isEmpty()) {
                            setContentVisible(false, fragment.binding!!)
                            ViewUtils.setVisibility(
                                listOf<View?>(fragment.binding!!.infoSection.root),
                                View.VISIBLE
                            )

                            fragment.viewModel.selectedGatewayCode.value = null
                        } else {
                            setContentVisible(true, fragment.binding!!)
                            ViewUtils.setVisibility(
                                listOf<View?>(fragment.binding!!.infoSection.root),
                                View.GONE
                            )
                            // A non-empty list is posted into paymentGateways. Its observer in
                            // onViewCreated then preselects a row, fills the adapter and removes
                            // the shimmer.
                            fragment.viewModel.paymentGateways.postValue(ArrayList<PaymentGatewayListResult?>(list))
                        }
                    }
                } else if (it.error != null) {
                    // An error stops the shimmer. The empty-state section appears only when the
                    // error event is still unconsumed.
                    ViewUtils.hideView(fragment.binding!!.shimmer)
                    fragment.binding!!.shimmer.stopShimmer()
                    val errorEvent = it.error
                    if (!errorEvent!!.isConsumed) {
                        setContentVisible(false, fragment.binding!!)
                        ViewUtils.setVisibility(
                            listOf<View?>(fragment.binding!!.infoSection.root),
                            View.VISIBLE
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun onDiscountChanged(fragment: HotelPaymentHomeFragment, discount: Discount?) {
            // Runs when the first discount changes. The bus flow recomputes the whole price sheet
            // if seats are selected, which requires selectedSeats to be set. The hotel flow only
            // relabels the deal from this discount plus the current second discount.
            if (fragment.isBusFlow) {
                if ((fragment.viewModel.selectedSeats.value!!).size > 0) {
                    fragment.refreshPriceUi()
                }
            } else {
                val binding = fragment.binding!!
                binding.priceLayout.discountLabel.text =
                    getCombinedDealLabel(discount, fragment.viewModel.secondDiscount.value)
            }

            fragment.isEmiAvailable()
        }

        @JvmStatic
        fun onAppliedDiscountChanged(fragment: HotelPaymentHomeFragment, discount: Discount?) {
            // Mirror of onDiscountChanged for the second discount: the hotel label pairs the
            // current first discount with the one passed in.
            if (fragment.isBusFlow) {
                if ((fragment.viewModel.selectedSeats.value!!).size > 0) {
                    fragment.refreshPriceUi()
                }
            } else {
                val binding = fragment.binding!!
                binding.priceLayout.discountLabel.text =
                    getCombinedDealLabel(fragment.viewModel.firstDiscount.value, discount)
            }

            fragment.isEmiAvailable()
        }

        @JvmStatic
        fun updateBusRouteHeader(fragment: HotelPaymentHomeFragment, request: BusSearchRequest?) {
            // The request only gates on null; the stations and date are read from the ViewModel.
            // coachDetail needs a non-null yyyy-MM-dd date: "2024-03-12" becomes "Tue, Mar 12",
            // giving "<from> - <to> | Tue, Mar 12".
            if (request == null) return
            val text = StringBuilder()
                .append(fragment.viewModel.busSearchRequest.value?.fromStation?.stationName)
                .append(" - ")
                .append(fragment.viewModel.busSearchRequest.value?.toStation?.stationName)
                .append(" | ")
                .append(
                    SimpleDateFormat("EEE, MMM d", Locale.ENGLISH).format(
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.ENGLISH
                        ).parse(fragment.viewModel.coachDetail.value!!.date!!)!!
                    )
                )
                .toString()
            fragment.binding!!.languageView.text = text
        }

        @JvmStatic
        fun bindCoachDetail(fragment: HotelPaymentHomeFragment, result: CoachDetailResult?) {
            if (result == null) return

            val binding = fragment.binding!!
            ViewUtils.setupCurrencyView(fragment.viewModel.resolveCurrency().orEmpty(), listOf(binding.priceLayout.currencyText))
            // A missing company name or time shows as "N/A". The coach number is shown as given.
            binding.authorView.text = result.company?.name ?: "N/A"
            binding.yearView.text = result.coachNo
            binding.publisherView.text = result.departureTime ?: "N/A"
            binding.pagesView.text = result.arrivalTime ?: "N/A"

            // Any coach type containing "non ac", in any case, gets the NON AC text and icon.
            // Every other value, a null type included, gets AC.
            if (result.coachType?.contains("non ac", ignoreCase = true) == true) {
                binding.tvAc.text = "NON AC"
                binding.tvAc.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.getDrawable(
                        fragment.requireContext(),
                        R.drawable.non_ac
                    ),
                    null,
                    null,
                    null
                )
            } else {
                binding.tvAc.text = "AC"
                binding.tvAc.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_ac
                    ),
                    null,
                    null,
                    null
                )
            }
            // The duration and its icon appear only when both times are present; otherwise the
            // text is blanked and the icon hidden.
            if (result.departureTime != null && result.arrivalTime != null) {
                binding.appCompatImageView.visibility = View.VISIBLE
                binding.descriptionView.text = RateCalculator.getDuration(
                    result.departureTime!!,
                    result.arrivalTime!!
                )
            } else {
                binding.descriptionView.text = ""
                binding.appCompatImageView.visibility = View.GONE
            }
            var isbn = ""
            // Joins seat numbers; selectedSeats must be set. Seats A1 and B2 build " A1, B2," and
            // dropLast removes the final comma, leaving " A1, B2" with its leading space. No seats
            // give an empty string.
            for (seat in fragment.viewModel.selectedSeats.value!!) {
                isbn = "$isbn ${seat.seatNo},"
            }
            binding.isbnView.text = isbn.dropLast(1)
        }

        @JvmStatic
        fun onBoardingPointChanged(fragment: HotelPaymentHomeFragment, value: BoardingPoint?) {
            if (value == null) return
            // Boarding and dropping points write the same text view, so the one that changed last
            // is shown. The counter name is read from the ViewModel, not from the value passed in.
            val textView = fragment.binding!!.ratingView
            textView.text = fragment.viewModel.boardingPoint.value?.counterName ?: ""
        }

        @JvmStatic
        fun onDroppingPointChanged(fragment: HotelPaymentHomeFragment, value: DroppingPoint?) {
            if (value == null) return
            val textView = fragment.binding!!.ratingView
            textView.text = fragment.viewModel.droppingPoint.value?.counterName ?: ""
        }

        @JvmStatic
        fun onConvenienceChargesChanged(
            fragment: HotelPaymentHomeFragment,
            it: DataState?
        ) {
            // Returns unless a fresh, unconsumed charge result is present.
            if (it == null || it.data == null || it.data!!.isConsumed) return
            val chargeItems = it.data!!.consume() as ArrayList<ConvenienceChargeItem>
            // Appends to the existing list rather than replacing it, so the list is only reset by
            // goBackToPrevious.
            fragment.viewModel.convenienceCharges.addAll(chargeItems)
            val extras = fragment.requireActivity().intent.extras
            // On a pending-booking launch, the hotel card and price sheet are rebound so the price
            // reflects the charges just loaded.
            if (extras != null && extras.getBoolean("open_hotel_payment_for_pending_booking")) {
                fragment.bindHotelDetails()
                fragment.bindPriceSummary()
            }

            // Clearing the query undoes what onResume set, once the result has been taken.
            fragment.viewModel.convenienceChargeQuery.value = null
        }

        @JvmStatic
        fun onSelectedSeatsChanged(fragment: HotelPaymentHomeFragment, value: ArrayList<*>?) {
            if (value == null) return

            // Recomputes the bus price sheet only when at least one seat is selected.
            if (value.size > 0) fragment.refreshPriceUi()
            fragment.isEmiAvailable()
        }
    }
}

// The screen's names for the views of its binding: the bottom price sheet (sectionCard4), the
// hotel summary rows (priceBlock), the empty-state block (layoutBottom) and the bus card's texts.
private val DetailBinding3.priceLayout get() = sectionCard4
private val StatusBinding2.actionButton get() = btnNext
/**
 * The cast requires the price sheet's divider to be a TextView in the layout; any other view type
 * throws ClassCastException on first access.
 */
private val StatusBinding2.discountLabel get() = divider as android.widget.TextView
private val StatusBinding2.rateBadge get() = root
private val StatusBinding2.currencyText get() = titleText
private val StatusBinding2.title get() = subtitleText
private val StatusBinding2.detail get() = detailText
private val DetailBinding3.infoSection get() = layoutBottom
private val FormLayoutBinding.goHomeButton get() = submitButton
private val DetailBinding3.closeButton get() = productClose
private val DetailBinding3.summaryItem get() = sectionCard3
private val DetailBinding3.rvPaymentGatewayOptions get() = subjectRecycler
private val DetailBinding3.shimmer get() = subjectShimmer
private val DetailBinding3.progressBar get() = subjectProgress
private val DetailBinding3.toolbarLayout get() = indicator1
private val DetailBinding3.nestedScrollView get() = scrollView
private val DetailBinding3.hotelItem get() = priceBlock
/**
 * Same cast rule as discountLabel: the row's divider must be a TextView for the hotel name to be
 * set.
 */
private val StatusRowBinding.typeLabel get() = divider as android.widget.TextView
private val StatusRowBinding.topText get() = title
private val StatusRowBinding.bottomText get() = valueText
private val StatusRowBinding.priceText get() = statusText
/**
 * The bus card whose visibility updateItemVisibility switches against the hotel card.
 */
private val DetailBinding3.busItem get() = tagsLayout
private val DetailBinding3.authorView get() = text5
private val DetailBinding3.yearView get() = text6
private val DetailBinding3.publisherView get() = text7
private val DetailBinding3.pagesView get() = text8
private val DetailBinding3.tvAc get() = text9
private val DetailBinding3.descriptionView get() = text10
private val DetailBinding3.isbnView get() = textView17
private val DetailBinding3.ratingView get() = textView18
private val DetailBinding3.languageView get() = textView19
private val DetailBinding3.appCompatImageView get() = coverImage
