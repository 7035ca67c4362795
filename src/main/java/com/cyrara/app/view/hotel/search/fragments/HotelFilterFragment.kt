/*
 * Runs the hotel filter dialog: seven RecyclerView sections, a sort text field, and min/max price
 * fields, all backed by a shared HotelSearchViewModel. When the viewModel's filterResponse
 * changes, bindFilterResult refills each adapter from the response, together with copies of the
 * selections currently held in the viewModel. Each toggle callback first copies that adapter's
 * selection into the viewModel, then calls the matching toggle method, then rebuilds the lists
 * from the current response. Applying validates the price range, copies every adapter selection
 * and the field values into the viewModel, and then resets the viewModel's results and pagination.
 * Tearing down the view always calls restoreFilters, whether the dialog was applied or closed.
 */
package com.cyrara.app.view.hotel.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.MainScreenBinding4
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.AccommodationType
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult
import com.cyrara.app.data.models.responses.hotel.HotelPopularFilterItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.hotel.search.adapters.AccommodationSelectListener
import com.cyrara.app.view.hotel.search.adapters.AccommodationTypeAdapter
import com.cyrara.app.view.hotel.search.adapters.AmenityTagAdapter
import com.cyrara.app.view.hotel.search.adapters.FacilityTagAdapter
import com.cyrara.app.view.hotel.search.adapters.FacilityToggleListener
import com.cyrara.app.view.hotel.search.adapters.FareTypeAdapter
import com.cyrara.app.view.hotel.search.adapters.FilterToggleListener
import com.cyrara.app.view.hotel.search.adapters.NeighbourhoodAdapter
import com.cyrara.app.view.hotel.search.adapters.PopularFilterAdapter
import com.cyrara.app.view.hotel.search.adapters.PopularFilterToggleListener
import com.cyrara.app.view.hotel.search.adapters.RadiusChangeListener
import com.cyrara.app.view.hotel.search.adapters.RatingAdapter
import com.cyrara.app.view.hotel.search.adapters.RatingFilterAdapter
import com.cyrara.app.view.hotel.search.adapters.SliderChangeListener
import com.cyrara.app.view.hotel.search.adapters.TagToggleListener
import com.segment.analytics.Properties
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.hotel.args.HotelSearchViewModel

