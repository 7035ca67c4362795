/*
 * Runs the payment step of a flight booking, showing the flight legs, a price summary, a grid of
 * payment gateways, the applied discount labels and a payment countdown. All state lives in the
 * shared FlightViewModel: onViewCreated registers observers that forward each LiveData change to a
 * companion handler, which receives this fragment as an argument. Gateway data goes from
 * paymentGatewayListTransform through handlePaymentGateways into paymentGatewayListLiveData, and
 * handleLiveData then marks the chosen gateway and fills the adapter. onViewCreated must read the
 * navigation arguments before anything reads flightResultItem or flightBookingResult. A tap on a
 * gateway either switches the payment option in place or goes straight to the payment screen.
 */
package com.cyrara.app.view.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ScreenBinding
import app.ui.payment.PaymentGatewayAdapter
import app.ui.payment.PaymentGatewayListener
import app.util.AppHelpers
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.RefreshCallback
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.getApiKey
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.toPaymentOption
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.FlightsAdapter2
import com.cyrara.app.view.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.navigation.fragment.navArgs

class PaymentHomeFragment : BaseFragment(), View.OnClickListener, RefreshCallback,
    TwoFlagCallback, PaymentGatewayListener {

    /**
     * Assigned in onCreateView; the companion handlers read it, so they work only while a view
     * exists, which the viewLifecycleOwner-bound observers ensure.
     */
    lateinit var binding: ScreenBinding
    /**
     * Koin's sharedStateViewModel gets this view model from the host activity, so its discounts,
     * payment option, convenience charges and timer are shared with the other fragments of that
     * activity.
     */
    private val viewModel: FlightViewModel by sharedStateViewModel()
    private val navArgs: PaymentHomeFragmentArgs by navArgs()

    fun getFragmentViewModel(): FlightViewModel = viewModel

    /**
     * Set from the navigation arguments in onViewCreated; reading it earlier, for example in
     * updatePriceSummary or isEmiEligible, throws UninitializedPropertyAccessException.
     */
    lateinit var flightResultItem: FlightResultsItem
    private lateinit var flightBookingResult: FlightBookingResult

    /**
     * Created once per fragment instance, while the gateway adapter below is rebuilt in every
     * onViewCreated with this fragment as its selection listener.
     */
    private val flightDetailsAdapter: FlightsAdapter2 = FlightsAdapter2()
    private var paymentGatewayAdapter: PaymentGatewayAdapter? = null

    /**
     * The handlers take the fragment explicitly and, being inside the class, can reach its private
     * members such as viewModel, flightBookingResult and resetBookingAndGoHome.
     */
    companion object {
        /**
         * Receives each timerLiveData value, so the countdown text is written into errorText.
         */
        fun updateTitle(instance: PaymentHomeFragment, msg: String) {
            instance.binding.errorText.text = msg

        }

        /**
         * Handles a discount-list event once, guarded by isConsumed. If a discount is already
         * chosen in discountOne, its same-key match in the new list replaces it; with no match the
         * user is told and the choice is cleared. The list is published to availableDiscounts
         * either way, unchanged when nothing was chosen.
         */
        fun handleDiscountState(instance: PaymentHomeFragment, state: DataState?) {
            state?.let { s ->
                s.data?.takeIf { data -> !data.isConsumed }?.let {
                    // Assumes the payload is a list of Discount; any other payload type throws
                    // ClassCastException.
                    val discounts = it.value as ArrayList<Discount>
                    instance.viewModel.discountOne.value?.let { oldDiscount ->
                        oldDiscount.findDiscountWithSameKey(discounts)?.let { newDiscount ->
                            instance.viewModel.discountOne.postValue(newDiscount)
                            // A coupon match that is not itself an element of the fresh list is
                            // appended, so the applied coupon still appears among the available
                            // discounts.
                            if (newDiscount.isCoupon && newDiscount !in discounts) {
                                discounts.add(newDiscount)
                            }
                        } ?: run {
                            val msg =
                                "${oldDiscount.discountName} was not applicable. Please try different discount"
                            instance.showToast(instance.requireContext(), msg)
                            instance.viewModel.discountOne.postValue(null)
                        }
                    }
                    instance.viewModel.availableDiscounts.postValue(discounts)
                }
            }
        }

        /**
         * Observer of discountOne. The label always passes discountTwo first and discountOne
         * second, the same order showDiscountAmount uses, so both observers build the same text.
         */
        fun showSelectedDiscount(instance: PaymentHomeFragment, selectedDiscount: Discount?) {
            instance.updatePriceSummary()
            val label =
                getCombinedDealLabel(instance.viewModel.discountTwo.value, selectedDiscount)
            (instance.binding.loadingState.divider as TextView).text = label
        }

        /**
         * Marks each gateway whose key equals the API key of the current option for the region,
         * ignoring case. If several keys match, the last index wins; if none matches, -1 is passed
         * to the adapter.
         */
        fun handleLiveData(
            instance: PaymentHomeFragment,
            it: ArrayList<PaymentGatewayListResult>
        ) {
            // Items are marked on the Main thread, tied to the view lifecycle, together with the
            // adapter and view updates.
            instance.viewLifecycleOwner.lifecycleScope.launch {

                val selectedOption = instance.viewModel.paymentOption
                // The flight item's own region takes priority; the view model's region is used
                // only when the item has none.
                val region = instance.flightResultItem.region ?: instance.viewModel.region
                val optionKey = selectedOption.getApiKey(region)

                var selectedPosition = -1  // For RecyclerView position

                it.forEachIndexed { index, item ->
                    val isSelected = item.key.equals(optionKey, true)
                    item.isSelected = isSelected
                    if (isSelected) selectedPosition = index
                }

                // Now update the UI on the main thread
                withContext(Dispatchers.Main) {
                    instance.paymentGatewayAdapter?.setItems(selectedPosition, it)
                    instance.updatePriceSummary()
                    // The shimmer footer is hidden only for a non-empty list.
                    if (it.isNotEmpty()) {
                        hideShimmerView(instance)
                        hideShimmer(instance)
                        ViewUtils.show(instance.binding.gridView)
                        instance.viewModel.convenienceChargeTypeLiveData.value = null
                    } else {
                        ViewUtils.hide(instance.binding.gridView)
                    }
                }
            }
        }

        /**
         * Appends the charges to the view model list rather than replacing it, then refreshes the
         * totals. onResume sets convenienceChargeNameLiveData to the invoice id only while that
         * list is empty, and here it goes back to null once charges arrive.
         */
        fun handleConvenienceCharges(instance: PaymentHomeFragment, it: DataState?) {
            it?.data?.takeIf { data -> !data.isConsumed }?.let { data ->
                val list = data.value as ArrayList<ConvenienceChargeItem>
                instance.viewModel.convenienceChargeList.addAll(list)
                instance.updatePriceSummary()
                instance.viewModel.convenienceChargeNameLiveData.value = null
            }
        }

        /**
         * In progress, the shimmer footer is shown. Data that is not yet consumed shows either the
         * empty state or the gateway list, the latter forwarded to paymentGatewayListLiveData for
         * handleLiveData. An unconsumed error message is matched by substring in a fixed order, so
         * the first check that matches decides the reaction.
         */
        fun handlePaymentGateways(instance: PaymentHomeFragment, it: DataState?) {
            it?.let {
                if (it.isInProgress) {
                    instance.binding.footer.startShimmer()
                    instance.binding.footer.visibility = View.VISIBLE
                } else {
                    val data = it.data
                    val error = it.error
                    if (data != null) {
                        if (!data.isConsumed) {
                            val list = data.value as ArrayList<PaymentGatewayListResult>
                            if (list.isEmpty()) {
                                instance.setLayoutVisibility(false)
                                ViewUtils.setVisibility(listOf(instance.binding.emptyState.root), View.VISIBLE)
                                instance.viewModel.convenienceChargeTypeLiveData.value =
                                    null  //For payment list not found
                            } else {
                                instance.setLayoutVisibility(true)
                                ViewUtils.setVisibility(listOf(instance.binding.emptyState.root), View.GONE)
                                instance.viewModel.paymentGatewayListLiveData.postValue(list)
                            }
                        }
                        // A state carrying data therefore never reaches the error branch, even
                        // when it also carries an error.
                        return
                    } else if (error != null) {
                        ViewUtils.hide(instance.binding.footer)
                        instance.binding.footer.stopShimmer()
                        if (!error.isConsumed) {
                            val errorMsg = error.value as String
                            instance.apply {
                                if (errorMsg.contains("User is not verified.", true)) {
                                    showEmailVerificationDialog()
                                } else if (errorMsg.contains("500", true)) {
                                    instance.setLayoutVisibility(false)
                                    ViewUtils.setVisibility(listOf(instance.binding.emptyState.root), View.VISIBLE)
                                } else if (errorMsg.contains("401")) {
                                    // On a 401 the stored session is removed before the login
                                    // prompt is shown.
                                    PrefManager.clearSession()
                                    networkHelper.showAlertDialog(
                                        "Travelio",
                                        "Please, login to proceed with your booking.",
                                        requireActivity(),
                                        true
                                    )
                                } else {
                                    instance.setLayoutVisibility(false)
                                    ViewUtils.setVisibility(listOf(instance.binding.emptyState.root), View.VISIBLE)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Observer of discountTwo; apart from the observed value it matches showSelectedDiscount,
         * recomputing the totals and the combined label.
         */
        fun showDiscountAmount(instance: PaymentHomeFragment, appliedDiscount: Discount?) {
            instance.updatePriceSummary()
            val label =
                getCombinedDealLabel(appliedDiscount, instance.viewModel.discountOne.value)
            (instance.binding.loadingState.divider as TextView).text = label
        }

        /**
         * Lets the anonymous dialog callback in onClick call the private reset through the
         * companion.
         */
        fun resetBooking(instance: PaymentHomeFragment) {
            instance.resetBookingAndGoHome()
        }

        /**
         * The total is converted with toInt before the comparison, so 5000 qualifies and 4999 does
         * not; the region comes from the flight item only, with no fallback to the view model.
         */
        fun isEmiEligible(instance: PaymentHomeFragment): Boolean {
            val totalPayable = instance.viewModel.getTotalPayable(instance.flightResultItem).toInt()
            return totalPayable >= 5_000 && (instance.flightResultItem.region == Region.BD)
        }

        fun hideShimmerView(instance: PaymentHomeFragment) {
            ViewUtils.hide(instance.binding.footer)
        }

        /**
         * True only when discountOne is set and applies to the option, and discountTwo is either
         * unset or also applies. With no discountOne the result is false, and the inline let lets
         * the inner return leave the whole function.
         */
        fun isOptionSelected(
            instance: PaymentHomeFragment,
            option: PaymentOption
        ): Boolean {
            return instance.viewModel.discountOne.value?.let { discount ->
                if (!discount.isDiscountApplicable(option, null)) return false
                instance.viewModel.discountTwo.value?.isDiscountApplicable(option, null) ?: true
            } ?: false
        }

        /**
         * Does nothing when no NavController can be found; otherwise it opens the payment screen
         * with the flight, the booking and the given option.
         */
        fun navigateToPayment(
            instance: PaymentHomeFragment,
            option: PaymentOption
        ) {
            AppHelpers.findNavControllerOrNull(instance)?.let {
                val action = AppHelpers.flightPaymentDirections(
                    instance.flightResultItem, instance.flightBookingResult, option
                )
                it.navigate(action)
            }
        }

        fun hideShimmer(instance: PaymentHomeFragment) {
            instance.binding.footer.stopShimmer()
        }

    }

    /**
     * Called after every discount, charge or gateway change so the grand total reflects them. The
     * traveller text is pluralised from the count: 1 gives "for 1 Traveler", 3 gives "for 3
     * Travelers".
     */
    fun updatePriceSummary() {

        binding.loadingState.apply {

            val price = viewModel.getGrandTotal(flightResultItem, false)
            val finalBaseFares = PriceFormatter.formatWholeAmount(price)
            subtitleText.text = finalBaseFares

            //Set the number of travellers
            val pax =
                "for ${viewModel.getTravelerCount()} ${if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"}"
            detailText.text = pax
        }
    }

    /**
     * Clears the booking, the discounts, EMI, the restore and applied flags, and the add-on
     * selections in the shared view model, which other screens of the activity also read. It then
     * opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an
     * existing HomeActivity in the task.
     */
    private fun resetBookingAndGoHome() {
        // A new empty list is assigned, so onResume's isEmpty check holds again.
        viewModel.convenienceChargeList = ArrayList()
        viewModel.clearBooking()

        //Remove selected discount
        viewModel.clearDiscounts()
        viewModel.discountOne.postValue(null)

        // Remove coupon and selected discount
        viewModel.discountTwo.postValue(null)
        viewModel.emiLiveData.postValue(null)

        //Since all the selection is cleared
        viewModel.setDiscountRestored(false)
        viewModel.setDiscountApplied(false)
        viewModel.covidAddOns.forEach { it.isSelected = false }

        val intent = Intent(requireActivity(), HomeActivity::class.java)

        // Open the bookings page when this payment was opened for a pending booking
        requireActivity().intent.extras?.let { bundle ->
            val openFlightPaymentForPendingBooking =
                bundle.getBoolean("open_flight_payment_for_pending_booking")
            if (openFlightPaymentForPendingBooking) {
                // The flag is switched off on this activity's own intent, so later readers of that
                // intent, such as onViewCreated or the intent reused by refresh, no longer see the
                // pending-booking mode.
                requireActivity().intent.putExtra(
                    "open_flight_payment_for_pending_booking",
                    false
                )
                intent.putExtra("openbooking", true)
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Passes this fragment as the dialog's TwoFlagCallback, so the user's answer arrives in
     * onResult.
     */
    fun showEmailVerificationDialog() {
        networkHelper.showAlertDialog(
            "Email is not verified",
            "To proceed with booking verify your email.",
            requireActivity(),
            false,
            this
        )
    }

    /**
     * A true first flag opens the OTP screen, but only while the current destination is this
     * screen, because navigating with an action that is not defined for the current destination
     * throws.
     */
    override fun onResult(input1: Boolean, input2: Boolean) {
        if (input1) {
            val action = ActionPaymentHomeFragmentToOTPFragment()
            AppHelpers.findNavControllerOrNull(this)?.let {
                if (it.currentDestination?.id == R.id.paymentHomeFragment)
                    it.navigate(action)
            }
        }
    }

    /**
     * Shows or hides the three main containers together; callers toggle the empty-state view
     * separately.
     */
    private fun setLayoutVisibility(visible: Boolean) {
        binding.apply {
            if (visible) {
                ViewUtils.show(loadingContainer)
                ViewUtils.show(scrollView)
                ViewUtils.show(loadingState.root)
            } else {
                ViewUtils.hide(loadingContainer)
                ViewUtils.hide(scrollView)
                ViewUtils.hide(loadingState.root)
            }
        }
    }


    /**
     * Dispatches on the id of the tapped view; both flight-search taps pass the flight item,
     * differing only in the boolean argument.
     */
    override fun onClick(v: View) {
        binding.apply {
            when (v.id) {
                loadingState.divider.id -> {
                    val action = AppHelpers.flightSearchDirections(false, flightResultItem)
                    AppHelpers.findNavControllerOrNull(this@PaymentHomeFragment)?.navigate(action)
                }

                header.root.id -> {
                    val action = AppHelpers.flightSearchDirections(true, flightResultItem)
                    AppHelpers.findNavControllerOrNull(this@PaymentHomeFragment)?.navigate(action)
                }

                emptyState.actionButton.id -> {
                    resetBookingAndGoHome()
                }

                backButton.id -> {
                    val title = getString(R.string.go_back_title)
                    val message = getString(R.string.go_back_message)
                    // Only a true second flag resets the booking; any other answer keeps the user
                    // on this screen.
                    DialogHelper.showStayOrGoBackDialog(title, message, requireActivity(), object : TwoFlagCallback {
                        override fun onResult(input1: Boolean, input2: Boolean) {
                            if (input2)
                                resetBooking(this@PaymentHomeFragment)
                        }
                    })
                }

                // Continues with whatever payment option the view model currently holds, which
                // onPaymentMethodSelected and the discount restore in onViewCreated update.
                loadingState.btnNext.id -> {
                    val paymentOption = viewModel.paymentOption
                    AppHelpers.findNavControllerOrNull(this@PaymentHomeFragment)?.let {
                        val action = AppHelpers.flightPaymentDirections(
                            flightResultItem, flightBookingResult, paymentOption
                        )
                        it.navigate(action)
                    }
                }

                // secondaryView may be null; when it is present, its tap is handed to the divider
                // so both take one path.
                loadingState.secondaryView?.id -> {
                    binding.loadingState.divider.performClick()
                }
            }
        }
    }

    /**
     * Runs only when the host is a FlightActivity. It requests convenience charges, sets the
     * gateway type, where a missing searchParams yields "INT", and restarts the countdown. A new
     * booking gets 1_200_000 ms, which is 20 minutes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = this.activity as? FlightActivity
        ctx?.let {
            viewModel.requestConvenienceChargeBeforePayment()
            viewModel.paymentGatewayTypeLiveData.value = if (viewModel.searchParams?.isDomestic() == true) "DOM" else "INT"

            if (ctx.isOpenedForPendingBooking()) {
                // With no creation time in the extras, restartTimer is not called at all in the
                // pending-booking case.
                val creationTime =
                    ctx.intent.extras?.get("flight_booking_create_time_from_my_booking") as? String
                creationTime?.let {
                    val productType = ProductType.FLIGHT
                    var bookingStartTime = 0L
                    try {
                        val date: Date? =
                            Date.from(OffsetDateTime.parse(creationTime).toInstant())
                        val calendar = Calendar.getInstance()
                        if (date != null) calendar.time = date
                        // Minutes allowed for paying after the booking was created
                        val paymentWindow =
                            if (productType == ProductType.TOUR && PrefManager.getRegion() == Region.PK) 240 else 20
                        calendar.add(Calendar.MINUTE, paymentWindow)
                        // Remaining milliseconds until the window closes, for example a booking
                        // created 12 minutes ago gives 480000 ms; a closed window leaves
                        // bookingStartTime at 0.
                        val remaining = calendar.time.time - Calendar.getInstance().time.time
                        if (remaining > 0L) bookingStartTime = remaining
                    } catch (e: Exception) {
                        // An unparsable creation time leaves no time to pay
                    }
                    ctx.restartTimer(bookingStartTime)
                }
            } else {
                ctx.restartTimer(1_200_000L)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenBinding.inflate(inflater, container)
        ViewUtils.applyInsets(binding.root, requireActivity())
        return binding.root
    }

    /**
     * Runs on every resume, so the fee is reset each time and the charge request is triggered
     * again only while no charges have been collected.
     */
    override fun onResume() {
        super.onResume()
        viewModel.convenienceFeeBeforePayment = null
        if (viewModel.convenienceChargeList.isEmpty())
            viewModel.convenienceChargeNameLiveData.value = navArgs.flightBookingResult.invoiceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These assignments come first because every later step in this method reads the flight
        // item or the booking result.
        flightResultItem = navArgs.flightResultItem
        flightBookingResult = navArgs.flightBookingResult

        // In pending-booking mode, the transaction observer is attached only when
        // analyticsTracker.isConnected() is true; otherwise the no-internet message is shown.
        if (requireActivity().intent.extras?.getBoolean("open_flight_payment_for_pending_booking") == true) {
            if (analyticsTracker.isConnected()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.transactionLiveData.observe(
                        viewLifecycleOwner,
                        PaymentStateObserver(0, this, this@PaymentHomeFragment)
                    )
                }
            } else {
                showNoInternetMessage()
            }
        }

        // Bound to the view lifecycle, so the dispatcher removes the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, PaymentHomeBackCallback(this))

        // When the stored auth header equals exactly "Token ", a login prompt is shown instead of
        // requesting the discount list.
        if (PrefManager.getAuthHeader() == "Token ") {
            networkHelper.showAuthError(requireContext(), "Login to avail all discounts", false)
        } else {
            viewModel.requestDiscountList(flightResultItem)
        }

        ViewUtils.applyCurrency(
            flightResultItem.convertedCurrencyOrDefault,
            listOf(binding.loadingState.titleText)
        )

        binding.loadingState.btnNext.setOnClickListener(this)
        binding.loadingState.divider.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.emptyState.actionButton.setOnClickListener(this)
        binding.loadingState.secondaryView?.setOnClickListener(this)
        binding.header.root.setOnClickListener(this)

        binding.listView.apply {
            isNestedScrollingEnabled = true
            adapter = flightDetailsAdapter
        }

        paymentGatewayAdapter = PaymentGatewayAdapter(this)
        binding.gridView.apply {
            isNestedScrollingEnabled = true
            adapter = paymentGatewayAdapter
        }

        flightResultItem.flights?.let {
            flightDetailsAdapter.setFlights(it)
        }

        updatePriceSummary()

        // LiveData delivers its latest value to a newly active observer, so discounts already
        // chosen are shown as soon as these observers are registered.
        viewModel.timerLiveData.observe(viewLifecycleOwner) { updateTitle(this, it) }

        viewModel.paymentGatewayListLiveData.observe(viewLifecycleOwner) { handleLiveData(this, it) }

        viewModel.convenienceChargeListTransform.observe(viewLifecycleOwner) { handleConvenienceCharges(this, it) }

        viewModel.paymentGatewayListTransform.observe(viewLifecycleOwner) { handlePaymentGateways(this, it) }

        viewModel.discountListTransform.observe(viewLifecycleOwner) { handleDiscountState(this, it) }

        viewModel.discountOne.observe(viewLifecycleOwner) { showSelectedDiscount(this, it) }

        viewModel.discountTwo.observe(viewLifecycleOwner) { showDiscountAmount(this, it) }

        // Restores the payment option from an existing discount while isDiscountRestored is false,
        // preferring discountOne over discountTwo and marking the discount as applied.
        if (viewModel.isDiscountRestored.not()) {
            viewModel.discountOne.value?.let {
                viewModel.updatePaymentOption(it.paymentOption)
                viewModel.setDiscountApplied(true)
            } ?: run {
                viewModel.discountTwo.value?.let {
                    viewModel.updatePaymentOption(it.paymentOption)
                    viewModel.setDiscountApplied(true)
                }
            }
        }
    }

    /**
     * Recreates the host activity with its current intent, including any extras changed by
     * resetBookingAndGoHome.
     */
    override fun refresh() {
        val intent = requireActivity().intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * Work runs on the Main thread, tied to the view lifecycle, as do the adapter and navigation.
     */
    override fun onPaymentMethodSelected(paymentInfo: PaymentGatewayListResult, position: Int) {
        // A null key or a missing gateway list falls through to the "Select Again" message,
        // because the return is reached only inside the let. EMI must pass the eligibility check
        // first. An option accepted by isOptionSelected becomes the only marked item and the new
        // payment option; any other choice goes straight to the payment screen.
        viewLifecycleOwner.lifecycleScope.launch {
            if (paymentInfo.key != null) {
                viewModel.paymentGatewayListLiveData.value?.let {
                    val selectedOption = toPaymentOption(paymentInfo.key)
                    if (selectedOption == PaymentOption.PAYMENT_OPTION_EMI) {
                        if (isEmiEligible(this@PaymentHomeFragment)) {
                            if (isOptionSelected(this@PaymentHomeFragment, selectedOption)) {
                                it.forEach { it.isSelected = false }
                                // position must index the same list the adapter shows, or a
                                // different gateway would be marked.
                                it[position].isSelected = true
                                withContext(Dispatchers.Main) {
                                    paymentGatewayAdapter?.updateItemsAndSelection(position, it)
                                }
                                viewModel.updatePaymentOption(selectedOption)
                            } else {
                                withContext(Dispatchers.Main) {
                                    navigateToPayment(this@PaymentHomeFragment,PaymentOption.PAYMENT_OPTION_EMI)
                                }
                            }

                        } else {
                            // Shown when isEmiEligible is false, whether because of the amount or
                            // because the region is not BD; the selection and payment option stay
                            // unchanged.
                            toastHelper.showErrorSnackbar(
                                requireContext(),
                                "To avail EMI payment, Your total payable amount should be more than 4999"
                            )
                        }
                    } else {
                        if (isOptionSelected(this@PaymentHomeFragment, selectedOption)) {
                            it.forEach { it.isSelected = false }
                            it[position].isSelected = true
                            withContext(Dispatchers.Main) {
                                paymentGatewayAdapter?.updateItemsAndSelection(position, it)
                            }
                            viewModel.updatePaymentOption(selectedOption)
                        } else {
                            withContext(Dispatchers.Main) {
                                navigateToPayment(this@PaymentHomeFragment,selectedOption)
                            }
                        }
                    }
                    return@launch
                }
            }
            withContext(Dispatchers.Main) {
                toastHelper.showErrorSnackbar(requireContext(), "Select Again")
            }
        }
    }

}
