/*
 * Shows the user's saved hotel wishlist as a paged list with shimmer placeholders, and lets the
 * user remove an entry and undo the removal for a few seconds. onResume starts a fetch through the
 * shared WishlistViewModel. observeWishlistData resets paging and stores the first page,
 * observeLoadMoreData appends later pages, and observeWishlistItems hands the resulting list to
 * SavedWishlistAdapter. A removal tap stores the item and its key (query) in the view model before
 * the delete id is set. The delete observer then drops the row and slides in the undo bar, and the
 * undo observer puts the row back under the same key. query, the selected item and isDeletePending
 * carry state between these steps; the first two are cleared on back, on delete error and in
 * onDestroyView.
 */
package com.cyrara.app.view.home.fragments

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import bindings.ShimmerListBinding
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResultsData
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setClickListeners
import com.cyrara.app.utils.setVisibility
import com.cyrara.app.utils.visible
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.OnWishlistListener
import com.cyrara.app.view.home.adapters.SavedWishlistAdapter
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import helpers.LiveDataHelper
import app.viewmodels.WishlistViewModel

class SavedWishlistFragment :
    BaseFragment(), View.OnClickListener, OnWishlistListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ShimmerListBinding? = null
    val binding get() = _binding!!
    val viewModel: WishlistViewModel by sharedStateViewModel()
    /**
     * Created once per fragment instance with this fragment as its listener, so it outlives each
     * view and is attached to every new RecyclerView in onViewCreated.
     */
    private var adapter = SavedWishlistAdapter(this)
    /**
     * Used only to hide the undo bar; its callbacks are cleared before each post, so a new delete
     * restarts the 3 s timer.
     */
    private val undoHandler = Handler(Looper.getMainLooper())
    /**
     * Set when a delete id is submitted and cleared once the delete result carries data or an
     * error, so a second removal can't start meanwhile.
     */
    private var isDeletePending = false


    override fun onWishlistUpdated(model: AllHotelWishlistResultsData, id: Int) {
        // Only one deletion can be pending at a time, because query and selectedWishlist hold a
        // single item; taps are ignored while a delete request is in flight or the undo bar is showing.
        if (binding.flUndoDeleteView.isVisible || isDeletePending) return
        // Items without an id are ignored, and no pending flag is set for them.
        model.id?.let {
            if (analyticsTracker.isConnected()) {
                AnalyticsTracker.trackWishlistItemRemoved(
                    Properties()
                        .putValue("propertyName", model.productData?.hotelName)
                        .putValue("propertyCity", model.productData?.hotelAddress?.cityName)
                )
                // The item and query must be stored before setDeleteId, because the delete
                // observer reads the query to find the row, and undo reads the stored item.
                viewModel.setSelectedWishlist(model)
                // The adapter key is the Int id as text, e.g. 3 becomes "3"; the same string later
                // removes and restores the row.
                viewModel.setQuery(id.toString())
                isDeletePending = true
                viewModel.setDeleteId(it)
            } else showNoInternetMessage()
        }
    }

    override fun onWishlistRemoved(model: AllHotelWishlistResultsData) {
        // Nothing opens when productRefID is null.
        model.productRefID?.toInt()?.let {
            val params = HotelDetailRequestBody(it, 0)
            startActivity(Intent(requireContext(),HotelDetailActivity::class.java)
                .apply {
                    putExtra("hotelDetailsBody",params)
                })
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> {
                // The view model is shared, so paging and list state are reset here; otherwise the
                // next visit would start with the old pages.
                viewModel.resetOffset()
                viewModel.getPageLiveData().postValue(null)
                viewModel.getWishlistState().postValue(arrayListOf())

                viewModel.setQuery("")
                viewModel.setSelectedWishlist(null)
                // Reads the launch flag from HomeActivity's intent; missing extras or another host
                // activity count as false.
                val shouldOpenSavedWishlist =
                    (activity as? HomeActivity)?.intent?.extras?.getBoolean(
                        "opensavedwishlist",
                        false
                    ) ?: false
                // Opened directly through the intent: close the activity instead of navigating up
                if (shouldOpenSavedWishlist) {
                    (activity as? HomeActivity)?.intent?.putExtra(
                        "opensavedwishlist",
                        false
                    )
                    requireActivity().finish()
                } else {
                    findNavControllerOrNull()?.navigateUp(requireActivity())
                }
            }
            binding.btnUndo.id -> {
                if (analyticsTracker.isConnected()) {
                    // Undo sends an add request for the stored item's productRefID; nothing
                    // happens once the selection has been cleared by an error, a finished undo or
                    // leaving the screen.
                    viewModel.getSelectedWishlist()?.let {
                        viewModel.setUndoBody(WishlistBody("hotel", it.productRefID))
                    }
                } else showNoInternetMessage()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShimmerListBinding.inflate(inflater, container)
        val view = binding.root
        view.applyWindowInsets(requireActivity())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the key here means that, when the last delete result is delivered again to a
        // new view, the check in the delete observer fails and no second row is removed.
        viewModel.setQuery("")
        viewModel.setSelectedWishlist(null)
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).showBottomNav()
        if (analyticsTracker.isConnected()) {
            (viewModel.fetchWishlist() as LiveData<DataState>).observe(viewLifecycleOwner) {
                observeWishlistData(it)
            }
        } else {
            showNoInternetMessage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackButton(binding.ivBack)
        setClickListeners(listOf(binding.ivBack, binding.btnUndo), this)
        binding.rvHotelWishlist.run {
            isNestedScrollingEnabled = true
            adapter = this@SavedWishlistFragment.adapter
            addOnScrollListener(
                WishlistScrollListener(this@SavedWishlistFragment)
            )
        }
        // Page results feed observeLoadMoreData, while the merged list drives the adapter through
        // observeWishlistItems.
        viewModel.getPageData().observe(viewLifecycleOwner) {
            observeLoadMoreData(it)
        }
        viewModel.getWishlistLiveData().observe(viewLifecycleOwner) {
            observeWishlistItems(it)
        }
        viewModel.getDeleteResult().observe(viewLifecycleOwner) {
            // An in-progress state leaves the flag set; only a finished request releases it.
            if (it?.data != null || it?.error != null) isDeletePending = false
            // The data event is checked but not consumed here. The non-blank query guard is what
            // stops a re-delivered result from removing another row once the query has been
            // cleared.
            if (it?.data?.isConsumed == false && viewModel.getQuery().isBlank().not()) {
                adapter.removeWishlistItem(viewModel.getQuery())
                // Keeps the count in step with the list, e.g. 12 becomes 11; a successful undo
                // adds it back.
                viewModel.setTotalCount(viewModel.getTotalCount().dec())
                binding.run {
                    // Slide the undo bar in and hide it again after a delay
                    if (!flUndoDeleteView.isVisible) {
                        // Slides the bar up by its own height into place over 500 ms.
                        ObjectAnimator.ofFloat(
                            flUndoDeleteView,
                            "translationY",
                            flUndoDeleteView.height.toFloat(),
                            0f
                        ).apply {
                            duration = 500L
                            interpolator = AccelerateDecelerateInterpolator()
                            start()
                        }
                        flUndoDeleteView.visibility = View.VISIBLE
                        undoHandler.removeCallbacksAndMessages(null)
                        // Only hides the bar. The stored item and query stay until an undo, an
                        // error, back or onDestroyView, or until the next removal overwrites them.
                        undoHandler.postDelayed({
                            flUndoDeleteView.visibility = View.GONE
                        }, 3000L)
                    }
                }
            }
            // The error is consumed once. The stored item is dropped so that undo can't target a
            // row that was never removed.
            it?.error?.consume()?.let { error ->
                SnackbarUtils.showErrorSnackbar(requireContext(), error)
                viewModel.setQuery("")
                viewModel.setSelectedWishlist(null)
            }
        }
        viewModel.getUndoResult().observe(viewLifecycleOwner) {
            it?.data?.let { event ->
                if (!event.isConsumed) {
                    (event.consume() as HotelWishlistResult?)?.let { model ->
                        if (viewModel.getQuery().isBlank().not() && viewModel.getSelectedWishlist() != null) {
                            viewModel.getSelectedWishlist()!!.id = model.id
                            // Restores the row under the same key used in removeWishlistItem.
                            adapter.restoreWishlistItem(viewModel.getQuery(), viewModel.getSelectedWishlist())
                            val event = Properties()
                                .putValue("propertyName", viewModel.getSelectedWishlist()?.productData?.hotelName)
                                .putValue(
                                    "propertyCity",
                                    viewModel.getSelectedWishlist()?.productData?.hotelAddress?.cityName
                                )
                            AnalyticsTracker.trackWishlistItemAdded(event)
                            viewModel.setTotalCount(viewModel.getTotalCount().inc())
                            // Clearing the key makes a re-delivered undo result fail the guard
                            // above.
                            viewModel.setQuery("")
                            viewModel.setSelectedWishlist(null)
                            // Hides the bar at once; the hide still queued on undoHandler later
                            // finds it already gone.
                            _binding?.flUndoDeleteView?.visibility = View.GONE
                        }
                    }
                }
            }
            it?.error?.consume()?.let { error ->
                SnackbarUtils.showErrorSnackbar(requireContext(), error)
            }
        }
    }

    /**
     * Handles the later-page loads. setLoading(true) hides the first two placeholder cards, so a
     * page load shows a shorter shimmer than the first load.
     */
    private fun observeLoadMoreData(state: DataState?) {
        state?.run {
            if (isInProgress) {
                setLoading(true)
                binding.shimmerFirst.startShimmer()
                binding.shimmerSecond.startShimmer()
                binding.shimmerThird.startShimmer()
            }
            data?.let { event ->
                viewModel.setLoaded(false)
                if (!event.isConsumed) {
                    val result = event.consume() as AllHotelWishlistResult
                    result.allHotelWishlistResultData?.let {
                        // New items are appended both to the view model's item list and through
                        // addWishlistItems, while the first page uses setWishlistItems first.
                        viewModel.getWishlistItems().addAll(it)
                        viewModel.addWishlistItems(it)
                    }
                }
            }
            error?.let { event ->
                viewModel.setLoaded(false)
                hideShimmer()
                stopShimmerAnimation()
                // The empty state appears only when nothing has loaded yet; otherwise the rows
                // already shown stay.
                if (viewModel.getWishlistLiveData().value.isNullOrEmpty()) {
                    showEmptyState()
                    LiveDataHelper.clearList(viewModel.getWishlistState())
                }
                event.consume()?.let {
                    networkHelper.showAuthError(requireContext(), it, false)
                }
            }
        }
    }

    /**
     * Handles the first page: the in-progress state hides the list, resets the offset and shows
     * the full shimmer with all cards.
     */
    private fun observeWishlistData(state: DataState) {
        if (state.isInProgress) {
            viewModel.setLoaded(true)
            binding.rvHotelWishlist.isVisible = false
            viewModel.resetOffset()
            setLoading(false)
            binding.shimmerFirst.startShimmer()
            binding.shimmerSecond.startShimmer()
            binding.shimmerThird.startShimmer()
        }
        state.data?.let { event ->
            viewModel.setLoaded(false)
            if (!event.isConsumed) {
                val result = event.consume() as AllHotelWishlistResult
                result.allHotelWishlistResultData?.let { wishlistResultData ->
                    viewModel.setWishlistItems(wishlistResultData)
                    // A missing meta gives a total of 0.
                    viewModel.setTotalCount(result.meta?.total ?: 0)
                    viewModel.addWishlistItems(wishlistResultData)
                    // An empty first page needs this explicit empty state, because
                    // observeWishlistItems leaves the view unchanged for an empty list.
                    if (wishlistResultData.isEmpty()) {
                        showEmptyState()
                    }
                }
            }
        }
        state.error?.let { event ->
            viewModel.setLoaded(false)
            hideShimmer()
            stopShimmerAnimation()
            binding.rvHotelWishlist.isVisible = false
            // The no-result layout is shown only when the error event is consumed for the first
            // time.
            event.consume()?.let {
                LiveDataHelper.clearList(viewModel.getWishlistState())
                binding.noResultLayout.isVisible = true
            }
        }
    }

    /**
     * The shimmer always stops here. Only a non-empty list replaces the adapter contents; null or
     * empty lists leave the rows as they are.
     */
    private fun observeWishlistItems(items: ArrayList<AllHotelWishlistResultsData>?) {
        hideShimmer()
        stopShimmerAnimation()
        if (items != null) {
            if (items.isNotEmpty()) {
                adapter.replaceWishlist(items)
                binding.rvHotelWishlist.isVisible = true
                binding.noResultLayout.isVisible = false
            } else if (viewModel.getWishlistLiveData().value != null) {
            }
        }
    }

    private fun hideShimmer() {
        binding.clShimmer.gone()
    }

    private fun showEmptyState() {
        hideShimmer()
        binding.rvHotelWishlist.gone()
        binding.noResultLayout.visible()
    }

    /**
     * false shows the two extra placeholder cards for a full load, and true hides them for a page
     * load. Either way the shimmer container is shown and the no-result layout hidden.
     */
    private fun setLoading(shouldLoad: Boolean) {
        if (shouldLoad.not()) {
            listOf(binding.cardFirst, binding.cardSecond).setVisibility(View.VISIBLE)
        } else {
            listOf(binding.cardFirst, binding.cardSecond).setVisibility(View.GONE)
        }
        binding.noResultLayout.gone()
        binding.clShimmer.visible()
    }

    /**
     * Stops the animation of all three placeholders; hideShimmer only hides their container.
     */
    private fun stopShimmerAnimation() {
        binding.shimmerFirst.stopShimmer()
        binding.shimmerSecond.stopShimmer()
        binding.shimmerThird.stopShimmer()
    }

    companion object {
        const val ZERO = 0
    }
}
