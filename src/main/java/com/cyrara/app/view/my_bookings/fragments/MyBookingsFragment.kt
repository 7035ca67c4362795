/*
 * Drives a bookings screen with two status tabs, SUCCESS and PENDING, on a MyBookingsViewModel
 * shared through Koin. A tab click clears bookingListLive, scrolls to the top and posts a new
 * statusFilter. The statusFilter observer then restyles the tabs, resets currentOffset and calls
 * updateQueryParams. Observers registered in onViewCreated feed results back through the
 * companion's static helpers, chiefly updateBookingResults, which choose between the list, the
 * empty-state card and the filter badge. Adapter callbacks open detail, payment or search screens
 * according to the booking type. The binding lives only between onCreateView and onDestroyView,
 * and onDestroyView also resets the view model's filters and paging state.
 */
package com.cyrara.app.view.my_bookings.fragments

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.SummaryPanelBinding
import android.widget.TextView
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.mybookings.MyBookingsViewModel
import app.ui.binding.DetailScreenBinding
import helpers.LiveDataHelper
import app.util.AppHelpers
import app.viewmodels.OfferViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.adapters.BookingActionListener
import com.cyrara.app.view.my_bookings.adapters.BookingResultAdapter
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.payment_hotel.PaymentActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.ArrayList

/**
 * Serves as the click listener for its own header, tab and button views and as the
 * BookingActionListener passed to BookingResultAdapter.
 */