class HotelFilterFragment : BaseDialogFragment(), View.OnClickListener, ResetListener,
    PopularFilterToggleListener, SliderChangeListener, AccommodationSelectListener,
    FilterToggleListener, RadiusChangeListener, FacilityToggleListener, TagToggleListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! in this class depends on
     * being called inside that window.
     */
    private var binding: MainScreenBinding4? = null

    /**
     * sharedStateViewModel gives this dialog the same HotelSearchViewModel instance as the screen
     * that opened it, so selections written here are seen there.
     */
    private val viewModel by sharedStateViewModel<HotelSearchViewModel>()
    private val accommodationAdapter: AccommodationTypeAdapter = AccommodationTypeAdapter(this)
    private val amenityAdapter = AmenityTagAdapter(this)

    init {
        // The instance is not kept
        FareTypeAdapter(this)
    }

    private val facilityAdapter = FacilityTagAdapter(this)
    private val popularAdapter = PopularFilterAdapter(this)
    private val stringFilterAdapter = NeighbourhoodAdapter(this)
    private val starRatingAdapter = RatingAdapter(this)
    private val distanceAdapter = RatingFilterAdapter(this)


    companion object {
        const val DEFAULT_VALUE = 0
        // Declared as an extension inside the companion, so it can reach the fragment's private
        // members. A null result is ignored. The price fields are only written when the viewModel
        // holds a value, so any text already typed stays otherwise.
        fun HotelFilterFragment.bindFilterResult(result: HotelFilterResponseResult?) {
            result?.let {
                updatePopularFilters(it)

                updateFilterLists(it)

                binding!!.let { binding ->
                    binding.inputField.setText(viewModel.sortDirection ?: "")

                    if (viewModel.minPrice != null) {
                        binding.inputFolder.setText(viewModel.minPrice!!.toString())
                    }

                    if (viewModel.maxPrice != null) {
                        binding.inputPath.setText(viewModel.maxPrice!!.toString())
                    }
                }
            }
        }

        @JvmStatic
        fun HotelFilterFragment.validatePrices() {
            validatePriceRange()
        }
    }


    private fun HotelFilterFragment.updatePopularFilters(result: HotelFilterResponseResult) {
        // A null or empty popular list leaves the popular adapter showing whatever it held before.
        if (!result.popularFilterList.isNullOrEmpty()) {
            popularAdapter.updateFilters(
                result.popularFilterList,
                viewModel.selectedPopularFilters.toMutableList()
            )
        }
    }

    private fun HotelFilterFragment.updateFilterLists(result: HotelFilterResponseResult) {
        // Each adapter gets a new mutable copy of the viewModel's selection (toMutableList), so
        // changes made inside an adapter don't alter the viewModel's list until they are copied
        // back.
        result.accommodationTypeList?.let {
            accommodationAdapter.updateList(
                it,
                viewModel.selectedAccommodationTypes.toMutableList()
            )
        }

        result.amenityTagList?.let {
            amenityAdapter.updateList(
                it,
                viewModel.selectedAmenityTags.toMutableList()
            )
        }

        result.facilityTagList?.let {
            facilityAdapter.updateFacilityTags(
                it,
                viewModel.selectedFacilityTags.toMutableList()
            )
        }

        result.neighbourhoodAreaList?.let {
            stringFilterAdapter.updateNeighbourhoods(
                it,
                viewModel.selectedNeighbourhoods.toMutableList()
            )
        }

        // Only the presence of starRatingList is checked. Its contents are not used, and the
        // adapter always gets the fixed ratings 1 to 5.
        if (result.starRatingList != null) {
            val ratings: List<Float> = listOf(1f, 2f, 3f, 4f, 5f)
            starRatingAdapter.updateRatings(
                ratings,
                viewModel.selectedStarRatings.toMutableList()
            )
        }

        result.guestRatingList?.let {
            distanceAdapter.updateRatings(it,
                viewModel.selectedGuestRatings.toMutableList())
        }

    }

    private fun applyFilters() {
        // Clearing the hotels comes first, so no results from the old filters remain once the new
        // selections are stored. Every selection is written before reapplyPopularFilters and
        // resetPagination run, so those calls see the complete new set.
        viewModel.clearHotels()

        this@HotelFilterFragment.binding!!.let { fragmentUiBinding ->
            viewModel.minPrice = minPrice
            viewModel.maxPrice = maxPrice
            // A blank or whitespace-only sort field is stored as an empty string, not as its raw
            // text.
            viewModel.sortDirection =
                if (fragmentUiBinding.inputField.text.isNullOrBlank()) {
                    ""
                } else {
                    fragmentUiBinding.inputField.text.toString()
                }

            viewModel.selectedAccommodationTypes =
                accommodationAdapter.selectedAccommodationItems
            viewModel.selectedAmenityTags = amenityAdapter.selectedAmenityIds
            viewModel.selectedFacilityTags = facilityAdapter.getSelectedFacilityTagList()
            viewModel.selectedPopularFilters = popularAdapter.getSelectedPopularFilterList()
            viewModel.selectedNeighbourhoods =
                stringFilterAdapter.selectedNeighbourhoodList
            viewModel.selectedStarRatings = starRatingAdapter.selectedRatingList
            viewModel.selectedGuestRatings = distanceAdapter.getSelectedRatingList()


            viewModel.reapplyPopularFilters()
            viewModel.resetPagination()
        }
    }

    private fun HotelFilterFragment.showResetButton() {


        // Only shows the reset text when it is hidden, so repeated clicks don't redo the show.
        if (binding!!.returnText.visibility != View.VISIBLE) {

            ViewUtils.show(binding!!.returnText)
        }


    }

    /**
     * Parsed on every read. Empty or non-numeric text such as "12a" gives null, which the
     * validation treats as no price bound.
     */
    private val minPrice: Int?
        get() = binding!!.inputFolder.text.toString().toIntOrNull()
    private val maxPrice: Int?
        get() = binding!!.inputPath.text.toString().toIntOrNull()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated into container without attaching; the root is returned for the dialog to host.
        binding = MainScreenBinding4.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentUiBinding = this@HotelFilterFragment.binding!!

        fragmentUiBinding.menuCloseBtn.setOnClickListener(this)
        fragmentUiBinding.returnText.setOnClickListener(this)
        fragmentUiBinding.fab.setOnClickListener(this)
        fragmentUiBinding.menuPencilBtn.setOnClickListener(this)
        fragmentUiBinding.menuSearchBtn.setOnClickListener(this)
        fragmentUiBinding.fullScreenLoading.setOnClickListener(this)
        fragmentUiBinding.controlsLayout.setOnClickListener(this)
        fragmentUiBinding.firstRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = accommodationAdapter
        }
        fragmentUiBinding.secondRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = amenityAdapter
        }
        fragmentUiBinding.thirdRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = facilityAdapter
        }
        fragmentUiBinding.fifthRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = popularAdapter
        }
        fragmentUiBinding.fourthRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = stringFilterAdapter
        }
        fragmentUiBinding.sixthRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = starRatingAdapter
        }
        fragmentUiBinding.seventhRecycler.apply {
            isNestedScrollingEnabled = true
            adapter = distanceAdapter
        }

        fragmentUiBinding.inputField.setOnEditorActionListener(
            SearchEditorActionListener(
                fragmentUiBinding
            )
        )
        // Any new filter response refills every section. This includes the callbacks below, which
        // rebuild from the current value without waiting for a new one.
        viewModel.filterResponse.observe(viewLifecycleOwner) { result ->
            bindFilterResult(result)
        }

        fragmentUiBinding.inputPath.addTextChangedListener(HotelFilterTextWatcher(
            this@HotelFilterFragment
        ))
        fragmentUiBinding.inputFolder.addTextChangedListener(
            HotelFilterSearchWatcher(this)
        )
    }

    override fun onSearchCleared() {
        showResetButton()
    }

    /**
     * Example: min 200 and max 150 show the filter_error_first_2nd message and return false. Min
     * 150 and max 150 show filter_error_first_1st and return false. If either field is empty or
     * non-numeric, the check is skipped and any error is cleared.
     */
    private fun HotelFilterFragment.validatePriceRange(): Boolean {
        binding!!.let {
            if (minPrice != null && maxPrice != null) {
                if (minPrice!! > maxPrice!!) {
                    it.folderNameHint.text = getString(R.string.filter_error_first_2nd)
                    ViewUtils.show(it.folderNameHint)

                    it.inputPath.error = getString(R.string.filter_error_first_2nd)
                    return false
                } else if (minPrice == maxPrice) {
                    it.folderNameHint.text = getString(R.string.filter_error_first_1st)
                    ViewUtils.show(it.folderNameHint)

                    it.inputPath.error = getString(R.string.filter_error_first_1st)
                    return false
                } else {
                    it.inputPath.error = null
                    ViewUtils.hide(it.folderNameHint)
                }
            } else {
                it.inputPath.error = null
                ViewUtils.hide(it.folderNameHint)
            }

            return true
        }
    }


    override fun onClick(v: View?) {
        val fragmentUiBinding = this@HotelFilterFragment.binding!!


        v?.let {
            // Runs for every click, including the close button, before the click is routed by id.
            showResetButton()

            when (it.id) {
                fragmentUiBinding.menuCloseBtn.id -> {
                    ViewUtils.navigateBack(
                        findNavController(),
                        requireActivity()
                    )

                    dismiss()
                }

                fragmentUiBinding.returnText.id -> {
                    viewModel.run {
                        sortDirection = ""
                        selectedAccommodationTypes = arrayListOf()
                        selectedAmenityTags = arrayListOf()
                        selectedFacilityTags = arrayListOf()
                        selectedNeighbourhoods = arrayListOf()
                        selectedGuestRatings = arrayListOf()
                        selectedPopularFilters = arrayListOf()
                        selectedStarRatings = arrayListOf()
                        // After each selection is reset to an empty list, the sort order goes back
                        // to "POPULARITY". The price fields are then cleared, so the minPrice and
                        // maxPrice read later in applyFilters are null.
                        sortOrder = "POPULARITY"

                        clearFilters()

                        //resetting the UI element
                        fragmentUiBinding.inputFolder.setText(null as String?)
                        fragmentUiBinding.inputPath.setText(null as String?)

                        // Clearing filterResponse stops the observer from refilling the sections
                        // with the old response.
                        ViewUtils.clearValue(filterResponse)

                        //tracking the analytics
                        AnalyticsTracker.trackFilterReset(
                            properties = Properties().putValue("productCategory", "Hotel")
                                .putValue(
                                    "searchId", pageState.value ?: ""
                                )
                        )

                        // Re-apply with empty filters
                        applyFilters()
                        dismiss()
                    }
                }

                fragmentUiBinding.fab.id -> {
                    // If the price range is invalid, the dialog stays open with the error shown
                    // and nothing is applied or tracked.
                    if (validatePriceRange()) {
                        app.util2.AnalyticsTracker.logHotelFilter()

                        //tracking the analytics
                        AnalyticsTracker.trackFilterApplied(
                            properties = Properties().putValue("productCategory", "Hotel")
                                .putValue("searchId", viewModel.pageState.value ?: "")
                        )


                        // The backup is taken before applyFilters writes the new selections.
                        viewModel.backupFilters()
                        applyFilters()
                        dismiss()
                    }
                }

                fragmentUiBinding.fullScreenLoading.id -> ViewUtils.hideKeyboard(this@HotelFilterFragment)
                fragmentUiBinding.controlsLayout.id -> ViewUtils.hideKeyboard(this@HotelFilterFragment)
                fragmentUiBinding.menuPencilBtn.id -> fragmentUiBinding.inputField.setText("")
                // Routes the search button through the apply path above, so it gets the same price
                // validation.
                fragmentUiBinding.menuSearchBtn.id -> fragmentUiBinding.fab.performClick()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared first so that nothing touches the view after teardown. restoreFilters then runs
        // on every close path, applied or not.
        binding = null
        viewModel.restoreFilters()
        super.onDestroyView()
    }

    override fun onAccommodationSelected(checked: Boolean, type: AccommodationType) {

        // The adapter's selection is copied in before toggling, so the toggle acts on the list the
        // user sees. The lists are then rebuilt so the other sections reflect the change.
        viewModel.selectedAccommodationTypes = accommodationAdapter.selectedAccommodationItems

        viewModel.toggleAccommodationType(checked, type)

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }

    override fun onFilterToggled(position: Int, checked: Boolean) {
        viewModel.selectedAmenityTags = amenityAdapter.selectedAmenityIds

        viewModel.toggleAmenity(position, checked)

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }

    override fun onRadiusChanged(radius: Float, checked: Boolean) {
        viewModel.selectedStarRatings = starRatingAdapter.selectedRatingList

        viewModel.toggleStarRating(radius, checked)

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }

    override fun onFacilityToggled(
        checked: Boolean,
        item: FacilityTagsItem,
    ) {
        viewModel.selectedFacilityTags = facilityAdapter.getSelectedFacilityTagList()

        viewModel.toggleFacility(checked, item)

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }

    override fun onTagToggled(tag: String, checked: Boolean) {
        viewModel.selectedNeighbourhoods = stringFilterAdapter.selectedNeighbourhoodList

        viewModel.toggleNeighbourhood(
            tag,
            checked
        )

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }


    override fun onPopularFilterToggled(item: HotelPopularFilterItem, checked: Boolean) {

        // Unlike the other callbacks, only the non-popular lists are rebuilt here, so the popular
        // adapter keeps its own current state.
        viewModel.selectedPopularFilters = popularAdapter.getSelectedPopularFilterList()

        viewModel.applyPopularFilter(item, checked)

        viewModel.filterResponse.value?.let {
            updateFilterLists(it)
        }
    }

    override fun onSliderChanged(sliderValue: Float, checked: Boolean) {
        viewModel.selectedGuestRatings = distanceAdapter.getSelectedRatingList()

        viewModel.toggleGuestRating(sliderValue, checked)

        viewModel.filterResponse.value?.let {
            updatePopularFilters(it)
            updateFilterLists(it)
        }
    }


}
