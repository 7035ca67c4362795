/*
 * Shows the room-and-rate picker for one hotel and a bottom sheet that totals the chosen rates.
 * The fragment inflates and binds its views by hand, then observes the shared
 * HotelDetailViewModel: room list state feeds HotelRoomAdapter, and each change to the selected
 * rooms recomputes which occupancy is still open, the grand total, the tax line and whether Next
 * is enabled. The adapter reports picks back through RoomRateCallback; depending on hotelSource, a
 * pick either fills every occupancy with one rate or adds a rate to the current room, and the view
 * model pushes the new selection back to the observers. Clicks are routed by view id to checkout,
 * fare summary, the hotel list or back navigation, each guarded by the current navigation
 * destination. The companion helpers read binding with !!, so they rely on running only while the
 * view exists, which the viewLifecycleOwner observers provide.
 */
package com.cyrara.app.view.hotel.detail.fragments

import app.pricing.RateCalculator
import app.ui.binding.MainScreenBinding
import app.ui.binding.StatusBinding2
import app.util.AppHelpers
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.data.models.local.LocalRoomInfo
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.detail.Image
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.formatStayDuration
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.setHotelPriceText
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.HotelRoomAdapter
import com.cyrara.app.view.hotel.detail.adapter.RoomRateCallback
import com.segment.analytics.Properties
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/** The bottom price sheet the binding holds in contentView. */
private val MainScreenBinding.sheet get() = contentView as StatusBinding2

/**
 * Acts as the adapter's RoomRateCallback and as the single click listener for the screen, so both
 * room picks and button taps arrive here.
 */
class SelectHotelFragment : BaseFragment(), RoomRateCallback, View.OnClickListener {

    /**
     * Holds the hand-built view binding; it is set at the end of onCreateView and cleared in
     * onDestroyView, so any access through binding!! outside that window throws.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Activity-scoped Koin state view model, so the search body, selections and discounts are
     * shared with the other hotel detail fragments rather than owned here.
     */
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()
    /**
     * Created once per fragment instance with this fragment as its callback, so it outlives each
     * view and is reattached to every new RecyclerView in onViewCreated.
     */
    private val roomAdapter: HotelRoomAdapter = HotelRoomAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container, since
        // the fragment manager adds the returned view itself.
        val rootView = layoutInflater.inflate(R.layout.fragment_select_hotel, container, false)

