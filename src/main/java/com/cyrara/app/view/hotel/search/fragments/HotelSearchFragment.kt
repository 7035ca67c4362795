/*
 * Runs the hotel search panel as a bottom-sheet dialog that shows destination, dates, rooms and
 * guests, five filter checkboxes, discount deals and saved earlier searches, all read from and
 * written back to a view model shared with the host activity. Row taps go through onClick to the
 * destination, date and room pickers, and each navigation only fires while the controller is on
 * the search or results destination. The save button copies the checkboxes into the view model,
 * stores the picker state and then either opens results (when navArgs.isParent) or pops back so
 * the existing results refresh. Tapping a saved search runs onSearchSubmitted, which moves past
 * check-in dates forward and restores every picker state from that body. The binding exists only
 * between onCreateView and onDestroyView, and all observers are tied to the view lifecycle.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.utils.getLocationDisplayLines
import app.pricing.RateCalculator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.ui.binding.FilterPanelBinding
import app.util.AppHelpers
import app.hotel.args.HotelSearchViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrara.app.HotelNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.home.adapters.DealCampaignAdapter
import com.cyrara.app.view.home.adapters.OnPageChangeListener
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.hotel.search.adapters.HotelSearchAdapter
import com.cyrara.app.view.hotel.search.adapters.SearchSubmitListener
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.segment.analytics.Properties
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class HotelSearchFragment : BaseDialogFragment(), View.OnClickListener,
    OnPageChangeListener, SearchSubmitListener {
    /**
     * Holds the inflated views only while the view exists; every binding!! use assumes it is
     * called between onCreateView and onDestroyView.
     */
    private var binding : FilterPanelBinding?= null

    /**
     * Koin's sharedStateViewModel scopes this to the host activity, so the pickers and results
     * screens read and write the same destination, date, room and filter state.
     */
    private val sharedViewModel : HotelSearchViewModel by sharedStateViewModel()

    /**
     * isParent picks the mode: true for the full-height initial search that navigates to results,
     * false for the modify-search sheet that pops back instead.
     */
    private val navArgs : HotelSearchFragmentArgs by navArgs()

    /**
     * The adapter reports page changes back to this fragment through onPageChanged.
     */
    private val dealAdapter = DealCampaignAdapter(this)

    /**
     * Taps on a saved search come back to this fragment through onSearchSubmitted.
     */
    private val previousSearchAdapter = HotelSearchAdapter(this)

    /**
     * Last date params received by bindDates; openDatePicker reuses them so the picker opens with
     * the dates already shown.
     */
    private var datePickerParams = DatePickerParams()

    /**
     * Shows the saved searches with their two labels when any are stored, otherwise hides all
     * three; it is also called after clearing, so the list disappears at once.
     */
    private fun setupPreviousSearches(){
        binding!!.apply {
            secondaryList.adapter = previousSearchAdapter

            val searches = PrefManager.previousHotelSearches
            if (!searches.isNullOrEmpty()) {
                secondaryList.visibility = View.VISIBLE
                totalText.visibility = View.VISIBLE
                labelText.visibility = View.VISIBLE

                previousSearchAdapter.updateSearches(searches)
            } else {
                ViewUtils.hideViews(secondaryList)
                ViewUtils.hideViews(totalText)
                ViewUtils.hideViews(labelText)
            }
        }
    }

    /**
     * Reuses the stored datePickerParams, so the picker opens on the dates last shown; isRange is
     * written to oneWay while rangeMode is always set to false.
     */
    private fun openDatePicker(
        isRange : Boolean
    ){

        datePickerParams.apply {
            this.rangeMode = false
            this.oneWay = isRange
            // -1 means no date is preselected when the picker opens.
            this.selectedIndex = -1
        }

        val actions = HotelNavActions.chooseDate(datePickerParams = datePickerParams)
        // This guard skips navigation when the controller is already somewhere else, for example
        // after an earlier tap has moved on.
        if (isOnHotelSearchDestination() || isOnHotelResultsDestination()) {
            AppHelpers.findNavControllerOrNull(this)?.navigate(actions)
        }

    }

    /**
     * Returns without navigating while roomPickerLiveData holds no value yet.
     */
    private fun openRoomPicker(){
        val roomParams = sharedViewModel.roomPickerLiveData().value ?: return
        val list : ArrayList<RoomParams> = ArrayList()
        for (params in roomParams.paramsList){
            // Builds a fresh RoomParams for each room and clones its child-age list, so the picker
            // edits its own lists and not those held in roomPickerLiveData.
            val room = RoomParams(params.rooms,
                params.children,
                params.childAgeList.clone() as ArrayList<Int>,
                params.adults)
            list.add(room)
        }
        val actions = HotelNavActions.roomAndGuest(HotelRoomPickerParams(
            list
        ))
        if (isOnHotelSearchDestination() || isOnHotelResultsDestination()) {
            AppHelpers.findNavControllerOrNull(this)?.navigate(actions)
        }
    }


    /**
     * Runs once the dialog is shown, because the design_bottom_sheet container only exists then; a
     * dialog that is not a BottomSheetDialog is left untouched.
     */
    private fun onBottomSheetShow(dialog : DialogInterface){
        (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)

                // The initial search takes the whole screen height; the modify sheet keeps its
                // wrapped height but swaps save for cancel and hides the rating row.
                if (navArgs.isParent){
                   it.layoutParams.apply {
                       height = ViewGroup.LayoutParams.MATCH_PARENT
                   }.also { resolved ->
                       it.layoutParams = resolved
                   }
                } else {
                   binding!!.apply {
                       cancelButton.visibility = View.VISIBLE
                       saveButton.visibility = View.GONE
                       ratingRow.visibility = View.GONE
                   }
                }
                    // Opening fully expanded and skipping the collapsed state means a downward
                    // drag dismisses the sheet instead of stopping halfway.
                    bottomSheetBehavior.disableShapeAnimations()
                    bottomSheetBehavior.skipCollapsed = true
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * Uses let rather than ?.let, so a missing controller or destination gives a null id, which
     * matches neither id and returns false.
     */
    private fun isOnHotelSearchDestination(): Boolean {
        return AppHelpers.findNavControllerOrNull(this)
            ?.currentDestination?.id.let { it == R.id.HotelSearchFragment || it == R.id.hotelSearchFragmentDialog }
    }

    /**
     * A missing controller compares null with the id and returns false.
     */
    private fun isOnHotelResultsDestination(): Boolean {
        return AppHelpers.findNavControllerOrNull(this)
            ?.currentDestination?.id == R.id.hotelSearchResultFragment
    }

    /**
     * Each call opens the deal details for the campaign at that position, using the campaign's id
     * as the string argument.
     */
    override fun onPageChanged(position: Int) {
        val data = sharedViewModel.discountCampaigns[position]
        val action = HotelNavActions.viewDeal(data, id = data.id.toString())
        if (isOnHotelSearchDestination() || isOnHotelResultsDestination()) {
            AppHelpers.findNavControllerOrNull(this)?.navigate(action)
        }
    }

    override fun onClick(view: View) {
        val binding = binding!!
        // Matches the tapped view against the binding's view ids; each listener set in
        // onViewCreated has one branch here.
        when(view.id){
            binding.cancelButton.id -> {
                // Cancel starts the same flow as save, even while save is hidden, so both buttons
                // share one submit path.
                binding.saveButton.performClick()
            }
            binding.clearButton.id -> {
                AppHelpers.findNavControllerOrNull(this)?.let {
                    ViewUtils.navigateToHome(navController = it, activity = requireActivity())
                }
            }
            binding.typeRow.id -> {
                // Expects destinationState to already hold a value; the picker opens with it.
                val values = sharedViewModel.destinationState.value!!
                val actions = HotelNavActions.searchDestination(values)
                if (isOnHotelSearchDestination() || isOnHotelResultsDestination()) {
                    AppHelpers.findNavControllerOrNull(this)?.navigate(actions)
                }
            }
            // The sort row opens the date picker with isRange true and the price row with false;
            // both only differ in the oneWay flag.
            binding.sortRow.id -> {
                openDatePicker(true)
            }
            binding.priceRow.id -> {
                openDatePicker(false)
            }
            binding.sizeRow.id ->{
                openRoomPicker()
            }
            // The size and location rows both open the room picker.
            binding.locationRow.id ->{
                openRoomPicker()
            }
            binding.labelText.id -> {
                // Saving null clears the stored searches, and refreshing then hides the list and
                // both labels.
                PrefManager.savePreviousHotelSearches(null)
                setupPreviousSearches()
            }
            binding.saveButton.id -> {
                // bindDates puts the return_date placeholder into captionText when there is no end
                // date or the end equals the start, so a save with no real stay length stops here.
                if (binding.captionText.text == resources.getString(R.string.return_date)){
                    return
                }

                // The filters are copied before the connectivity check, so they stay in the view
                // model even when the search can't run.
                sharedViewModel.apply {
                    payNow = binding.checkBoxOne.isChecked
                    freeCancellation = binding.checkBoxTwo.isChecked
                    mobileRate = binding.checkBoxThree.isChecked
                    breakfastIncluded = binding.checkBoxFour.isChecked
                    dealOnly = binding.checkBoxFive.isChecked
                }


                if (sessionHelper.isConnected()){

                    // Clearing the old hotel list before searching keeps the next screen from
                    // showing stale results.
                    sharedViewModel.searchInProgress = false

                    sharedViewModel.hotelsLiveData().postValue(arrayListOf())

                    // Save Room Picker State
                    sharedViewModel.roomPickerState.value?.let {
                        // Saved state is stored only when present, so a picker that was never
                        // opened leaves the earlier saved values in place.
                        sharedViewModel.saveRoomPickerParams(it)
                    }

                    // Save Date Picker State
                    sharedViewModel.datePickerState.value?.let {
                        sharedViewModel.saveDatePickerParams(it)
                    }

                    if (navArgs.isParent){
                        // The search body is built from the just-saved picker state, so this call
                        // has to come after the two saves above.
                        sharedViewModel.updateSearchParams(sharedViewModel.buildSearchBody())

                        // The fallback also runs when no service list is stored or no nav controller was found
                        PrefManager.serviceList?.let { serviceList ->
                            if (serviceList.isHotelSearchAndroid()) {

                                app.util2.AnalyticsTracker.logSearchClick("Hotel")
                                app.util2.AnalyticsTracker.logHotelSearch()

                                val properties = Properties()
                                    .putValue("productCategory","Hotel")
                                    .putValue("numberOfAdults", sharedViewModel.searchParamsState.value?.getTotalAdults()).putValue("numberOfChildren",sharedViewModel.searchParamsState.value?.getTotalChildren())
                                    .putValue("checkInDate",sharedViewModel.searchParamsState.value?.checkInDate)
                                    .putValue("checkOutDate",sharedViewModel.searchParamsState.value?.checkOutDate)
                                    .putValue("hotelSearchText", sharedViewModel.destinationLiveData().value?.searchText ?: "")
                                AnalyticsTracker.trackSearchClicked(
                                    properties
                                )

                                // The Unit in the else branch keeps the let result non-null, so
                                // the run fallback below is skipped.
                                if (isOnHotelResultsDestination() || isOnHotelSearchDestination()) {
                                    AppHelpers.findNavControllerOrNull(this)
                                        ?.navigate(ActionOnlyNavDirections(R.id.action_hotelSearch_to_hotelResults))
                                } else {
                                    Unit
                                }

                            } else {
                                // With the hotel service turned off, the panel stays open and
                                // shows a message instead of navigating.
                                showMessage(requireContext(), getString(R.string.hotel_service_error))
                            }
                        } ?: run {
                            // Runs when no service list is stored; it logs and navigates with no
                            // service or destination check.
                            app.util2.AnalyticsTracker.logSearchClick("Hotel")

                            val properties = Properties()
                                .putValue("productCategory","Hotel")
                                .putValue("numberOfAdults", sharedViewModel.searchParamsState.value?.getTotalAdults()).putValue("numberOfChildren",sharedViewModel.searchParamsState.value?.getTotalChildren())
                                .putValue("checkInDate",sharedViewModel.searchParamsState.value?.checkInDate)
                                .putValue("checkOutDate",sharedViewModel.searchParamsState.value?.checkOutDate)
                                .putValue("hotelSearchText", sharedViewModel.destinationLiveData().value?.searchText ?: "")
                            AnalyticsTracker.trackSearchClicked(properties)

                            app.util2.AnalyticsTracker.logHotelSearch()
                            AppHelpers.findNavControllerOrNull(this)
                                ?.navigate(ActionOnlyNavDirections(R.id.action_hotelSearch_to_hotelResults))
                        }

                    } else {

                        // Null means no service list is stored, and that case behaves like an
                        // enabled service except that the hotel list is not cleared.
                        val serviceEnabled = PrefManager.serviceList?.isHotelSearchAndroid()

                        run {
                            if (serviceEnabled != null) {
                                if (serviceEnabled){

                                    // Clears the current hotel list before the results screen
                                    // reloads from the updated params.
                                    sharedViewModel.clearHotels()

                                    app.util2.AnalyticsTracker.logHotelModifySearch()

                                    // Unlike the initial search event, the modify event also sends
                                    // the occupancy string as childAge.
                                    val properties = Properties()
                                        .putValue("productCategory","Hotel")
                                        .putValue("numberOfAdults", sharedViewModel.searchParamsState.value?.getTotalAdults()).putValue("numberOfChildren",sharedViewModel.searchParamsState.value?.getTotalChildren())
                                        .putValue("childAge",sharedViewModel.searchParamsState.value?.buildOccupancyString())
                                        .putValue("checkInDate",sharedViewModel.searchParamsState.value?.checkInDate)
                                        .putValue("checkOutDate",sharedViewModel.searchParamsState.value?.checkOutDate)
                                        .putValue("hotelSearchText", sharedViewModel.destinationLiveData().value?.searchText ?: "")
                                    AnalyticsTracker.trackSearchModified(properties)

                                    // Pops the back stack, then updates the params the results
                                    // screen reads, then closes this sheet.
                                    AppHelpers.findNavControllerOrNull(this)?.popBackStack()
                                    sharedViewModel.updateSearchParams(sharedViewModel.buildSearchBody())
                                    dismiss()
                                } else {
                                    showMessage(requireContext(), getString(R.string.hotel_service_error))
                                    // A disabled service closes the sheet without updating the
                                    // search params.
                                    dismiss()
                                }
                            } else {
                                app.util2.AnalyticsTracker.logHotelModifySearch()

                                val properties = Properties()
                                    .putValue("productCategory","Hotel")
                                    .putValue("numberOfAdults", sharedViewModel.searchParamsState.value?.getTotalAdults()).putValue("numberOfChildren",sharedViewModel.searchParamsState.value?.getTotalChildren())
                                    .putValue("childAge",sharedViewModel.searchParamsState.value?.buildOccupancyString())
                                    .putValue("checkInDate",sharedViewModel.searchParamsState.value?.checkInDate)
                                    .putValue("checkOutDate",sharedViewModel.searchParamsState.value?.checkOutDate)
                                    .putValue("hotelSearchText", sharedViewModel.destinationLiveData().value?.searchText ?: "")
                                AnalyticsTracker.trackSearchModified(properties)

                                AppHelpers.findNavControllerOrNull(this)?.popBackStack()
                                sharedViewModel.updateSearchParams(sharedViewModel.buildSearchBody())
                                dismiss()
                            }
                        }
                    }

                    // Runs after every connected save, including the service-disabled paths, and
                    // stores the room-night count of the freshly built body.
                    PrefManager.saveHotelRoomNightCount(sharedViewModel.buildSearchBody().getRoomNights())

                } else {
                    // Offline saves only show the snackbar; the filters copied above stay in the
                    // view model.
                    appUtils.showResourceSnackbar(requireContext())
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the base class creates a BottomSheetDialog; any other dialog type fails this
        // cast.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing and expanding the sheet waits for the show event, as the sheet view is not laid
        // out before then.
        dialog.setOnShowListener {
            onBottomSheetShow(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's layoutInflater with no parent, since the dialog supplies
        // the container.
        binding = FilterPanelBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the views, so later binding!! calls fail
        // rather than touch a dead layout.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this panel, including after a picker closes.
        sharedViewModel.clearHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records this fragment's simple class name in the shared view model.
        sharedViewModel.saveCurrentFragment(this::class.java.simpleName)

        // Only the full-screen mode gets the extra top margin from ViewUtils.
        if (navArgs.isParent) {
            ViewUtils.updateMarginTop(view, requireActivity())
        }

        binding!!.apply {

            // Every tappable row and button reports to onClick, which dispatches on the view id.
            cancelButton.setOnClickListener(this@HotelSearchFragment)
            clearButton.setOnClickListener(this@HotelSearchFragment)
            typeRow.setOnClickListener(this@HotelSearchFragment)
            sortRow.setOnClickListener(this@HotelSearchFragment)
            priceRow.setOnClickListener(this@HotelSearchFragment)
            locationRow.setOnClickListener(this@HotelSearchFragment)
            sizeRow.setOnClickListener(this@HotelSearchFragment)
            saveButton.setOnClickListener(this@HotelSearchFragment)
            labelText.setOnClickListener(this@HotelSearchFragment)

            secondaryList.adapter = previousSearchAdapter

            primaryList.adapter = dealAdapter

            ratingRow.setTag(R.id.viewpager_id,true)
            primaryList.adapter = dealAdapter

            // Deals and their footer text show only when the shared view model has campaigns;
            // otherwise both are hidden.
            if (!sharedViewModel.discountCampaigns.isNullOrEmpty()) {
                primaryList.visibility = View.VISIBLE
                footerText.visibility = View.VISIBLE

                dealAdapter.updateDeals(sharedViewModel.discountCampaigns)
            } else {
                ViewUtils.hideViews(primaryList)
                ViewUtils.hideViews(footerText)
            }

            setupPreviousSearches()

            // Restores the checkboxes from the view model, so filters set in an earlier visit or
            // by onSearchSubmitted show up again.
            checkBoxOne.isChecked = sharedViewModel.payNow
            checkBoxTwo.isChecked = sharedViewModel.freeCancellation
            checkBoxThree.isChecked = sharedViewModel.mobileRate
            checkBoxFour.isChecked = sharedViewModel.breakfastIncluded
            checkBoxFive.isChecked = sharedViewModel.dealOnly

            // Subscribe to UI data
            // Title and subtitle both come from the location's display lines.
            sharedViewModel.destinationLiveData().observe(viewLifecycleOwner) {
                if (it != null) {
                    val lines = getLocationDisplayLines(it)
                    // The first display line goes to countText and the last to hintText; a
                    // single-line result shows the same text in both.
                    countText.text = lines.firstOrNull()
                    hintText.text = lines.lastOrNull()
                }
            }
            sharedViewModel.datePickerLiveData().observe(viewLifecycleOwner) {
                // Passes the fragment and this binding to the companion, which also keeps the
                // params for openDatePicker.
                bindDates(this@HotelSearchFragment, this, it)
            }
            // The rooms and guests counted from the picker's rooms, e.g. "2 Rooms" and "5 Guests".
            sharedViewModel.roomPickerLiveData().observe(viewLifecycleOwner) {
                it?.let {
                    // countRoomsAndTotal returns the room count first and the guest total second,
                    // which the destructuring relies on.
                    val (rooms, guests) = RateCalculator.countRoomsAndTotal(it.paramsList)
                    detailText.text = "$rooms Rooms"
                    statusText.text = "$guests Guests"
                }
            }
            // Only when the activity was started with a search body
            if ((activity as? HotelActivity)?.intent?.extras?.get("hotelSearchBody") is HotelSearchBody){
                // A pending search body overrides the title and subtitle with its own location;
                // the observer is only added when the activity's extras hold a HotelSearchBody.
                sharedViewModel.pendingSearch.observe(viewLifecycleOwner) { body ->
                    // The location type decides which fields fill the title and subtitle.
                    var area = body.locationObject?.city
                    var hint = body.locationObject?.country
                    when (body.locationObject?.searchType) {
                        "area" -> { area = body.locationObject?.area.toString(); hint = body.locationObject?.city + ", " + body.locationObject?.country }
                        "hotel" -> { area = body.locationObject?.hotel.toString(); hint = body.locationObject?.city + ", " + body.locationObject?.country }
                    }
                    countText.text = area
                    hintText.text = hint
                }
            }
        }
    }

    companion object {

        const val initialValue = 0

        /**
         * Writes into the fragment's private datePickerParams, which a companion can reach; a null
         * value leaves both the views and the stored params unchanged.
         */
        fun bindDates(
            frag: HotelSearchFragment,
            binding: FilterPanelBinding,
            datePickerParams: DatePickerParams?){
            binding.let{

                if (datePickerParams != null){
                    frag.datePickerParams = datePickerParams

                    datePickerParams.dates.apply {

                        // A missing start date leaves the check-in title and day name as they
                        // were.
                        startDate?.let { start ->
                            it.titleText.text = DateFormats.getShortDateFormat().format(start)
                            it.subtitleText.text = DateFormats.getDayNameFormat().format(start)
                        }

                        when {
                            // Both the no-end-date case and the same-day case show the highlighted
                            // return_date placeholder, and that placeholder is what blocks save in
                            // onClick.
                            endDate == null -> {
                                // No end date yet
                                it.captionText.text = frag.resources.getString(R.string.return_date)
                                it.captionText.setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.color_1149BD))
                            }
                            endDate?.compareTo(startDate) == 0 -> {
                                // End date equals start date
                                it.captionText.text = frag.resources.getString(R.string.return_date)
                                it.captionText.setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.color_1149BD))
                            }
                            else -> {
                                // genuinely different end date
                                it.captionText.setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.color_41434C))
                                // Fills the caption and valueText with the check-out date, using
                                // the same short and day-name formats as check-in.
                                endDate?.let { end ->
                                    it.captionText.text = DateFormats.getShortDateFormat().format(end)
                                    it.valueText.text = DateFormats.getDayNameFormat().format(end)
                                }
                            }
                        }

                    }

                }
            }
        }

    }

    /**
     * Checks that connectivity is available before changing any state; when offline, only the
     * snackbar is shown.
     */
    override fun onSearchSubmitted(searchParams: HotelSearchBody) {
        if (sessionHelper.isConnected()){

            // Ensure check-in is not in the past
            var checkIn = LocalDate.parse(searchParams.checkInDate)
            var checkOut = LocalDate.parse(searchParams.checkOutDate)

            // Today's date on the device, formatted and re-parsed so it compares day to day with
            // check-in.
            val current =
                LocalDate.parse(SimpleDateFormat("yyyy-MM-dd",
                    Locale.ENGLISH
                ).format(Calendar.getInstance().time).toString())
            val diffDays = ChronoUnit.DAYS.between(current,checkIn).toInt()

            // Check-in today is only allowed when the service list permits same-day hotels; if
            // not, it becomes today plus 5 days with check-out today plus 6, a one-night stay.
            if (diffDays == 0){
                PrefManager.serviceList?.apply {
                    if (!isSameDayHotel()){
                        checkIn = LocalDate.now()
                        checkIn = checkIn.plusDays(5)
                        checkOut = LocalDate.now()
                        checkOut = checkOut.plusDays(6)
                    }
                }
            }

            // A check-in in the past gets the same shift, so a saved search with check-in three
            // days ago gives a diff of -3 and becomes a stay from today+5 to today+6. A shifted
            // date now gives a diff of 5, so this check does not fire again.
            if (ChronoUnit.DAYS.between(current,checkIn).toInt() < 0){
                checkIn = LocalDate.now()
                checkIn = checkIn.plusDays(5)
                checkOut = LocalDate.now()
                checkOut = checkOut.plusDays(6)
            }

            // LocalDate.toString gives ISO yyyy-MM-dd, the same format the body was parsed from.
            searchParams.checkInDate = checkIn.toString()
            searchParams.checkOutDate = checkOut.toString()

            // Save Date Picker State
            sharedViewModel.datePickerState.postValue(DatePickerParams(Dates(checkIn,checkOut)))

            // Save Destination
            sharedViewModel.destinationState.value = searchParams.locationObject?.toHit()

            // Save Room Picker State
            sharedViewModel.roomPickerState.postValue(HotelRoomPickerParams(searchParams.occupancies as ArrayList<RoomParams>))

            // The search body's flags map in order to the five filter fields: forBusiness to
            // payNow, forCouples to freeCancellation, forFamilies to mobileRate, forFriends
            // to breakfastIncluded and forSolo to dealOnly. A null flag becomes false.
            sharedViewModel.apply {
                payNow = searchParams.forBusiness ?: false
                freeCancellation = searchParams.forCouples ?: false
                mobileRate = searchParams.forFamilies ?: false
                breakfastIncluded = searchParams.forFriends ?: false
                dealOnly = searchParams.forSolo ?: false
            }

            // Updates the search params last, after all picker and filter state has been restored
            // from the body.
            sharedViewModel.updateSearchParams(searchParams)

            val serviceEnabled = PrefManager.serviceList?.isHotelSearchAndroid()

            // With no stored service list, neither branch runs: the state is restored but nothing
            // is logged and no navigation takes place.
            run {
                if (serviceEnabled != null) {
                    if (serviceEnabled) {

                        app.util2.AnalyticsTracker.logSearchClick("Hotel")
                        app.util2.AnalyticsTracker.logHotelSearch()

                        val properties = Properties()
                            .putValue("productCategory","Hotel")
                            .putValue("numberOfAdults", searchParams.getTotalAdults()).putValue("numberOfChildren",searchParams.getTotalChildren()).putValue("checkInDate",searchParams.checkInDate)
                            .putValue("checkOutDate",searchParams.checkOutDate).putValue("hotelSearchText",searchParams.searchString ?: "")

                        AnalyticsTracker.trackSearchClicked(
                            properties
                        )

                        // The same destination guard as elsewhere keeps a repeated submit from
                        // navigating twice.
                        if (isOnHotelResultsDestination() || isOnHotelSearchDestination()) {
                            AppHelpers.findNavControllerOrNull(this)
                                ?.navigate(ActionOnlyNavDirections(R.id.action_hotelSearch_to_hotelResults))
                        }
                    } else {
                        showMessage(requireContext(), getString(R.string.hotel_service_error))
                    }
                }
            }

        } else {
            appUtils.showResourceSnackbar(requireContext())
        }

    }

}