class MyBookingsFragment : BaseFragment(), View.OnClickListener, BookingActionListener {
    // using by lazy so the ViewModel is only created when we access it the first time
    internal val viewModel: MyBookingsViewModel by sharedViewModel()
    /**
     * Used only to look up offers tagged "flight" or "hotel" when a cancelled booking leads to a
     * new search.
     */
    private val hotelFlightViewModel: OfferViewModel by sharedViewModel()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bookingResultAdapter: BookingResultAdapter
    private var _binding: DetailScreenBinding? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView, so reading binding outside
     * that window throws NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Gives rowOne/titleText the active look (left tab background, active colour, selected font)
     * and rowTwo/switchControl the inactive look; onStatusChanged applies the mirror image of this
     * for PENDING.
     */
    private fun selectSuccessTab() {
        ViewUtils.setBackgroundResource(binding.rowOne!!, R.drawable.bg_tab_left)
        binding.titleText!!.apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.text_active
                )
            )
            typeface = ResourcesCompat.getFont(requireContext(), R.font.font_tab_selected)
        }

        ViewUtils.setBackgroundResource(binding.rowTwo!!, R.drawable.bg_tab_right)
        (binding.switchControl as TextView).apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.text_inactive
                )
            )
            typeface = ResourcesCompat.getFont(requireContext(), R.font.font_tab_unselected)
        }
    }

    // Placeholder views for the loading state
    private val placeholderViews: List<View>
        get() = listOf(
            (binding.placeholderOne as SummaryPanelBinding).root,
            (binding.placeholderTwo as SummaryPanelBinding).root,
            (binding.placeholderThree as SummaryPanelBinding).root,
            (binding.placeholderFour as SummaryPanelBinding).root,
            (binding.placeholderFive as SummaryPanelBinding).root
        )

    /**
     * The match on "SUCCESS" is case-sensitive, so any other value, including null or "success",
     * gets the pending-booking texts.
     */
    private fun updateNoResultText() {
        if (viewModel.statusFilter.value.equals("SUCCESS", false)) {
            binding.primaryText!!.text = getString(R.string.no_confirmed_bookings)
            binding.secondaryText!!.text = getString(R.string.confirmed_bookings_hint)
        } else {
            binding.primaryText!!.text = getString(R.string.no_pending_bookings)
            binding.secondaryText!!.text = getString(R.string.no_pending_bookings_hint)
        }
    }

    /**
     * The badge number is the count of selected product types plus selected years; for example, 2
     * types and 1 year show "3". At zero only the badge is hidden and headerText keeps its current
     * visibility.
     */
    private fun updateFilterCount() {
        val countInt: Int = viewModel.filteredProductTypes.size +
                viewModel.filteredYears.size
        if (countInt > 0) {
            ViewUtils.show(binding.headerText!!)
            binding.tertiaryText!!.text = countInt.toString()
            ViewUtils.show(binding.tertiaryText!!)
        } else {
            ViewUtils.hide(binding.tertiaryText!!)
        }
    }

    /**
     * With false, the five placeholder panels are shown and the list is hidden; with true, the
     * placeholders are hidden and the list is left alone. Either way the shimmer is shown and the
     * filter header and badge are hidden. showLoading passes true and showLoadingPlaceholders
     * passes false.
     */
    fun setLoading(loading: Boolean) {
        if (!loading) {
            ViewUtils.setVisibility(placeholderViews, View.VISIBLE)
            ViewUtils.hide((binding.listView as RecyclerView))
        } else {
            ViewUtils.setVisibility(placeholderViews, View.GONE)
        }
        ViewUtils.show((binding.shimmerLayout as ShimmerFrameLayout))
        ViewUtils.hide(binding.headerText!!)
        ViewUtils.hide(binding.tertiaryText!!)
    }

    /**
     * postValue delivers asynchronously, so the statusFilter observer runs on a later main-loop
     * pass, after the list has already been emptied. LiveData does not drop repeated values, so
     * posting PENDING again still triggers a fresh query.
     */
    override fun onBookingsRefreshed() {
        hideResultViews()
        if (analyticsTracker.isConnected()) {
            //clear the list
            viewModel.apply {
                bookingListLive.value = ArrayList()
                statusFilter.postValue("PENDING")
            }
        } else {
            showNoInternetMessage()
        }
    }

    /**
     * Hides the empty-state card, the filter header and the badge; it runs first on every tab
     * switch and refresh, before new data arrives.
     */
    internal fun hideResultViews() {
        ViewUtils.hide(binding.cardView!!)
        ViewUtils.hide(binding.headerText!!)
        ViewUtils.hide(binding.tertiaryText!!)
    }

    /**
     * The type is compared case-insensitively, and every type other than FLIGHT takes the hotel
     * branch. Flights send bookingDetailsOuter.bookingId and the status, while hotels send the
     * hotel bookingReference as bookingId and no status. These extras are null when
     * bookingDetailsOuter is null.
     */
    override fun onBookingSelected(item: BookingListResultItem) {
        if (analyticsTracker.isConnected()) {
            if (item.type.equals("FLIGHT", true)) {
                val intent = Intent(requireContext(), BookingDetailActivity::class.java)
                intent.apply {
                    putExtra("isHotel", false)
                    putExtra(
                        "bookingId",
                        item.bookingDetailsOuter?.bookingId
                    ) // Sending booking ID
                    putExtra("invoiceId", item.invoiceId) // Sending invoice ID
                    putExtra("invoiceUUID", item.id) // Sending uuid
                    putExtra(
                        "bookingStatus",
                        item.bookingDetailsOuter?.status
                    )
                }
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), BookingDetailActivity::class.java)

                intent.apply {
                    putExtra("isHotel", true)
                    putExtra(
                        "bookingId",
                        item.bookingDetailsOuter?.hotelBookingDetails?.bookingReference
                    ) // Sending booking ID
                    putExtra("invoiceId", item.invoiceId) // Sending invoice ID
                    putExtra("invoiceUUID", item.id) // Sending uuid
                }

                startActivity(intent)
            }
        } else
            showNoInternetMessage()
    }

    /**
     * The type must match "FLIGHT" or "HOTEL" exactly, case included; any other value, such as
     * "flight", does nothing. Both branches navigate with the offers for the matching tag wrapped
     * in DiscountCampaignList.
     */
    override fun onBookingCancelled(item: BookingListResultItem) {
        when {
            item.type == "FLIGHT" -> {
                NavHostFragment.findNavController(this).navigate(
                    NavActions2.flightActivityAction(
                        DiscountCampaignList(hotelFlightViewModel.getOffersByTag("flight"))
                    )
                )
            }
            item.type == "HOTEL" -> {
                NavHostFragment.findNavController(this).navigate(
                    NavActions2.hotelActivityAction(
                        DiscountCampaignList(hotelFlightViewModel.getOffersByTag("hotel")),
                        false,
                        null
                    )

                )
            }

        }

    }

    /**
     * FLIGHT and HOTEL are matched case-insensitively, and any other type does nothing. Flights
     * rebuild the booking data and open FlightActivity. Hotels open PaymentActivity with only the
     * invoice id.
     */
    override fun onBookingModified(item: BookingListResultItem) {
        when {
            item.type.equals("FLIGHT", true) -> {

                // A flight booking without bookingDetailsOuter starts nothing.
                item.bookingDetailsOuter?.let { outer ->
                    // apply the discount from the booking invoice
                    outer.flightDetails?.discount = viewModel.bookingInvoice.value?.discount

                    // Each segment is serialised with Gson and parsed back. clearBaggageAllowance
                    // runs only when that result is a JSON object, which is what Gson produces for
                    // an ordinary object. The segments are changed in place before they are
                    // converted below.
                    outer.flightDetails?.flights?.forEach { flight ->
                        flight.options?.forEach { option ->
                            option.segments?.forEach { segment ->
                                val segmentJsonObject = JsonParser.parseString(
                                    Gson().toJson(segment)
                                )
                                if (segmentJsonObject.isJsonObject) {
                                    segment.clearBaggageAllowance()
                                }

                            }

                        }

                    }

                    // The discount and baggage changes made above are already part of
                    // flightDetails when toFlightResultsItem and toFlightBookingResult run here.
                    val printIntent = Intent(requireActivity(), FlightActivity::class.java).apply {
                        putExtra(
                            "flight_result_item_from_my_booking",
                            outer.flightDetails?.toFlightResultsItem()
                        )
                        putExtra(
                            "flight_booking_result_from_my_booking",
                            outer.toFlightBookingResult()
                        )
                        putExtra(
                            "flight_booking_create_time_from_my_booking",
                            outer.createdAt
                        )
                        putExtra(
                            "open_flight_payment_for_pending_booking",
                            true
                        )
                        putExtra("invoice_id_from_my_booking", outer.invoiceId)
                    }

                    // The activity is started from the host activity rather than through the
                    // fragment.
                    this.requireActivity().startActivity(printIntent)
                }
            }

            item.type.equals("HOTEL", true) -> {

                // A hotel booking with no invoice id starts nothing.
                item.bookingDetailsOuter?.invoiceId?.let {
                    val paymentIntent =
                        Intent(this.requireActivity(), PaymentActivity::class.java).apply {
                            putExtra("open_hotel_payment_for_pending_booking", true)
                            putExtra("invoice_id_from_my_booking", it)
                        }
                    this.requireActivity().startActivity(paymentIntent)
                }

            }
        }

    }

    /**
     * Must run before any binding access, because onViewCreated and every helper read _binding
     * through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout using view binding
        _binding = DetailScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The view model is shared beyond this view, so its filters, offset and pending count are
     * reset here. Without this, reopening the screen would reuse the old filters and resume paging
     * from a stale offset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // clear the binding
        _binding = null
        LiveDataHelper.clearList(viewModel.bookingListLive)
        viewModel.apply {
            filteredProductTypes = ArrayList()
            filteredYears = ArrayList()
            savedProductTypes = ArrayList()
            savedYears = ArrayList()
            currentOffset = 0
            pendingCount = 0
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).showBottomNav()
        // Restores the filter header and badge when results are already loaded, for example after
        // returning from the filter screen.
        if (!viewModel.bookingListResult.value.isNullOrEmpty()) {
            binding.headerText!!.visibility = View.VISIBLE
            updateFilterCount()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setStatusBarColor(requireActivity(), R.color.my_bookings_status_bar)

        // All six views route to onClick, which dispatches on the view id.
        binding.menuButton!!.setOnClickListener(this)
        binding.rowOne!!.setOnClickListener(this)
        binding.rowTwo!!.setOnClickListener(this)
        binding.headerText!!.setOnClickListener(this)
        binding.secondaryButton!!.setOnClickListener(this)
        binding.primaryButton!!.setOnClickListener(this)

        // The header and badge start hidden until a non-empty result calls updateBookingResults.
        binding.headerText!!.visibility = View.GONE
        binding.tertiaryText!!.visibility = View.GONE
        //load the adapter
        bookingResultAdapter = BookingResultAdapter(this)
        (binding.listView as RecyclerView).apply {
            isNestedScrollingEnabled = true
            // Uses the layout manager that logs inconsistent-index layout errors instead of
            // crashing.
            layoutManager = CustomLinearLayoutManager(this@MyBookingsFragment)
            adapter = bookingResultAdapter
        }
        //load the data
        if (analyticsTracker.isConnected()) {
            // performClick runs the rowOne branch of onClick, which clears the list, zeroes
            // pendingCount and posts SUCCESS. When connected, the screen therefore always opens on
            // the SUCCESS tab. Offline, no query is posted and only the message is shown.
            if (viewModel.statusFilter.value.equals("SUCCESS", false))
                viewModel.pendingCount = 0
            binding.rowOne!!.performClick()
        } else
            showNoInternetMessage()
        (binding.listView as RecyclerView).addOnScrollListener(BookingScrollListener(this))

        viewModel.loadProductTypes()

        // Observer registration waits until the fragment is started. Tying the observers to
        // viewLifecycleOwner removes them when the view is destroyed. Two observers share
        // bookingListLiveData and receive updates in the order they were registered.
        lifecycleScope.launchWhenStarted {
            viewModel.bookingListLiveData.observe(
                viewLifecycleOwner, BookingStateObserver(this@MyBookingsFragment)
            )
            viewModel.bookingListLiveData.observe(
                viewLifecycleOwner, BookingResultObserver(this@MyBookingsFragment, this)
            )
            viewModel.bookingListResult.observe(
                viewLifecycleOwner, BookingListObserver(this@MyBookingsFragment, this)
            )
        }

        //onStatusChanged
        viewModel.statusFilter.observe(viewLifecycleOwner) { onStatusChanged(this, it) }

    }

    /**
     * Static helpers take the fragment as a parameter so that separate observer and listener
     * classes can drive its UI, including the private updateNoResultText and updateFilterCount.
     */
    companion object {

        /**
         * Only hides the shimmer layout; stopShimmer is the call that stops its animation.
         */
        @JvmStatic
        fun hideShimmer(fragment: MyBookingsFragment) {
            (fragment.binding.shimmerLayout as ShimmerFrameLayout).apply {
                visibility = View.GONE
            }
        }
        
        /**
         * For a non-empty page, it shows the header, refreshes the badge, appends the page and
         * then chooses the list or the empty card. For an empty page, it picks the empty texts by
         * filter count and keeps the list visible if earlier pages exist. For example, an empty
         * page with 10 items already in bookingListLive keeps the list visible with the header. An
         * empty page with nothing loaded and no filters shows the card and primaryButton.
         */
        @JvmStatic
        fun updateBookingResults(
            fragment: MyBookingsFragment,
            bookingListResultArray: ArrayList<BookingListResultItem>,
        ) {
            if (bookingListResultArray.isNotEmpty()) {
                // Handle the case where results are not empty
                fragment.binding.headerText!!.visibility = View.VISIBLE
                fragment.updateFilterCount()
                fragment.viewModel.appendBookings(bookingListResultArray)

                // bookingItems is read after appendBookings, so it reflects the merged list; a
                // null value is treated like a non-empty list and the list is shown.
                val bookingItems = fragment.viewModel.bookingItems
                if (bookingItems != null) {
                    if (bookingItems.isEmpty()) {
                        (fragment.binding.listView as RecyclerView).visibility =
                            View.GONE
                        fragment.binding.cardView!!.visibility =
                            View.VISIBLE


                        val countInt: Int = fragment.viewModel.filteredProductTypes.size +
                                fragment.viewModel.filteredYears.size

                        // With filters active, the header and badge stay visible and primaryButton
                        // is hidden. With no filters, both the header and the badge are hidden.
                        if (countInt > 0) {
                            fragment.binding.headerText!!.visibility = View.VISIBLE
                            fragment.binding.primaryButton!!.visibility = View.GONE
                            fragment.binding.tertiaryText!!.text = countInt.toString()
                            fragment.binding.tertiaryText!!.visibility = View.VISIBLE
                        } else {
                            fragment.binding.headerText!!.visibility = View.GONE
                            fragment.binding.tertiaryText!!.visibility = View.GONE
                        }
                    } else {
                        fragment.binding.cardView!!.visibility = View.GONE
                        (fragment.binding.listView as RecyclerView).visibility = View.VISIBLE
                    }
                } else {
                    fragment.binding.cardView!!.visibility = View.GONE
                    (fragment.binding.listView as RecyclerView).visibility = View.VISIBLE
                }

            } else {
                // Handle the case where results are empty

                val countInt: Int = fragment.viewModel.filteredProductTypes.size +
                        fragment.viewModel.filteredYears.size
                // With filters active, the texts say that no booking matches the filter. Otherwise
                // the header is hidden and the texts depend on the tab.
                if (countInt > 0) {

                    fragment.updateFilterCount()
                    fragment.binding.primaryText!!.text = fragment.getString(R.string.no_filtered_bookings)
                    fragment.binding.secondaryText!!.text = fragment.getString(R.string.try_another_filter)
                } else {


                    fragment.binding.headerText!!.visibility = View.GONE
                    fragment.binding.tertiaryText!!.visibility = View.GONE
                    fragment.updateNoResultText()
                }

                // Check if liveData has any data
                if ((fragment.viewModel.bookingListLive.value?.size ?: 0) > 0) {
                    // Handle the case where bookingListLive has data
                    fragment.binding.headerText!!.visibility = View.VISIBLE
                    fragment.binding.cardView!!.visibility = View.GONE
                    (fragment.binding.listView as RecyclerView).visibility = View.VISIBLE
                } else {
                    // Handle the case where bookingListLive is empty
                    (fragment.binding.listView as RecyclerView).visibility = View.GONE
                    fragment.binding.cardView!!.visibility = View.VISIBLE
                    // primaryButton appears only when the header is hidden. Because
                    // updateFilterCount shows the header whenever filters are active, the button
                    // appears only for an unfiltered empty result.
                    if (fragment.binding.headerText!!.visibility == View.GONE) {
                        fragment.binding.primaryButton!!.visibility = View.VISIBLE
                    } else {
                        fragment.binding.primaryButton!!.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Exposes the private helpers to callers outside the class.
         */
        @JvmStatic
        fun refreshNoResultText(fragment: MyBookingsFragment) {
            fragment.updateNoResultText()
        }

        @JvmStatic
        fun refreshFilterCount(fragment: MyBookingsFragment) {
            fragment.updateFilterCount()
        }

        /**
         * setLoading(true) hides the placeholders, and setLoading(false) shows them and hides the
         * list.
         */
        @JvmStatic
        fun showLoading(fragment: MyBookingsFragment) {
            fragment.setLoading(true)
        }

        @JvmStatic
        internal fun showLoadingPlaceholders(fragment: MyBookingsFragment) {
            fragment.setLoading(false)
        }

        /**
         * startShimmer and stopShimmer affect only the animation; visibility is handled by
         * setLoading and hideShimmer.
         */
        @JvmStatic
        fun startShimmer(fragment: MyBookingsFragment) {
            (fragment.binding.shimmerLayout as ShimmerFrameLayout).apply {
                startShimmer()
            }
        }

        @JvmStatic
        fun stopShimmer(fragment: MyBookingsFragment) {
            (fragment.binding.shimmerLayout as ShimmerFrameLayout).apply {
                stopShimmer()
            }
        }

        /**
         * Null values are ignored, and when offline nothing happens and no message is shown. Any
         * value other than SUCCESS or PENDING is styled as SUCCESS. The query then restarts at
         * offset 0 with the current statusFilter value. Product types are joined with commas and
         * upper-cased, so ["flight","hotel"] becomes "FLIGHT,HOTEL". Years are joined with commas
         * unchanged.
         */
        @JvmStatic
        fun onStatusChanged(
            fragment: MyBookingsFragment,
            string: String?
        ) {
            if (string != null) {
                if (fragment.analyticsTracker.isConnected()) {
                    if (string == "SUCCESS") {
                        fragment.selectSuccessTab()
                    } else if (string == "PENDING") {
                        ViewUtils.setBackgroundResource(
                            fragment.binding.rowOne!!,
                            R.drawable.bg_tab_right
                        )
                        fragment.binding.titleText!!.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    fragment.binding.root.context, R.color.text_inactive
                                )
                            )
                            typeface =
                                ResourcesCompat.getFont(fragment.requireContext(), R.font.font_tab_unselected)
                        }

                        ViewUtils.setBackgroundResource(
                            fragment.binding.rowTwo!!,
                            R.drawable.bg_tab_left
                        )
                        (fragment.binding.switchControl as TextView).apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    fragment.binding.root.context, R.color.text_active
                                )
                            )
                            typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.font_tab_selected)
                        }
                    } else {
                        fragment.selectSuccessTab()
                    }
                    // currentOffset is zeroed and offset 0 is passed together, so paging restarts
                    // from the first page for the new tab or filter.
                    fragment.viewModel.apply {
                        currentOffset = 0
                        updateQueryParams(
                            0,
                            filteredProductTypes.joinToString(",").uppercase(),
                            statusFilter.value!!,
                            filteredYears.joinToString(",")
                        )
                    }

                }
            }
        }

        /**
         * Accessors for observer and listener classes; the binding accessor throws if the view has
         * been destroyed.
         */
        @JvmStatic
        fun getBookingResultAdapter(fragment: MyBookingsFragment): BookingResultAdapter {
            return fragment.bookingResultAdapter
        }

        @JvmStatic
        fun getViewModelOf(fragment: MyBookingsFragment): MyBookingsViewModel {
            return fragment.viewModel
        }

        @JvmStatic
        fun getBinding(fragment: MyBookingsFragment): DetailScreenBinding {
            return fragment.binding
        }

    }

    /**
     * The view is matched by id against the bound views; a null view matches no branch.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.menuButton!!.id -> ViewUtils.navigateUp(NavHostFragment.findNavController(this), requireActivity())

            binding.primaryButton!!.id -> {
                // Does nothing when no NavController can be found.
                AppHelpers.findNavControllerOrNull(this@MyBookingsFragment)
                    ?.navigate(R.id.flightAction, null, null)
            }

            // Both the header and secondaryButton open the filter screen. The check that the
            // current destination is this fragment stops a second tap from navigating after the
            // first has already left, when the action would not be found from the new destination.
            binding.headerText!!.id, binding.secondaryButton!!.id -> {
                val navController = NavHostFragment.findNavController(this).currentDestination

                if (navController?.id == R.id.mybookingsFragment) {
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.action_mybookingsFragment_to_filter, null, null)
                }
            }

            // The list is emptied and pendingCount zeroed before SUCCESS is posted, so the query
            // started by the statusFilter observer begins from an empty list.
            binding.rowOne!!.id -> {
                hideResultViews()
                if (analyticsTracker.isConnected()) {
                    //switch to successful bookings and change list
                    viewModel.apply {
                        bookingListLive.value = ArrayList()
                        pendingCount = 0
                        (binding.listView as RecyclerView).scrollToPosition(0)
                        statusFilter.postValue("SUCCESS")
                    }
                } else {
                    showNoInternetMessage()
                }
            }

            //then for pending ones
            binding.rowTwo!!.id -> {
                // The same as the rowOne branch, but pendingCount is left unchanged and PENDING is
                // posted.
                hideResultViews()
                if (analyticsTracker.isConnected()) {
                    viewModel.apply {
                        bookingListLive.value = ArrayList()
                        (binding.listView as RecyclerView).scrollToPosition(0)
                        statusFilter.postValue("PENDING")
                    }
                } else {
                    showNoInternetMessage()
                }
            }
        }
    }
}