        // Id of the first required child view that could not be found
        var missingId = R.id.bottomSheetView
        // Each required child is looked up in a fixed order, and missingId is advanced before
        // every lookup, so when a lookup returns null the error below names exactly that view. For
        // example, if bottomSheetView and container exist but clearButton is absent, missingId
        // ends as R.id.clearButton.
        val bottomSheetView = ViewBindings.findChildViewById<View>(rootView, R.id.bottomSheetView)
        if (bottomSheetView != null) {
            val bottomSheet = StatusBinding2.bind(bottomSheetView)
            missingId = R.id.container
            // container is only checked for presence; it is not passed into MainScreenBinding.
            if ((ViewBindings.findChildViewById(rootView, R.id.container) as RelativeLayout?) != null) {
                missingId = R.id.clearButton
                val menuButton = ViewBindings.findChildViewById(rootView, R.id.clearButton) as AppCompatImageButton?
                if (menuButton != null) {
                    missingId = R.id.helpIcon
                    // helpIcon, like container, must exist but is not kept in the binding.
                    if ((ViewBindings.findChildViewById(rootView, R.id.helpIcon) as ImageView?) != null) {
                        missingId = R.id.scrollView_0664
                        val scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView_0664) as NestedScrollView?
                        if (scrollView != null) {
                            missingId = R.id.contentLayout_066e
                            val contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout_066e) as ConstraintLayout?
                            if (contentLayout != null) {
                                missingId = R.id.progressBar_06e0
                                val progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar_06e0) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = R.id.bottomView
                                    val bottomView =
                                        ViewBindings.findChildViewById(rootView, R.id.bottomView) as ContentLoadingProgressBar?
                                    if (bottomView != null) {
                                        missingId = R.id.listFour
                                        val footerView = ViewBindings.findChildViewById(rootView, R.id.listFour) as RecyclerView?
                                        if (footerView != null) {
                                            missingId = R.id.firstText
                                            val titleText = ViewBindings.findChildViewById(rootView, R.id.firstText) as TextView?
                                            if (titleText != null) {
                                                missingId = R.id.footerText
                                                val cardView = ViewBindings.findChildViewById(rootView, R.id.footerText) as TextView?
                                                if (cardView != null) {
                                                    missingId = R.id.statisticsLabel
                                                    val badgeView = ViewBindings.findChildViewById(rootView, R.id.statisticsLabel) as TextView?
                                                    if (badgeView != null) {
                                                        missingId = R.id.fourthPriceText
                                                        val iconView = ViewBindings.findChildViewById(rootView, R.id.fourthPriceText) as TextView?
                                                        if (iconView != null) {
                                                            missingId = R.id.actionView_0b87
                                                            val actionView =
                                                                ViewBindings.findChildViewById(rootView, R.id.actionView_0b87) as TextView?
                                                            if (actionView != null) {
                                                                missingId = R.id.titleText
                                                                val labelText =
                                                                    ViewBindings.findChildViewById(rootView, R.id.titleText) as AppCompatTextView?
                                                                if (labelText != null) {
                                                                    // Reached only when every lookup succeeded, so each
                                                                    // argument is non-null; the root is cast to
                                                                    // CoordinatorLayout, so the layout's root must be
                                                                    // that type.
                                                                    binding = MainScreenBinding(
                                                                        rootView as CoordinatorLayout,
                                                                        bottomSheet,
                                                                        menuButton,
                                                                        scrollView,
                                                                        contentLayout,
                                                                        progressBar,
                                                                        bottomView,
                                                                        footerView,
                                                                        titleText,
                                                                        cardView,
                                                                        badgeView,
                                                                        iconView,
                                                                        actionView,
                                                                        labelText
                                                                    )
                                                                    // Applies the activity-specific adjustment to the
                                                                    // root before it is returned to the fragment
                                                                    // manager.
                                                                    ViewUtils.adjustRootView(
                                                                        binding!!.coordinatorRoot,
                                                                        requireActivity()
                                                                    )
                                                                    // Returning here skips the throw below; that throw
                                                                    // is reached only when one of the nested null checks
                                                                    // fails.
                                                                    return binding!!.coordinatorRoot
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its full resource name so the exception message is readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records this screen in the shared view model, which other fragments can read.
        viewModel.setCurrentFragment("SelectHotelFragment")

        // Shadows the field with a non-null local so the setup below does not repeat the !! check.
        val binding = binding!!
        // Builds "check-in to check-out" from the ISO yyyy-MM-dd strings. The check-in side is
        // reformatted as dd MMM yy and then cut to the input length minus four: a ten-character
        // input keeps six characters of the "dd MMM yy" output, leaving day and month without the
        // year, while check-out keeps the year. A null search body or date renders as the text
        // "null".
        binding.titleText.text =
            "${viewModel.hotelSearchBody?.checkInDate?.let { dateStr ->
                (SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.ENGLISH
                ).parse(dateStr) as Date).let {
                    SimpleDateFormat(
                        "dd MMM yy",
                        Locale.ENGLISH
                    ).format(
                        it
                    ).substring(0, dateStr.length - 4)
                }
            }} to ${viewModel.hotelSearchBody?.checkOutDate?.let {
                (SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it) as Date).let {
                    SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(
                        it
                    )
                }
            }}"

        // Counts come from RateCalculator.countRoomsAndTotal: the first value is shown as rooms
        // and the second as guests; nothing is set when occupancies is null.
        viewModel.hotelSearchBody?.occupancies?.let { occupancies ->
            val counts = RateCalculator.countRoomsAndTotal(occupancies.toMutableList())
            (binding.iconView as TextView).text = "${counts.first} Rooms"
            (binding.cardView as TextView).text = "${counts.second} Guests"
        }

        // All clickable views share this fragment as listener; onClick tells them apart by id.
        binding.actionView.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)
        binding.sheet.divider.setOnClickListener(this)
        binding.sheet.root.setOnClickListener(this)
        binding.sheet.btnNext.setOnClickListener(this)

        // Next starts disabled; updateSelectedRoomsView enables it only once every occupancy has a
        // selection.
        ViewUtils.setButtonEnabled(
            binding.sheet.btnNext,
            false
        )
        // RecyclerView.Adapter rejects setHasStableIds while observers are registered;
        // onDestroyView detaches the adapter, so on a recreated view the check passes again and
        // the flag is set before attaching.
        if (!roomAdapter.hasObservers()) {
            roomAdapter.setHasStableIds(true)
        }
        (binding.footerView as RecyclerView).apply {
            // Nested scrolling stays on so the list scrolls together with the surrounding
            // NestedScrollView.
            isNestedScrollingEnabled = true
            adapter = roomAdapter
        }

        // Each observer is bound to viewLifecycleOwner, so the companion helpers stop receiving
        // values once the view is destroyed and binding is null.
        viewModel.localRoomList.observe(viewLifecycleOwner) { updateEmptyState(this, it) }
        // selectedRoomMediator has two observers: one toggles the loader visibility and the other
        // applies room data, errors and progress.
        viewModel.selectedRoomMediator.observe(viewLifecycleOwner) { updateLoaderVisibility(this, it) }
        viewModel.selectedRoomMediator.observe(viewLifecycleOwner) { handleRoomsState(this, it) }
        // selectedRoomsLiveData also has two observers: the bottom sheet refresh here and the
        // auto-proceed check registered last.
        viewModel.selectedRoomsLiveData.observe(viewLifecycleOwner) { updateSelectedRoomsView(this, it) }
        // The primary and secondary discount observers both rewrite the same divider label, each
        // combining its new value with the other's current value, so the label always reflects
        // both.
        viewModel.primaryDiscount.observe(viewLifecycleOwner) { updatePromoDiscountText(this, it) }
        viewModel.secondaryDiscount.observe(viewLifecycleOwner) { updateSelectedDiscountText(this, it) }
        viewModel.selectedRoomsLiveData.observe(viewLifecycleOwner) { autoProceedWhenAllRoomsSelected(this, it) }

        // Uses the hotel's availability currency and falls back to the stored preference when the
        // response or currency is absent.
        ViewUtils.setCurrencyLabels(
            viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.currency,
            listOf(
                binding.sheet.titleText
            )
        )

    }

    /**
     * Detaching the adapter unregisters its observer from the RecyclerView, which lets the
     * long-lived roomAdapter be reused and reconfigured by the next view.
     */
    override fun onDestroyView() {
        (binding?.footerView as RecyclerView?)?.adapter = null
        // Cleared after the adapter is detached so nothing reads the stale binding of a destroyed
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only applies when hotelSource is 4: a logged-in user who returns with every occupancy
        // filled is sent forward automatically, while a logged-out user has the completed
        // selection cleared.
        if (PrefManager.isLoggedIn && PrefManager.hotelSource == 4) {
            // If search is completed and addons not yet selected, and number of selected rooms equals number of rooms,
            // automatically click the primary button to proceed.
            if (viewModel.isSearchCompleted && !viewModel.isAddonsSelected) {
                // Compares selected count with occupancy count; if either is null the comparison
                // fails unless both are null.
                val selectedCount = viewModel.selectedRoomsLiveData.value?.size
                if (selectedCount == viewModel.hotelSearchBody?.occupancies?.size) {
                    // Triggers the same path as a tap on Next, including its empty-selection and
                    // login checks.
                    binding!!.sheet.btnNext.performClick()
                }
            }
        } else if (!PrefManager.isLoggedIn && PrefManager.hotelSource == 4) {
            if (viewModel.isSearchCompleted) {
                // Replaces the selection with an empty list, which makes updateSelectedRoomsView
                // reset the sheet and disable Next.
                viewModel.selectedRoomsLiveData.value = ArrayList()
            }
        }

        // When roomCount is 4 the add-ons flag is reset each time the screen resumes.
        if (viewModel.roomCount == 4) {
            viewModel.isAddonsSelected = false
        }

        // Only while no convenience fee is known, the insurance id mediator is seeded with "DOM"
        // when the hotel detail source is 3 and "INT" otherwise, including when
        // hotelDetailResponse is null.
        if (viewModel.convenienceFee == null) {
            val pLiveData = viewModel.insuranceIdMediator
            val hotelDetail = viewModel.hotelDetailResponse
            pLiveData.value =
                if (hotelDetail?.source == 3) "DOM" else "INT"
        }
    }

    override fun onClick(view: View) {
        // Branches compare against ids read from the current binding, so a click arriving after
        // onDestroyView would throw on binding!!.
        when (view.id) {
            binding!!.sheet.btnNext.id -> {
                // Both checkout and fare summary refuse to proceed with no selection and show a
                // toast instead.
                if (viewModel.selectedRoomsLiveData.value.isNullOrEmpty()) {
                    showErrorToast(
                        requireContext(),
                        "Please select room"
                    )
                    return
                }
                // Logged-in users go to the review screen; others are sent to AuthActivity and the
                // selection stays in the shared view model.
                if (PrefManager.isLoggedIn) {
                    // The Firebase event is logged only when the tracker returns an analytics
                    // instance.
                    val analytics = AnalyticsTracker.getFirebaseAnalytics()
                    if (analytics != null) {
                        val params = Bundle()
                        params.putString("region", PrefManager.region.regionString)
                        params.putString("currency", PrefManager.currency)
                        analytics.logEvent("hotel_cart_checkout_event", params)
                    }

                    val navController = AppHelpers.findNavControllerOrNull(this)
                    val currentDestId = navController?.currentDestination?.id
                    // Navigation runs only while the current destination is this fragment, so a
                    // second quick tap, or an auto-proceed click after the first navigation, does
                    // not fire an action from the wrong destination, which the navigation library
                    // rejects.
                    if (navController != null && currentDestId == R.id.selectHotelFragment) {
                        // The reported price is the base fare of the selected rate options under
                        // the view model's markup, falling back to 1.265F when priceMarkup is
                        // null, plus the summed insurance prices.
                        AnalyticsTracker.trackHotelCheckout(
                            Properties()
                                .putValue(
                                    "productSubCategory",
                                    RateCalculator.getRoomTypeLabel(PrefManager.hotelSource)
                                )
                                .putValue("productCategory", "Hotel")
                                .putValue(
                                    "propertyName",
                                    viewModel.hotelDetailResponse?.content?.hotelName
                                )
                                .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                                .putValue("roomName", viewModel.selectedRoomIdsString)
                                .putValue(
                                    "price",
                                    RateCalculator.calculateBaseFare(
                                        viewModel.getSelectedRateOptions(),
                                        viewModel.priceMarkup ?: 1.265F
                                    ) + RateCalculator.sumInsurancePrices(viewModel.selectedInsuranceListLiveData.value)
                                )
                        )
                        AppHelpers.findNavControllerOrNull(this)?.navigate(R.id.action_selectHotelRoom_to_hotelReviewFragment, null, null)
                    }
                } else {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing AuthActivity instance on the
                    // back stack instead of stacking a new one.
                    val intent = Intent(requireContext(), AuthActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
            }

            binding!!.sheet.divider.id -> {
                if (viewModel.selectedRoomsLiveData.value.isNullOrEmpty()) {
                    showErrorToast(
                        requireContext(),
                        "Please select room"
                    )
                    return
                }
                // The !! is backed by the isNullOrEmpty check just above.
                val selectedRoomAndRatesList =
                    SelectedRoomAndRatesList(viewModel.selectedRoomsLiveData.value!!)
                // Passes both discounts, the room count, the hotel response and the insurance list
                // to the fare summary. Rate options come from the checked-price result when
                // getCheckPriceResult is non-null and from the plain selection otherwise;
                // hotelDetailResponse must be non-null here or the !! throws.
                val directions =
                    AppNavActions.hotelFareSummaryAction(
                        "hotel",
                        false,
                        true,
                        selectedRoomAndRatesList,
                        viewModel.secondaryDiscount.value,
                        viewModel.primaryDiscount.value,
                        viewModel.roomCount,
                        1,
                        viewModel.hotelDetailResponse!!,
                        RateOptionsItems(
                            if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions()
                        ),
                        null,
                        null,
                        AddOnInsuranceList(
                            viewModel.selectedInsuranceListLiveData.value ?: arrayListOf()
                        ),
                        null,
                        false,
                        false,
                        viewModel.getConvenienceFeeAmount()
                    )

                val navController = AppHelpers.findNavControllerOrNull(this)
                val currentDestId = navController?.currentDestination?.id
                // Same destination guard as checkout, so repeated taps do not navigate twice.
                if (navController != null && currentDestId == R.id.selectHotelFragment) {
                    navController.navigate(
                        directions
                    )
                }
            }

            // Tapping anywhere on the sheet behaves like tapping the divider and reuses its
            // empty-selection check and navigation.
            binding!!.sheet.root.id -> {
                binding!!.sheet.divider.performClick()
            }

            // The selected-rooms label navigates back to the hotel list with an action that
            // carries no arguments.
            binding!!.actionView.id -> {

                val directions =
                    ActionOnlyNavDirections(R.id.action_selectHotelRoom_to_hotelListFragment)

                val navController = AppHelpers.findNavControllerOrNull(this)
                val currentDestId = navController?.currentDestination?.id
                if (navController != null && currentDestId == R.id.selectHotelFragment) {
                    navController.navigate(
                        directions
                    )
                }

            }

            // Back navigation goes through ViewUtils so the activity can be handled when there is
            // nothing to pop.
            binding!!.menuButton.id -> {
                AppHelpers.findNavControllerOrNull(this)?.let { navController ->
                    ViewUtils.navigateUp(navController, requireActivity())
                }

            }
        }
    }

    /**
     * Called by the adapter when the user picks a rate; it logs the pick and then updates the
     * shared selection, whose observers refresh the sheet.
     */
    override fun onRateSelected(
        rate: RateOptionsItem,
        roomInfo: RoomInfoItem,
        images: List<Image>
    ) {
        val analytics = AnalyticsTracker.getFirebaseAnalytics()
        if (analytics != null) {
            val params = Bundle()
            params.putString("region", PrefManager.region.regionString)
            params.putString("currency", PrefManager.currency)
            analytics.logEvent("hotel_room_select_event", params)
        }


        // The reported price is the rate's barRate, before any markup or discount.
        AnalyticsTracker.trackHotelRoomSelected(
            Properties()
                .putValue("roomName", roomInfo.roomName)
                .putValue("price", rate.barRate)
                .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
        )

        // Runs inside lifecycleScope so the view model update is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            // For hotelSource 4 one rate covers every room: with three occupancies the list gets
            // three entries with indices 0, 1 and 2, all holding the same room, rate and images.
            // This replaces any earlier selection, and the !! on the search body and occupancies
            // throws if either is null.
            if (PrefManager.hotelSource == 4) {
                val data = arrayListOf<SelectedRoomAndRates>()
                for (i in 0 until viewModel.hotelSearchBody!!.occupancies!!.size) {
                    data.add(
                        SelectedRoomAndRates(
                            i, roomInfo, rate,
                            images
                        )
                    )
                }
                // postValue delivers on the main thread later; autoProceedWhenAllRoomsSelected
                // then sees a full list and may click Next when roomCount is 4.
                viewModel
                    .selectedRoomsLiveData
                    .postValue(data)
            } else {
                // For other sources the view model adds this rate to the room being filled, and
                // the selection grows one room at a time.
                viewModel
                    .addRateOptionToRoom(
                        roomInfo,
                        rate,
                        images
                    )
            }
        }
    }

    /**
     * Opens the room detail screen with the room and its images wrapped in LocalRoomInfo; a null
     * image list is passed through unchanged.
     */
    override fun onImagesRequested(
        roomInfoItem: RoomInfoItem,
        list: List<Image>?
    ) {
        val data = LocalRoomInfo(roomInfoItem, list)
        val directionToHotelRoomImgFragment =
            ActionSelectHotelRoomToFragmentRoomDetail(data)

        AnalyticsTracker.trackHotelRoomDetailsClicked(
            Properties().putValue(
                "searchId", viewModel.hotelDetail?.searchId ?: ""
            )
        )
        val navController = AppHelpers.findNavControllerOrNull(this)
        // Unlike the click handlers, this navigation has no current-destination check.
        if (navController != null) {
            navController.navigate(
                directionToHotelRoomImgFragment
            )
        }
    }

    /**
     * Static helpers take the fragment explicitly and reach its private binding, viewModel and
     * roomAdapter; they are called only from the observers registered in onViewCreated.
     */
    companion object {
        /**
         * Refreshes the bottom sheet after each selection change: it shows the base price when
         * nothing is selected, otherwise it works out which occupancy is next, enables Next once
         * all are filled and shows the total and tax.
         */
        fun updateSelectedRoomsView(
            hotelSelectRoomFragment: SelectHotelFragment,
            rooms: ArrayList<SelectedRoomAndRates>?
        ) {
            // setLoading receives !isSearchCompleted, so inside this check it is always false and
            // turns off the adapter's loading state.
            val viewModel: HotelDetailViewModel = hotelSelectRoomFragment.viewModel
            // Setup Bottom Bar after load all room
            if (viewModel.isSearchCompleted) {
                hotelSelectRoomFragment
                    .roomAdapter
                    .setLoading(
                        !viewModel
                            .isSearchCompleted,
                        hotelSelectRoomFragment
                            .binding!!
                    )
            }
            // With no selection the sheet resets to the first occupancy: its children count goes
            // into roomIndex and its adult count into adultsPerRoom, and the !! throws if the
            // search body has no occupancies.
            if (rooms.isNullOrEmpty()) {
                //Hide Show_Selected_Room Button
                hotelSelectRoomFragment
                    .binding!!
                    .actionView
                    .visibility = View.GONE
                // Shows the hotel's own price text instead of a total when the detail response is
                // present.
                hotelSelectRoomFragment.viewModel.hotelDetailResponse?.let {
                    it.let {
                        it.setHotelPriceText(
                            hotelSelectRoomFragment
                                .binding!!
                                .sheet
                                .subtitleText
                        )
                    }
                }
                val roomId = viewModel
                    .hotelSearchBody
                    ?.occupancies
                    ?.firstOrNull()
                    ?.children!!
                viewModel.roomIndex = roomId

                val adultperRoom = viewModel
                    .hotelSearchBody
                    ?.occupancies
                    ?.firstOrNull()
                    ?.adults!!
                viewModel.adultsPerRoom = adultperRoom

                // Posts the adult count of the active occupancy so observers of
                // selectedRoomIndexLiveData can filter rooms for it.
                viewModel
                    .selectedRoomIndexLiveData
                    .postValue(
                        viewModel
                            .adultsPerRoom
                    )

                viewModel
                    .roomAdultOccupancy = viewModel.adultsPerRoom

                // Next stays disabled until every occupancy has a rate.
                ViewUtils
                    .setButtonEnabled(
                        hotelSelectRoomFragment
                            .binding!!
                            .sheet
                            .btnNext,
                        false
                    )

                // The stay length, such as "for 2 nights", comes from the single-room search dates
                // and is lowercased with the root locale.
                viewModel
                    .hotelSingleSearchBody
                    ?.let { body ->
                        val guests = "for ${
                            formatStayDuration(
                                body.checkInDate,
                                body.checkOutDate
                            ).lowercase(Locale.ROOT)
                        }"
                        hotelSelectRoomFragment
                            .binding!!
                            .sheet
                            .detailText
                            .visibility = View.VISIBLE
                        hotelSelectRoomFragment
                            .binding!!
                            .sheet
                            .detailText.text = guests
                    }
            } else {
                // Set Room count on it
                val roomCountSelected = "${rooms.size}/${
                    viewModel
                        .hotelSearchBody
                        ?.occupancies?.size
                        ?: 0
                } Room Selected"
                // The label reads selected over total, e.g. "2/3 Room Selected"; when occupancies
                // is null the total shows as 0.
                hotelSelectRoomFragment
                    .binding!!
                    .actionView.let { it as TextView }.text = roomCountSelected
                // Index of the first room without a selection, 0 if every room has one
                val roomSize = viewModel
                    .hotelSearchBody!!
                    .occupancies!!.size
                // Scans occupancies from 0 for the first index with no selection. With three rooms
                // where 0 and 1 are taken the loop stops at 2; when every index is taken it
                // reaches roomSize and wraps back to 0.
                var occupancyIndex = 0
                while (true) {
                    if (occupancyIndex >= roomSize) {
                        occupancyIndex = 0
                        break
                    }
                    if (viewModel.findSelectedRoomByIndex(occupancyIndex) == null) break
                    occupancyIndex++
                }
                // Show Show_Selected_Room Button
                hotelSelectRoomFragment
                    .binding!!
                    .actionView
                    .visibility = View.VISIBLE
                // While rooms remain open, the active occupancy becomes the first unfilled one
                // found above, and its children and adults drive roomIndex and adultsPerRoom.
                if (rooms.size < viewModel
                        .hotelSearchBody!!
                        .occupancies!!.size
                ) {
                    val children = viewModel
                        .hotelSearchBody
                        ?.occupancies?.get(
                            occupancyIndex
                        )?.children!!
                    viewModel
                        .roomIndex = children

                    val adultPerRoom = viewModel
                        .hotelSearchBody
                        ?.occupancies
                        ?.get(occupancyIndex)?.adults!!
                    viewModel.adultsPerRoom = adultPerRoom
                    viewModel
                        .selectedRoomIndexLiveData
                        .postValue(
                            viewModel
                                .adultsPerRoom
                        )
                    viewModel
                        .roomAdultOccupancy = viewModel
                                .adultsPerRoom
                    ViewUtils
                        .setButtonEnabled(
                            hotelSelectRoomFragment
                                .binding!!
                                .sheet
                                .btnNext,
                            false
                        )
                } else {
                    // All occupancies are filled: the search is marked complete before setLoading
                    // so that !isSearchCompleted is false and the adapter leaves its loading
                    // state.
                    viewModel.markSearchCompleted()
                    // bottomView is shown and then hidden around the adapter update, so the loader
                    // ends hidden.
                    hotelSelectRoomFragment.binding!!.bottomView.let { it as ContentLoadingProgressBar }.show()
                    hotelSelectRoomFragment
                        .roomAdapter
                        .setLoading(
                            !viewModel
                                .isSearchCompleted,
                            hotelSelectRoomFragment
                                .binding!!
                        )
                    hotelSelectRoomFragment.binding!!.bottomView.let { it as ContentLoadingProgressBar }.hide()
                    // Next is enabled only on this branch, once the selection count reaches the
                    // occupancy count.
                    ViewUtils
                        .setButtonEnabled(
                            hotelSelectRoomFragment
                                .binding!!
                                .sheet
                                .btnNext,
                            true
                        )
                }

                // Setup Grand Total in list view
                val grandTotal = PriceFormatter.formatWholeAmount(
                    RateCalculator.calculatePayableAmount(
                        viewModel.primaryDiscount.value,
                        viewModel.secondaryDiscount.value,
                        if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions(),
                        true,
                        PrefManager.hotelSource,
                        viewModel.selectedInsuranceListLiveData.value,
                        viewModel.priceMarkup ?: 1.265F,
                        viewModel.getConvenienceFeeAmount()
                    )
                )
                // Tax uses the same rate-option choice and markup fallback as the total, converted
                // to Float before whole-amount formatting.
                val tax = PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(
                        if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions(),
                        viewModel.priceMarkup ?: 1.265F
                    ).toFloat()
                )
                // The currency label is refreshed here as well, because the hotel response may
                // carry a currency different from the stored preference.
                ViewUtils
                    .setCurrencyLabels(
                        viewModel.hotelDetailResponse?.availability?.currency
                            ?: PrefManager.currency,
                        listOf(
                            hotelSelectRoomFragment
                                .binding!!
                                .sheet
                                .titleText
                        )
                    )

                hotelSelectRoomFragment
                    .binding!!
                    .sheet
                    .subtitleText
                    .text = grandTotal
                // Nights are the whole days between the ISO check-in and check-out dates; the !!
                // throws when either date is missing.
                val numberOfDays =
                    ChronoUnit
                        .DAYS
                        .between(
                            LocalDate
                                .parse(
                                    viewModel
                                        .hotelSearchBody
                                        ?.checkInDate!!,
                                    DateFormats
                                        .getIsoDateFormat()
                                ),
                            LocalDate
                                .parse(
                                    viewModel
                                        .hotelSearchBody
                                        ?.checkOutDate!!,
                                    DateFormats
                                        .getIsoDateFormat()
                                )
                        )
                        .toInt()
                // Only counts above one are plural: 3 gives "Nights", while 1, and also 0, give
                // "Night".
                val night = if (numberOfDays > 1) "Nights" else "Night"

                // The tax label is taken from the first rate option of the chosen list, and
                // first() needs at least one element there.
                val vat =
                    RateCalculator.getTaxLabel(
                        (
                                if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions()
                                else viewModel.getSelectedRateOptions()
                                ).first()
                    )
                // When roomCount is 2 the detail line shows only the stay, e.g. "for 3 Nights";
                // otherwise it prefixes the tax, e.g. "+CUR 120 label" on its own line.
                hotelSelectRoomFragment
                    .binding!!
                    .sheet
                    .detailText.text = if (viewModel.roomCount == 2)
                    "for $numberOfDays $night"
                else "+${viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.currency} $tax $vat\nfor $numberOfDays $night"
            }
        }

        /**
         * Runs on every room list change; a null list is ignored, and an empty one shows
         * contentLayout as the empty state.
         */
        fun updateEmptyState(
            hotelSelectRoomFragment: SelectHotelFragment,
            selectedRooms: List<LocalRoomData>?
        ) {
            selectedRooms?.let {
                // Reposts the current adult count so room filtering stays in step with the newly
                // loaded list.
                hotelSelectRoomFragment.viewModel.selectedRoomIndexLiveData.postValue(
                    hotelSelectRoomFragment.viewModel.adultsPerRoom
                )
                hotelSelectRoomFragment
                    .viewModel
                    .roomAdultOccupancy = hotelSelectRoomFragment
                            .viewModel.adultsPerRoom
                if (it.isEmpty()) hotelSelectRoomFragment
                    .binding!!
                    .contentLayout
                    .visibility = View.VISIBLE else hotelSelectRoomFragment
                    .binding!!
                    .contentLayout
                    .visibility = View.GONE
            }
        }

        /**
         * Rebuilds the divider label from the new primary discount and the current secondary one.
         */
        fun updatePromoDiscountText(
            instance: SelectHotelFragment,
            value: Discount?
        ) {
            instance.binding!!.sheet.divider.let { it as TextView }.text =
                getCombinedDealLabel(instance.viewModel.secondaryDiscount.value, value)
        }

        /**
         * Same label as above, with the new secondary discount and the current primary one, so the
         * argument order to getCombinedDealLabel matches.
         */
        fun updateSelectedDiscountText(
            instance: SelectHotelFragment,
            value: Discount?
        ) {
            instance.binding!!.sheet.divider.let { it as TextView }.text =
                getCombinedDealLabel(value, instance.viewModel.primaryDiscount.value)
        }

        /**
         * Clicks Next automatically when the selection covers every occupancy and roomCount is 4.
         * Elvis binds tighter than == and && here, so a null occupancy list counts as 1 room: with
         * two occupancies, two selected entries and roomCount 4, Next is clicked.
         */
        fun autoProceedWhenAllRoomsSelected(
            hotelSelectRoomFragment: SelectHotelFragment,
            selectedRooms: ArrayList<SelectedRoomAndRates>
        ) {
            if (selectedRooms.size ==
                hotelSelectRoomFragment
                    .viewModel
                    .hotelSearchBody
                    ?.occupancies?.size
                    ?: 1 &&
                hotelSelectRoomFragment
                    .viewModel
                    .roomCount == 4
            ) {
                // The click goes through onClick, so the empty-selection, login and destination
                // checks still apply.
                hotelSelectRoomFragment
                    .binding!!
                    .sheet
                    .btnNext
                    .performClick()
            }
        }

        /**
         * Loader visibility simply follows isInProgress for every mediator state; handleRoomsState
         * may also show or hide the same view for the same state.
         */
        fun updateLoaderVisibility(
            fragment: SelectHotelFragment,
            hotelResponse: DataState
        ) {
            fragment.binding!!.bottomView
                .apply {
                    visibility = if (hotelResponse.isInProgress) View.VISIBLE else View.GONE
                }
        }

        /**
         * Applies one mediator state in priority order: data first, then error, then progress
         * alone, so a state carrying data never shows its error.
         */
        fun handleRoomsState(hotelSelectRoomFragment: SelectHotelFragment, roomsState: DataState?) {
            roomsState?.let { state ->
                var pJsonArray = 0
                state.data?.let { jsonArray ->
                    hotelSelectRoomFragment
                        .binding!!.bottomView.let { it as ContentLoadingProgressBar }.hide()
                    // Only data not yet marked consumed is applied, so the same payload is not
                    // pushed to the adapter twice.
                    if (!jsonArray.isConsumed) {
                        // The payload is cast to a room list; a value of another type throws
                        // ClassCastException here.
                        val rooms =
                            state.data?.value as List<LocalRoomData>
                        // The adapter receives the primary discount, stay length, room count,
                        // currency, markup defaulting to 1.265F and the occupancy count, which
                        // defaults to 1.
                        hotelSelectRoomFragment
                            .roomAdapter.updateRooms(
                                rooms,
                                hotelSelectRoomFragment
                                    .viewModel.primaryDiscount.value,
                                formatStayDuration(
                                    hotelSelectRoomFragment
                                        .viewModel.hotelSingleSearchBody?.checkInDate,
                                    hotelSelectRoomFragment
                                        .viewModel.hotelSingleSearchBody?.checkOutDate
                                ),
                                hotelSelectRoomFragment.viewModel.roomCount,
                                hotelSelectRoomFragment
                                    .viewModel.hotelDetailResponse?.availability?.currency
                                    ?: PrefManager.currency,
                                hotelSelectRoomFragment.viewModel.priceMarkup ?: 1.265F,
                                hotelSelectRoomFragment.viewModel.hotelSearchBody?.occupancies?.size
                                    ?: 1
                            )

                        for (selectedRoomAndRatesList in rooms) {
                            selectedRoomAndRatesList.roomsItem?.rateOptions?.let { rateOptions ->
                                for (rateOption in rateOptions) pJsonArray++
                            }
                        }

                        // With no rate options anywhere the empty-state layout is shown; if rooms
                        // are already selected the badge also reads the selected string. That size
                        // check uses !!, so it requires selectedRoomsLiveData to hold a list.
                        if (pJsonArray <= 0) {
                            if (hotelSelectRoomFragment
                                    .viewModel
                                    .selectedRoomsLiveData
                                    .value?.size!! > 0
                            ) {
                                hotelSelectRoomFragment
                                    .binding!!
                                    .badgeView.let { it as TextView }
                                    .setText(
                                        hotelSelectRoomFragment.getString(
                                            R.string.selected
                                        )
                                    )
                            }

                            hotelSelectRoomFragment
                                .binding!!
                                .contentLayout
                                .visibility = View.VISIBLE
                        } else hotelSelectRoomFragment
                            .binding!!
                            .contentLayout
                            .visibility = View.GONE
                    }
                } ?: run {
                    // Unconsumed error payloads are shown as a toast and must be strings for the
                    // cast to succeed; the loader is hidden either way.
                    state.error?.let { errJsonArray ->
                        hotelSelectRoomFragment.binding!!.bottomView.let { it as ContentLoadingProgressBar }.hide()
                        if (!errJsonArray.isConsumed) {
                            val error = state.error?.value as String
                            hotelSelectRoomFragment
                                .showErrorToast(
                                    hotelSelectRoomFragment.requireContext(),
                                    error
                                )
                        }
                    } ?: run {
                        // With neither data nor error, the loader tracks progress alone.
                        if (state.isInProgress) {
                            hotelSelectRoomFragment
                                .binding!!
                                .bottomView.let { it as ContentLoadingProgressBar }
                                .show()
                        } else {
                            hotelSelectRoomFragment
                                .binding!!
                                .bottomView.let { it as ContentLoadingProgressBar }
                                .hide()
                        }
                    }
                }
            }
        }
    }
}
