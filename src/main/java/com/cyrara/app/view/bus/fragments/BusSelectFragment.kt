/*
 * Shows a bus's seat map as a grid and lets the user pick seats, keeping the selection in an
 * activity-shared BusViewModel. A DataState from contactPhoneDisplay drives the loading, error and
 * loaded views; a loaded CoachDetailResult fills the boarding and dropping point lists and is
 * passed to layoutSeats. Each non-empty seatLayout emission rebuilds the grid and hands the seats
 * to SeatListAdapter. The adapter calls back into onSeatsSelected, and the price panel's
 * visibility follows the size of selectedSeats. Back clears the shared state, Next records
 * analytics and moves to add-ons, and the panel or its divider opens the fare summary.
 */
package com.cyrara.app.view.bus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.GridSpacingItemDecoration
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.enable
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setCurrencyText
import com.cyrara.app.utils.setupUI
import com.cyrara.app.utils.show
import com.cyrara.app.utils.showAlertDialog
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusViewModel
import com.cyrara.app.view.bus.adapters.SeatListAdapter
import com.cyrara.app.view.bus.adapters.SeatSelectionListener
import com.segment.analytics.Properties
import app.ui.binding.ListScreenBinding2 as ListScreenBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import fare.FareCalculator

/**
 * A fragment subclass for bus seat selection
 */
