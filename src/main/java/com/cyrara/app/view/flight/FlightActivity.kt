/*
 * Runs the flight booking flow: a navigation host fragment shows the screens, while this activity
 * fills the shared FlightViewModel from intent extras, picker callbacks and saved state. onStop
 * copies the view model's LiveData values and flags into its SavedStateHandle under fixed keys,
 * and onCreate reads the same keys back, so a recreated activity resumes with the same search,
 * passengers, discounts and add-ons. A one-second SessionTimer counts down the search session. On
 * each tick it writes the tick time to the handle and the remaining time to PrefManager, and
 * checkSessionExpiry later compares the two to either restart the countdown or end the flow with a
 * dialog.
 */
package com.cyrara.app.view.flight

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.flight.citypicker.CityPickerListener
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.flight.Nationality
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.flight.fragments.FlightErrorDialogFragment
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerListener
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams
import app.ui.binding.ActivityFlightBinding
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.threeten.bp.LocalDate
import travelerpicker.TravelerPickerListener
import java.util.concurrent.TimeUnit

/**
 * Implements the city, date and traveler picker listeners, so picker results arrive here and are
 * forwarded into the view model's LiveData.
 */
class FlightActivity : BaseActivity(), CityPickerListener, DatePickerListener, TravelerPickerListener {

    /**
     * Holds all flow state; SessionTimer reaches it through its activity reference to post the
     * countdown text.
     */
    private val viewModel: FlightViewModel by viewModel()

    /**
     * Other classes can read it but only this class replaces it; null means no countdown is held.
     */
    var timer: CountDownTimer? = null
        private set

    /**
     * Cancels any running countdown before starting a new one, so two timers never tick at once
     * and write preferences over each other; start() returns the timer, so the stored reference is
     * the one that later cancels it.
     */
    fun startTimer(timeLeftInMills: Long) {
        timer?.cancel()
        timer = null
        timer = SessionTimer(timeLeftInMills, this).start()
    }

    /**
     * startTimer already cancels first, so this gives the same result as calling startTimer
     * directly.
     */
    fun restartTimer(timeLeftInMills: Long) {
        timer?.cancel()
        timer = null
        startTimer(timeLeftInMills)
    }

    fun clearTimer() {
        if (timer != null) {
            timer = null
        }
    }

    /**
     * Returns false when the intent has no extras or lacks the flag; onCreate uses it to skip hot
     * deals and to go straight to the confirmation screen.
     */
    fun isOpenedForPendingBooking(): Boolean {
        return intent.extras?.getBoolean("open_flight_payment_for_pending_booking") ?: false
    }

    /**
     * Ticks once per second. Each tick stores what checkSessionExpiry needs and publishes mm:ss
     * text, and the finish shows the session-expired dialog.
     */
    private class SessionTimer(
        millisInFuture: Long,
        private val activity: FlightActivity
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Shows minutes within the hour and seconds within the minute: 125000 ms gives 2
            // minutes and 125 - 120 = 5 seconds, so "02:05". Whole hours are dropped, so 3725000
            // ms also shows "02:05".
            val timerText = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )


            // Stores the current elapsedRealtime under timerState, not a remaining time;
            // checkSessionExpiry subtracts it from a later reading to learn how long the flow went
            // without a tick.
            activity.saveTimerState(SystemClock.elapsedRealtime(), activity)
            // Remaining milliseconds go to preferences, which onDestroy resets to 0 only when the
            // activity truly finishes.
            PrefManager.saveSearchResultTime(millisUntilFinished)
            // postValue delivers on the main thread; if several posts arrive before delivery,
            // observers get only the latest text.
            activity.viewModel.timerLiveData.postValue(timerText)
        }

        /**
         * Shows the session warning as a dialog fragment titled with the app name; the flow stays
         * open until the dialog acts.
         */
        override fun onFinish() {
            activity.timer?.cancel()
            val bundle = Bundle()
            bundle.putString("CyraRa", activity.getString(R.string.app_name))
            bundle.putString("KEY_SUBTITLE", activity.getString(R.string.search_session_waring))
            val fragment = FlightErrorDialogFragment()
            fragment.arguments = bundle
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, for example while in the background, where commit would throw.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "FlightErrorDialogFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Read lazily from the intent extras on first access; onCreate touches it only for a plain
     * launch without a prefilled search or pending booking.
     */
    private val args: FlightActivityArgs by navArgs()

    /**
     * Assigning value must happen on the main thread; onStop later saves both airports under
     * fromCityState and toCityState.
     */
    override fun onAirportSelected(fromCity: Airport, toCity: Airport) {
        viewModel.destinationAirportLiveData.value = toCity
        viewModel.airportLiveData.value = fromCity
    }

    /**
     * Replaces the leg at position but keeps the date already picked for that leg, so changing its
     * cities does not clear the date. A position equal to the size appends a new leg, and a larger
     * one makes add throw IndexOutOfBoundsException. With a null list nothing is added and null is
     * posted. The same list object is changed in place and posted again to notify observers.
     */
    override fun updateMultiCityItem(multiCityItem: MultiCityItem, position: Int) {
        val list = viewModel.multiCityLiveData.value
        if (list != null && list.size > position) {
            multiCityItem.date = list.get(position).date
            list.removeAt(position)
        }
        list?.add(position, multiCityItem)
        viewModel.multiCityLiveData.postValue(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStateViewModel<FlightViewModel>(state = emptyState())
        setContentView(ActivityFlightBinding.inflate(layoutInflater).root)

        // Hot-deal discounts from args load only for a plain launch; a prefilled search or pending
        // booking keeps whatever discountCampaigns already holds.
        if (intent.extras?.get("flightSearchBody") is SearchParams || isOpenedForPendingBooking()) {
            //Nothing
        } else {
            args.hotDeals?.let {
                viewModel.discountCampaigns.clear()
                viewModel.discountCampaigns.addAll(it.list)
            }
        }

        (intent.extras?.get("flightSearchBody") as? SearchParams)?.let {
            // The departure date is the first trip's preferredTime, and the return date is the
            // second trip's when there are two or more trips. For example, two trips give both
            // dates with oneWay false, and one trip gives no return date with oneWay true.
            viewModel.datePickerLiveData.postValue(
                DatePickerParams(
                    Dates(
                        LocalDate.parse(
                            it.trips?.firstOrNull()?.preferredTime,
                            DateFormats.getIsoDateFormat()
                        ),
                        if ((it.trips?.size ?: 1) > 1)
                            LocalDate.parse(
                                it.trips?.get(1)?.preferredTime,
                                DateFormats.getIsoDateFormat()
                            )
                        else null
                    ),
                    oneWay = it.trips?.size!! < 2
                )
            )

            // Missing counts fall back to one adult, no children or infants and Economy cabin;
            // child ages are copied into a new ArrayList.
            viewModel.travelerPickerLiveData.postValue(
                TravelerPickerParams(
                    it.adult ?: 1,
                    it.child ?: 0,
                    ArrayList(it.childAge ?: emptyList()),
                    it.infant ?: 0,
                    it.cabinClass ?: "Economy"
                )
            )
            // Only on first creation: after recreation the navigation controller restores its own
            // back stack and the view model keeps the search, so resetting and navigating again
            // would push another results screen.
            if (savedInstanceState == null) {
                viewModel.resetSearch(it)

                val navHostFragment = supportFragmentManager
                    .findFragmentById(R.id.fragmentContainerView) as NavHostFragment
                val navController = navHostFragment.navController
                val navInflater = navController.navInflater
                val graph = navInflater.inflate(R.navigation.flight_nav_graph)
                // Rebuilds the graph so a prefilled search always has the search screen beneath its
                // results; the results run the search, and their answer's airports fill the search screen.
                graph.setStartDestination(R.id.flightSearchFragment)
                navController.graph = graph
                navController.navigate(NavActions.searchParamsAction(it))
            }

            // Sits outside the first-creation check, so the date-updated snackbar shows again
            // whenever the activity is recreated with this extra.
            val isPastDate = intent?.extras?.getBoolean(
                "isPastDateDynamicLink", false
            )

            if (isPastDate == true) {
                val rootView: View = window.decorView.findViewById(android.R.id.content)
                SnackbarUtils.showDateUpdatedSnackbar(rootView)
            }
        }

        // Restores what onStop wrote. onStop saves only non-null LiveData values, so a present key
        // means a value was stored; setting value directly gives observers the data as soon as
        // they start observing.
        if (viewModel.savedStateHandle.contains("fromCityState"))
            viewModel.airportLiveData.value =
                viewModel.savedStateHandle.get<Airport>("fromCityState")

        if (viewModel.savedStateHandle.contains("toCityState"))
            viewModel.destinationAirportLiveData.value =
                viewModel.savedStateHandle.get<Airport>("toCityState")

        if (viewModel.savedStateHandle.contains("multiCityItemListState"))
            viewModel.multiCityLiveData.value =
                viewModel.savedStateHandle.get<ArrayList<MultiCityItem>>("multiCityItemListState")

        if (viewModel.savedStateHandle.contains("datePickerParamsState"))
            viewModel.datePickerLiveData.value =
                viewModel.savedStateHandle.get<DatePickerParams>("datePickerParamsState")

        if (viewModel.savedStateHandle.contains("travelerPickerParamsState"))
            viewModel.travelerPickerLiveData.value =
                viewModel.savedStateHandle.get<TravelerPickerParams>("travelerPickerParamsState")

        if (viewModel.savedStateHandle.contains("searchIdState"))
            viewModel.searchId =
                viewModel.savedStateHandle.get<String>("searchIdState").toString()

        if (viewModel.savedStateHandle.contains("discountsToShowState"))
            viewModel.discountLiveDataTwo.value =
                viewModel.savedStateHandle.get<ArrayList<Discount>>("discountsToShowState")

        if (viewModel.savedStateHandle.contains("couponsToShowState"))
            viewModel.discountLiveDataMulti.value =
                viewModel.savedStateHandle.get<ArrayList<Discount>>("couponsToShowState")

        if (viewModel.savedStateHandle.contains("chosenDiscountState"))
            viewModel.discountOne.value =
                viewModel.savedStateHandle.get<Discount>("chosenDiscountState")

        if (viewModel.savedStateHandle.contains("chosenCouponState"))
            viewModel.discountTwo.value =
                viewModel.savedStateHandle.get<Discount>("chosenCouponState")

        if (viewModel.savedStateHandle.contains("selectedAdOnsState"))
            viewModel.addOnInsuranceList.value =
                viewModel.savedStateHandle.get<ArrayList<AddOnInsuranceResult>>("selectedAdOnsState")

        if (viewModel.savedStateHandle.contains("insuranceAddOnListState"))
            viewModel.addOnInsuranceOptions.value =
                viewModel.savedStateHandle.get<ArrayList<AddOnInsuranceResult>>("insuranceAddOnListState")

        if (viewModel.savedStateHandle.contains("selected_baggage_protection_addon"))
            viewModel.lostBaggageSelected.value =
                viewModel.savedStateHandle.get<LostBaggageProtectionItem>("selected_baggage_protection_addon")

        if (viewModel.savedStateHandle.contains("baggage_protection_addon"))
            viewModel.lostBaggageAlternate.value =
                viewModel.savedStateHandle.get<LostBaggageProtectionItem>("baggage_protection_addon")

        if (viewModel.savedStateHandle.contains("selected_tripadd_addon"))
            viewModel.tripAddProductsLiveData.value =
                viewModel.savedStateHandle.get<ArrayList<TripAddProductsDetails>>("selected_tripadd_addon")

        if (viewModel.savedStateHandle.contains("tripadd_addon"))
            viewModel.tripAddSearchItemLiveData.value =
                viewModel.savedStateHandle.get<TripAddSearchItem>("tripadd_addon")

        if (viewModel.savedStateHandle.contains("savedPaxListState"))
            viewModel.paxLiveData.value =
                viewModel.savedStateHandle.get<List<PaxItemFlightBooking>>("savedPaxListState")

        if (viewModel.savedStateHandle.contains("nationalityList"))
            viewModel.nationalityLiveData.value =
                viewModel.savedStateHandle.get<List<Nationality>>("nationalityList")

        // getLiveData(...).value reads the stored Boolean, and let skips the call when it is null.
        if (viewModel.savedStateHandle.contains("isInsuranceExpandedState"))
            viewModel.savedStateHandle.getLiveData<Boolean>("isInsuranceExpandedState").value?.let {
                viewModel.setInsuranceExpanded(it)
            }

        if (viewModel.savedStateHandle.contains("isMulticityState"))
            viewModel.savedStateHandle.getLiveData<Boolean>("isMulticityState").value?.let {
                viewModel.isMultiCity = it
            }

        if (viewModel.savedStateHandle.contains("isDomesticState"))
            viewModel.savedStateHandle.getLiveData<Boolean>("isDomesticState").value?.let {
                viewModel.isDomesticRoute = it
            }

        if (viewModel.savedStateHandle.contains("invoiceIdState"))
            viewModel.invoiceId =
                viewModel.savedStateHandle.get<String>("invoiceIdState").toString()

        // The value may be null, which the nullable type argument allows.
        if (viewModel.savedStateHandle.contains("responseSearchParamsState")) {
            viewModel.searchParams =
                viewModel.savedStateHandle.getLiveData<SearchParams?>("responseSearchParamsState").value
        }

        // What is restored depends on the screen that was showing. Search results get search
        // params only; review also gets the passenger list; any other later screen gets search
        // params. Review and other screens also rerun the session check, while the search screen
        // restores none of these.
        if (viewModel.savedStateHandle.contains("currentFragment")
            && viewModel.currentFragmentLiveData().value !=
            "FlightSearchFragment"
        ) {
            if (viewModel.currentFragmentLiveData().value == "FlightSearchResultFragment") {
                if (viewModel.savedStateHandle.contains("searchParamsState"))
                    viewModel.searchParamsLiveData.value =
                        viewModel.savedStateHandle.get<SearchParams>("searchParamsState")
            } else if (viewModel.currentFragmentLiveData().value == "FlightReviewFragment") {
                if (viewModel.savedStateHandle.contains("searchParamsState"))
                    viewModel.searchParamsLiveData.value =
                        viewModel.savedStateHandle.get<SearchParams>("searchParamsState")

                if (viewModel.savedStateHandle.contains("paxListState"))
                    viewModel.paxListLiveData.value =
                        viewModel.savedStateHandle.get<ArrayList<PaxItemFlightBooking>>("paxListState")

                // Decides whether the countdown resumes or the flow ends, using the timerState and
                // preference time that SessionTimer wrote.
                checkSessionExpiry()
            } else {
                if (viewModel.savedStateHandle.contains("searchParamsState"))
                    viewModel.searchParamsLiveData.value =
                        viewModel.savedStateHandle.get<SearchParams>("searchParamsState")

                checkSessionExpiry()
            }
        }

        // observe(this) ties the observer to this activity's lifecycle, so it is removed on
        // destroy and added again on each onCreate.
        viewModel.convenienceChargeBeforePaymentTransform.observe(this) { state ->
            val item = (state?.data as? ConvenienceChargeBeforePaymentResponse)?.convenienceCharge
            if (item != null) {
                // The fee LiveData is cleared after saving.
                viewModel.convenienceFeeBeforePayment = item
                viewModel.convenienceChargeTypeLiveData.value = null
            }
        }

        // For a pending booking the flight, booking result and invoice id come from extras; the
        // invoice id defaults to an empty string.
        if (isOpenedForPendingBooking()) {
            val flightSelected = intent.extras?.get("flight_result_item_from_my_booking")
                    as? FlightResultsItem

            val flightBookingResult = intent.extras?.get("flight_booking_result_from_my_booking")
                    as? FlightBookingResult

            viewModel.invoiceId = intent.extras?.getString("invoice_id_from_my_booking") ?: ""

            // Navigates to confirmation only on first creation and only when both the flight and
            // the booking result arrived; the flight's discount is set into the view model before
            // navigating.
            if (flightSelected != null && flightBookingResult != null && savedInstanceState == null) {
                viewModel.discountOne.value = flightSelected.discount
                val navController = (supportFragmentManager.findFragmentById(
                    R.id.fragmentContainerView
                ) as NavHostFragment).navController
                val action = NavActions.flightConfirmAction(flightSelected, flightBookingResult)
                navController.navigate(action)
            }
        }
    }

    /**
     * Cancels the countdown so no tick posts after destroy. The remaining time is reset to 0 only
     * when the activity really finishes; on a configuration change it is kept so the new
     * instance's checkSessionExpiry can compare against it.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        if (!isChangingConfigurations) {
            PrefManager.saveSearchResultTime(0)
        }
    }

    /**
     * Mirrors the restore block in onCreate key by key, running on every stop so the handle is
     * current before the system may kill the process. Nullable values are saved only when present,
     * so a value that became null leaves its earlier saved copy in the handle.
     */
    override fun onStop() {
        super.onStop()
        viewModel.airportLiveData.value?.let {
            viewModel.savedStateHandle.set("fromCityState", it)
        }

        viewModel.destinationAirportLiveData.value?.let {
            viewModel.savedStateHandle.set("toCityState", it)
        }

        viewModel.multiCityLiveData.value?.let {
            viewModel.savedStateHandle.set("multiCityItemListState", it)
        }

        viewModel.datePickerLiveData.value?.let {
            viewModel.savedStateHandle.set("datePickerParamsState", it)
        }

        viewModel.travelerPickerLiveData.value?.let {
            viewModel.savedStateHandle.set("travelerPickerParamsState", it)
        }

        viewModel.searchParamsLiveData.value?.let {
            viewModel.savedStateHandle.set("searchParamsState", it)
        }

        viewModel.paxListLiveData.value?.let {
            viewModel.savedStateHandle.set("paxListState", it)
        }

        viewModel.discountOne.value?.let {
            viewModel.savedStateHandle.set("chosenDiscountState", it)
        }

        viewModel.discountTwo.value?.let {
            viewModel.savedStateHandle.set("chosenCouponState", it)
        }

        viewModel.addOnInsuranceList.value?.let {
            viewModel.savedStateHandle.set("selectedAdOnsState", it)
        }

        viewModel.addOnInsuranceOptions.value?.let {
            viewModel.savedStateHandle.set("insuranceAddOnListState", it)
        }

        viewModel.discountLiveDataTwo.value?.let {
            viewModel.savedStateHandle.set("discountsToShowState", it)
        }

        viewModel.discountLiveDataMulti.value?.let {
            viewModel.savedStateHandle.set("couponsToShowState", it)
        }

        viewModel.paxLiveData.value?.let {
            viewModel.savedStateHandle.set("savedPaxListState", it)
        }

        viewModel.searchParams?.let {
            viewModel.savedStateHandle.set("responseSearchParamsState", it)
        }

        viewModel.lostBaggageAlternate.value?.let {
            viewModel.savedStateHandle.set("baggage_protection_addon", it)
        }

        viewModel.lostBaggageSelected.value?.let {
            viewModel.savedStateHandle.set("selected_baggage_protection_addon", it)
        }

        viewModel.tripAddSearchItemLiveData.value?.let {
            viewModel.savedStateHandle.set("tripadd_addon", it)
        }

        viewModel.tripAddProductsLiveData.value?.let {
            viewModel.savedStateHandle.set("selected_tripadd_addon", it)
        }

        // These values are not nullable, so they are saved on every stop; let only scopes the
        // value.
        viewModel.isInsuranceExpanded().let {
            viewModel.savedStateHandle.set("isInsuranceExpandedState", it)
        }

        viewModel.isMultiCity.let {
            viewModel.savedStateHandle.set("isMulticityState", it)
        }

        viewModel.isDomesticRoute.let {
            viewModel.savedStateHandle.set("isDomesticState", it)
        }

        viewModel.invoiceId.let {
            viewModel.savedStateHandle.set("invoiceIdState", it)
        }

        viewModel.searchId.let {
            viewModel.savedStateHandle.set("searchIdState", it)
        }
    }

    /**
     * Always reports the event as handled, so the default up behaviour never runs; ViewUtils
     * decides where up leads.
     */
    override fun onSupportNavigateUp(): Boolean {
        findNavController(
            R.id.fragmentContainerView
        ).also {
            ViewUtils.navigateUp(it, this@FlightActivity)
        }
        return true
    }

    /**
     * postValue delivers later on the main thread, so reading value right after this call can
     * still return the old params.
     */
    override fun onTravelersSelected(params: TravelerPickerParams) {
        viewModel.travelerPickerLiveData.postValue(params)
    }

    override fun onDatesSelected(params: DatePickerParams) {
        viewModel.datePickerLiveData.postValue(params)
    }

    /**
     * Does nothing unless a tick has stored timerState. The time since that tick is compared with
     * the remaining time in preferences: a last tick at 100000 ms with 60000 ms left and a reading
     * of 130000 ms gives 30000, so the countdown restarts from the stored 60000. A reading of
     * 170000 ms gives 70000, which exceeds 60000, so the dialog appears.
     */
    private fun checkSessionExpiry() {
        if (viewModel.savedStateHandle.contains("timerState")) {
            val timePassedSinceLastUse =
                SystemClock.elapsedRealtime() -
                        viewModel.savedStateHandle.get<Long>("timerState")!!
            if (timePassedSinceLastUse > PrefManager.getSearchResultTime()) {
                timer?.cancel()
                timer = null
                val builder =
                    AlertDialog.Builder(this)
                // Not cancelable, so the only way out is the button, which finishes the activity
                // and ends the flow.
                builder.setCancelable(false)
                builder.setTitle(R.string.app_name)
                builder.setMessage(R.string.search_session_waring)
                builder.setPositiveButton("Back to Search") { _, _ ->
                    finish()
                }
                val dialog: AlertDialog = builder.create()
                dialog.setTitle("Voyalo")
                dialog.show()
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.colorPrimaryEncodedLinkColor
                        )
                    )
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.colorPrimaryEncodedLinkColor
                        )
                    )
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
            } else {
                timer?.cancel()
                timer = null
                startTimer(PrefManager.getSearchResultTime())
            }
        }
    }

    /**
     * The value passed in is the elapsedRealtime from onTick; it is written to the given
     * activity's handle, where checkSessionExpiry reads it.
     */
    private fun saveTimerState(timeLeftInMills: Long, activity: FlightActivity) {
        activity.viewModel.savedStateHandle["timerState"] = timeLeftInMills
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
