/*
 * Hosts the hotel search navigation graph and keeps its shared view model in step with the intent,
 * navigation arguments and the pickers. onCreate inflates the layout by hand and looks for a
 * "hotelSearchBody" extra. If that extra is present, it seeds dates, rooms and search params and
 * starts the graph at the results fragment. Otherwise it loads hot-deal campaigns. Cross-sell
 * arguments are checked afterwards and can replace the graph so that it starts at the search form.
 * The picker callbacks post each selection to view model LiveData and pass it to the view model's
 * save methods, and the save and restore callbacks copy those states to and from the view model's
 * saved-state fields.
 */
package com.cyrara.app.view.hotel.search

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerListener
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerListener
import app.ui.binding.HotelActivityBinding
import app.hotel.args.HotelActivityArgs
import app.hotel.args.HotelSearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.LocalDate
import app.hotel.picker.HotelSearchListener

class HotelActivity : BaseActivity(), HotelCityPickerListener, DatePickerListener,
    HotelSearchListener {


    private val viewModel by viewModel<HotelSearchViewModel>()
    private val searchArgs by navArgs<HotelActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel<HotelSearchViewModel>()

        // The layout is bound by hand; a missing nav host container is a hard failure
        val root = layoutInflater.inflate(R.layout.activity_hotel, null, false)
        val navHostFragment = ViewBindings.findChildViewById(root, R.id.navHostFragment) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.navHostFragment)
            )
        // The inflated root is cast to CoordinatorLayout, so the root of activity_hotel must be
        // that type or the cast throws before setContentView runs.
        val binding = HotelActivityBinding(root as CoordinatorLayout, navHostFragment)
        setContentView(binding.root)

        val bundle = intent.extras
        // A missing extras bundle gives null here, which fails the type check below and sends
        // control to the hot-deals branch.
        val data = bundle?.get("hotelSearchBody")

        if (data is HotelSearchBody) {
            // Both date strings must be ISO local dates or LocalDate.parse throws. postValue is
            // delivered later on the main thread, so reading datePickerState.value straight
            // afterwards can still return the old value.
            viewModel.datePickerState.postValue(
                DatePickerParams(
                    Dates(
                        LocalDate.parse(data.checkInDate),
                        LocalDate.parse(data.checkOutDate)
                    )
                )
            )
            // At runtime occupancies must actually be an ArrayList, or this cast throws a
            // ClassCastException.
            viewModel.roomPickerState.postValue(HotelRoomPickerParams(data.occupancies as ArrayList<RoomParams>))
            viewModel.updateSearchParams(data)
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.apply {
                // The start destination is set on the inflated graph before it is assigned.
                // Assigning the graph is what opens that destination, so a repeat search lands
                // directly on the results list.
                navInflater.inflate(R.navigation.hotel_nav_graph)
                    .apply { setStartDestination(R.id.hotelSearchResultFragment) }
                    .also { graph = it }
            }

            // The value is nullable because the chained safe calls yield null when intent or
            // extras is missing, and the comparison with true treats that null as false.
            val bool =
                intent?.extras?.getBoolean("isPastDateDynamicLink", false)
            if (bool == true) {

                // android.R.id.content is the frame that holds the activity's layout, so the
                // snackbar is anchored inside the visible content.
                val view = window.decorView
                    .findViewById<View>(android.R.id.content)
                appUtils.showDateUpdatedSnackbar(view)
            }
        } else {
            // Clearing the list before adding keeps campaigns from piling up when onCreate runs
            // again on the same view model.
            searchArgs.hotDeals?.let {
                viewModel.discountCampaigns.clear()
                viewModel.discountCampaigns.addAll(it.list)
            }
        }

        // This check runs after the if/else above, not as part of it. If a search body and
        // cross-sell arguments are both present, the graph is replaced a second time and the
        // search form wins over the results screen.
        if (searchArgs.isFromCrossSell) {
            searchArgs.crossSellHotelBody?.let { body ->

                viewModel.updateSearchParams(body)
                // Each field of the Hit falls back to null when locationObject is null, so the
                // destination is still posted, but it is empty.
                viewModel.destinationState.value = Hit(
                    area = body.locationObject?.area,
                    city = body.locationObject?.city,
                    country = body.locationObject?.country,
                    id = body.locationObject?.id,
                    searchText = body.locationObject?.searchText,
                    searchType = body.locationObject?.searchType
                )

                // Dates are applied only when both check-in and check-out are present. A body with
                // just one of them leaves the current date state unchanged.
                body.checkOutDate?.let { checkOutDate ->
                    body.checkInDate?.let { checkInDate ->
                        viewModel.setDates(checkInDate, checkOutDate)
                    }
                }
                // A null or empty occupancy list leaves the existing room params in place instead
                // of clearing them.
                body.occupancies?.let { occupancies ->
                    if (occupancies.isNotEmpty()) {
                        viewModel.setRoomParams(occupancies)
                    }
                }
                (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.apply {
                    navInflater.inflate(R.navigation.hotel_nav_graph)
                        .apply { setStartDestination(R.id.HotelSearchFragment) }
                        .also { graph = it }
                }

            }
        }
    }

    /**
     * This always returns true, whatever the navigateUp extension manages to do with the
     * controller.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        navController.navigateUp(this)
        return true
    }

    /**
     * Each LiveData is refilled only when its key is present in savedStateHandle, so a state that
     * was never saved keeps whatever the view model already holds.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (viewModel.savedStateHandle.contains("destinationState")) {
            viewModel.destinationState.postValue(viewModel.savedDestination.value)
        }
        if (viewModel.savedStateHandle.contains("datePickerParamsHAState")) {
            viewModel.datePickerState.postValue(viewModel.savedDatePickerParams.value)
        }
        if (viewModel.savedStateHandle.contains("hotelRoomPickerParamsHAState")) {
            viewModel.roomPickerState.postValue(viewModel.savedRoomPickerParams.value)
        }
        if (viewModel.savedStateHandle.contains("searchParamsState")) {
            viewModel.searchParamsState.postValue(viewModel.savedSearchParams.value)
        }
        if (viewModel.savedStateHandle.contains("filterParamsState")) {
            viewModel.filterParamsState.postValue(viewModel.savedFilterParams.value)
        }
        // The saved current fragment is only logged. No navigation depends on it.
        if (viewModel.savedStateHandle.contains("currentFragment")) {
            if (viewModel.savedCurrentFragment.value == "HotelSearchFragment") {
                Log.d("bbk", "HotelSearchFragment")
            } else {
                Log.d("bbk", "ElseFragment")
            }
        }


    }

    /**
     * Only non-null states are passed to the save methods. A null LiveData value produces no save
     * call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.destinationState.value?.let(viewModel::saveDestination)
        viewModel.datePickerState.value?.let(viewModel::saveDatePickerParams)
        viewModel.roomPickerState.value?.let(viewModel::saveRoomPickerParams)
        viewModel.searchParamsState.value?.let(viewModel::saveSearchParamsState)
        viewModel.filterParamsState.value?.let(viewModel::saveFilterParamsState)
    }

    /**
     * Each picker callback updates two things. It posts the selection for observers, and it passes
     * the selection to the same save method that onSaveInstanceState uses, so a later restore can
     * find it.
     */
    override fun onDatesSelected(params: DatePickerParams) {
        viewModel.datePickerState.postValue(params)
        viewModel.saveDatePickerParams(params)
    }

    override fun onRoomsSelected(params: HotelRoomPickerParams) {
        viewModel.roomPickerState.postValue(params)
        viewModel.saveRoomPickerParams(params)
    }

    override fun onCitySelected(hit: Hit) {

        viewModel.destinationState.postValue(hit)
        viewModel.saveDestination(hit)
    }
}