class BusSelectFragment :
    BaseFragment(),
    View.OnClickListener,
    SeatSelectionListener {
    /**
     * Set in onCreateView and force-unwrapped everywhere else, so every method below must run only
     * after the view is created.
     */
    private var binding: ListScreenBinding? = null
    /**
     * The ViewModel is shared with the activity, so seat, point and search state outlive this
     * fragment; the back branch of onClick clears that state itself.
     */
    val viewModel by sharedViewModel<BusViewModel>()
    /**
     * Created once for each fragment instance, with this fragment as its selection listener, so it
     * survives view recreation and is reattached to each new RecyclerView.
     */
    private val seatAdapter = SeatListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(layoutInflater, container)
        binding!!.root.setupUI(requireActivity())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the coach's currency once coach details are loaded, and otherwise the stored
        // preference.
        setCurrencyText(
            viewModel.coachDetailLiveData.value?.currency
                ?: PrefManager.getCurrency(),
            listOf(binding!!.includedLayout.titleText)
        )

        binding!!.let {
            it.backButton.setOnClickListener(this)
            it.includedLayout.btnNext.setOnClickListener(this)
            it.includedLayout.divider.setOnClickListener(this)
            it.includedLayout.root.setOnClickListener(this)
            // Next stays disabled until a selection exists; onSeatsSelected and updatePriceSummary
            // enable it.
            it.includedLayout.btnNext.enable(false)
        }

        binding!!.recyclerView.adapter = seatAdapter
        viewModel.contactPhoneDisplay.observe(
            viewLifecycleOwner,
        ) { updateSeatState(it) }

        viewModel.seatLayout.observe(viewLifecycleOwner) {
            showBoardingPoints(it)
        }

        // Both discount observers do the same work: they refresh the deal label, then recompute
        // the total and show the panel only while at least one seat is selected.
        viewModel.appliedDiscount.observe(viewLifecycleOwner) {
            updateDiscountText()
            if (viewModel.selectedSeats.size > 0) {
                updatePriceSummary()
                binding!!.includedLayout.root.visibility = View.VISIBLE
            } else {
                binding!!.includedLayout.root.visibility = View.GONE
            }
        }
        viewModel.pendingDiscount.observe(viewLifecycleOwner) {
            updateDiscountText()
            if (viewModel.selectedSeats.size > 0) {
                updatePriceSummary()
                binding!!.includedLayout.root.visibility = View.VISIBLE
            } else {
                binding!!.includedLayout.root.visibility = View.GONE
            }
        }

        // Back presses are routed through the back button's click so that the state cleanup in
        // onClick also runs for the system back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding!!.backButton.performClick()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // When the view comes back with a seat layout already loaded, it skips the shimmer and
        // shows the grid at once.
        if (!viewModel.seatLayout.value.isNullOrEmpty()) {
            showContent()
            binding!!.shimmerLayout.stopShimmer()
        }

        if (viewModel.selectedSeats.size > 0) {
            updatePriceSummary()
            binding!!.includedLayout.root.visibility = View.VISIBLE
        } else {
            binding!!.includedLayout.root.visibility = View.GONE
        }
    }

    /**
     * @param list Seat Layout to be shown in RecyclerView
     */
    private fun showBoardingPoints(list: ArrayList<Seat>?) {
        // A null or empty layout is ignored, so the shimmer and progress bar stay as they were.
        if (!list.isNullOrEmpty()) {
            showContent()
            binding!!.shimmerLayout.stopShimmer()
            binding!!.recyclerView.apply {
                layoutManager =
                    GridLayoutManager(
                        requireContext(),
                        viewModel.getSeatColumns()
                    )
                // Spacing shrinks as columns grow: 6 or more columns give 6, 5 columns give 8, and
                // 4 or fewer give 20.
                addItemDecoration(
                    GridSpacingItemDecoration(
                        viewModel.getSeatColumns(),
                        when {
                            viewModel.getSeatColumns() > 5 -> 6
                            viewModel.getSeatColumns() > 4 -> 8
                            else -> 20
                        }
                    )
                )
                adapter = seatAdapter

                // Passing the current selection lets seats chosen earlier appear selected again
                // after the grid is rebuilt.
                seatAdapter.updateSeats(list, viewModel.selectedSeats)
            }

            binding!!.progressBar.hide()
        }
    }

    private fun showContent() {
        binding!!.let {
            it.container.hide()
            it.scrollView.show()
        }
    }

    /**
     * In-progress shows the shimmer container. An error stops the shimmer and shows a toast. Data
     * switches to the content view and is processed only once.
     */
    private fun updateSeatState(it: DataState?) {
        if (it?.isInProgress == true) {
            binding!!.shimmerLayout.startShimmer()
            binding!!.scrollView.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
        } else if (it?.error != null) {
            // Consuming the error means a state delivered again to a new observer does not repeat
            // the toast.
            if (!it.error.isConsumed) {
                it.error.consume()
                showToast(
                    requireContext(),
                    "Seats are not available currently. Please, select another bus."
                )
            }
            binding!!.shimmerLayout.stopShimmer()
        } else if (it?.data != null) {
            showContent()
            binding!!.shimmerLayout.stopShimmer()

            if (!it.data.isConsumed) {
                // Consuming the data means the lists are rebuilt only for a fresh result, not each
                // time the same state is observed again. postValue publishes the coach details
                // asynchronously.
                val result = it.data.consume() as CoachDetailResult
                viewModel.coachDetailLiveData.postValue(result)

                viewModel.boardingPoints.clear()
                viewModel.boardingPoints.addAll(
                    result.boardingPoints as ArrayList<BoardingPoint>
                )

                viewModel.droppingPoints.clear()
                // When no dropping points come back, the list is replaced by a new empty ArrayList
                // rather than being filled.
                if (result.droppingPoints.isNullOrEmpty()) {
                    viewModel.droppingPoints = ArrayList()
                } else {
                    viewModel.droppingPoints.addAll(
                        result.droppingPoints as ArrayList<DroppingPoint>
                    )
                }
                // The result must carry a non-null seatRow; a null value throws here.
                viewModel.layoutSeats(
                    result.seats as ArrayList<Seat>,
                    result.seatRow!!,
                    result.seatColCount
                )
            }
        }
    }

    private fun updateDiscountText() {
        binding!!.let {
            (it.includedLayout.divider as TextView).text = getCombinedDealLabel(
                viewModel.pendingDiscount.value,
                viewModel.appliedDiscount.value
            )
        }
    }

    /**
     * The total is computed from the selected seats with both the applied and the pending
     * discount, then formatted as a whole amount. The detail line comes from the ViewModel's seat
     * summary.
     */
    fun updatePriceSummary() {
        binding!!.includedLayout.btnNext.enable(true)
        binding!!.includedLayout.detailText.text = viewModel.getSeatSummary()
        binding!!.includedLayout.subtitleText.text =
            PriceFormatter.formatWholeAmount(
                FareCalculator.calculateSeatsTotal(
                    viewModel.selectedSeats,
                    viewModel.appliedDiscount.value,
                    viewModel.pendingDiscount.value
                )
            )

        updateDiscountText()
    }

    /**
     * The adapter passes its full current selection, so the ViewModel's list is replaced rather
     * than appended to. Analytics fire only for a non-empty selection.
     */
    override fun onSeatsSelected(seats: ArrayList<Seat>) {
        if (seats.isEmpty()) {
            viewModel.selectedSeats.clear()
            binding!!.includedLayout.btnNext.enable(false)
        } else {
            binding!!.includedLayout.btnNext.enable(true)
            viewModel.selectedSeats.clear()
            viewModel.selectedSeats.addAll(seats)
            AnalyticsTracker.trackBusSeatSelected(
                Properties().putValue(
                    "searchId",
                    viewModel.tripId ?: ""
                )
            )
        }

        if (viewModel.selectedSeats.size > 0) {
            updatePriceSummary()
            binding!!.includedLayout.root.visibility = View.VISIBLE
        } else {
            binding!!.includedLayout.root.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        binding!!.let {
            when (view.id) {
                it.backButton.id -> {
                    // Navigation happens first, then the shared selection, layout, contact phone,
                    // points and search results are reset, so the next visit starts empty.
                    findNavController().navigateBack(requireActivity())
                    viewModel.selectedSeats.clear()
                    viewModel.seatLayout.postValue(ArrayList())
                    viewModel.contactPhone.postValue(null)
                    viewModel.selectedBoardingPoint = null
                    viewModel.droppingPoint = null
                    viewModel.clearSearchResults()
                }

                it.includedLayout.btnNext.id -> {
                    // The adapter's own list is used as the source of truth and copied into the
                    // ViewModel before moving on.
                    val selectedSeats = seatAdapter.getSeats()
                    viewModel.selectedSeats.clear()
                    viewModel.selectedSeats.addAll(selectedSeats)
                    val action =
                        ActionOnlyNavDirections(R.id.action_bus_seat_select_to_bus_addons)
                    // For seats A1 and A2 the loop builds " A1, A2,", and the substring drops the
                    // trailing comma to give " A1, A2".
                    var seatNumbers = ""
                    viewModel.selectedSeats.forEach { seat ->
                        seatNumbers = "$seatNumbers ${seat.seatNo},"
                    }
                    seatNumbers = seatNumbers.substring(0, seatNumbers.length - 1)
                    val properties = Properties().putValue("busSeatSelection", seatNumbers)
                        .putValue("busSeatSelectionCount", viewModel.selectedSeats.size)
                        .putValue(
                            "busOperator",
                            viewModel.coachDetailLiveData.value?.company?.name.orEmpty()
                        )
                        .putValue("searchId", viewModel.tripId ?: "")

                    AnalyticsTracker.trackBusSeatConfirmed(properties)
                    findNavController().navigate(action)
                }

                it.includedLayout.divider.id -> {
                    // Opens the fare summary with the current discounts, passenger count, coach
                    // details, selected seats and insurance options; a missing insurance list is
                    // sent as empty.
                    val action = AppNavActions.hotelFareSummaryAction(
                            "bus", false, true, null,
                            viewModel.pendingDiscount.value,
                            viewModel.appliedDiscount.value,
                            1, viewModel.getPassengerCount(), null, null,
                            viewModel.coachDetailLiveData.value,
                            SelectedSeatList(viewModel.selectedSeats),
                            AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                            null, false, false, 0f
                        )
                    findNavController().navigate(action)
                }

                // A tap anywhere on the panel acts the same as a tap on its divider.
                it.includedLayout.root.id -> {
                    it.includedLayout.divider.performClick()
                }
            }
        }
    }

    /**
     * Called by the adapter; shows an alert built from the max_seat_selected and
     * four_seat_per_booking strings.
     */
    override fun onSelectionReset() {
        showAlertDialog(
            requireContext(),
            getString(R.string.max_seat_selected),
            getString(R.string.four_seat_per_booking),
            null
        )
    }
}
