/*
 * Shows the user's saved travelers in a list, loads them through the activity-shared
 * TravelerViewModel, and opens a traveler's details when one is tapped. Connectivity updates from
 * InternetMonitor drive loading: handleInternetStatus records the status and, while isLoading is
 * set, observes travelersList. handleDataState turns each state from travelersList into a progress
 * indicator, a sorted list or an error message. onResume chooses between the cached list,
 * observing, or a no-internet message. The avatar view is a jump button whose icon and visibility
 * follow the list's scroll position, updated when the scroll state changes and 500 ms after each
 * resume or successful load.
 */
package com.cyrara.app.view.my_travelers.fragments

import app.ui.passenger.PaxAdapter
import app.ui.passenger.PaxClickListener
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.ContentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util.AppHelpers
import app.travelers.viewmodel.TravelerViewModel

class TravelerDetailsFragment :
    BaseFragment(R.layout.content),
    PaxClickListener,
    View.OnClickListener {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so travelers, the flags
     * and the selected index outlive this fragment's view.
     */
    private val viewModel: TravelerViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()
    private lateinit var myTravelersAdapter: PaxAdapter
    private var _binding: ContentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and the getter throws outside that
     * window, so every callback that reads it must run while the view exists.
     */
    private val binding: ContentBinding get() = _binding!!
    /**
     * Null when AppHelpers finds no controller, in which case the back, toolbar and traveler taps
     * navigate nowhere.
     */
    private var navController: NavController? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.backButton.id -> {
                navController?.run {
                    ViewUtils.navigateBack(this, requireActivity())
                }
            }

            binding.toolbar.root.id -> {
                navController?.navigate(
                    ActionTravelerDetailsToAccountDetails(true)
                )
            }

            binding.avatar.id, -> {
                if (viewModel.travelers != null) {
                    // For 5 travelers this is 4; for an empty list it is -1.
                    val lastPaxEndPos = (viewModel.travelers?.size)?.minus(1)
                    // Jumps back to the top at the end of the list, otherwise to the last traveler
                    try {
                        if (!binding.list.canScrollVertically(1)) {
                            binding.list.smoothScrollToPosition(0)
                        } else {
                            binding.list.smoothScrollToPosition(lastPaxEndPos!!)
                        }
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = AppHelpers.findNavControllerOrNull(this)
        (binding.toolbar.textHeader as AppCompatTextView).text = getString(R.string.my_travelers)

        binding.avatar.setOnClickListener(this)

        // The fragment itself receives item taps through onPaxClick.
        myTravelersAdapter = PaxAdapter(this)
        binding.list.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = myTravelersAdapter
        }

        binding.backButton.setOnClickListener(this)
        binding.toolbar.root.setOnClickListener(this)

        // Each connectivity change goes to handleInternetStatus, which may start loading;
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        internetMonitor.observe(viewLifecycleOwner) { status ->
            handleInternetStatus(this, status)
        }

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // There are four cases. If the list fits without scrolling, or sits mid-list, the
                // button is hidden. At the bottom and idle (state 0), it shows the scroll-down
                // icon. Otherwise, at the top or at the bottom while still moving, it shows the
                // scroll-up icon.
                if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(
                        -1
                    )
                ) {
                    ViewUtils.hide(binding.avatar)
                } else if (recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(
                        -1
                    )
                ) {
                    ViewUtils.hide(binding.avatar)
                } else if (!recyclerView.canScrollVertically(1) && newState == 0) {
                    binding.avatar.setImageResource(R.drawable.ic_avatar_scroll_down)
                    binding.avatar.visibility = View.VISIBLE
                } else {
                    binding.avatar.setImageResource(R.drawable.ic_avatar_scroll_up)
                    binding.avatar.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Cached travelers are reused unless isSubmitted is set; otherwise loading depends on
        // isSaving, which handleInternetStatus sets to the last connectivity status.
        if (viewModel.travelers != null && !viewModel.isSubmitted) {
            myTravelersAdapter.submitList(viewModel.travelers!!)
        } else {
            if (viewModel.isSaving) {
                viewModel.travelersList.observe(viewLifecycleOwner) { dataState ->
                    binding.handleDataState(this, dataState)
                }
                // Cleared so that a later resume with cached travelers submits them directly.
                viewModel.isSubmitted = false
            } else {
                showNoInternetMessage()
                // Marks a load as pending, so the next connected status in handleInternetStatus
                // starts observing travelersList.
                viewModel.isLoading = true
            }
        }
        // Runs on every resume so the button matches the list even when nothing is reloaded.
        initSeeMoreButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPaxClick(position: Int) {
        // Stored in the activity-scoped view model before navigating, so the index outlives this
        // fragment's view.
        viewModel.selectedPaxTypeIndex = position
        navController?.navigate(R.id.action_travelersDetails_to_paxDetails, null, null)
    }

    // Updates the see-more icon once the list has had time to lay out
    private fun initSeeMoreButton() {
        // The viewLifecycleOwner scope cancels this delayed check if the view is destroyed first,
        // so binding is never read after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            if (!binding.list.canScrollVertically(1) && !binding.list.canScrollVertically(-1)) {
                ViewUtils.hide(binding.avatar)
            } else if (binding.list.canScrollVertically(1) && binding.list.canScrollVertically(-1)) {
                ViewUtils.hide(binding.avatar)
            } else if (binding.list.canScrollVertically(1) && !binding.list.canScrollVertically(-1)) {
                binding.avatar.setImageResource(R.drawable.ic_avatar_scroll_up)
                binding.avatar.visibility = View.VISIBLE
            } else {
                binding.avatar.setImageResource(R.drawable.ic_avatar_scroll_down)
                binding.avatar.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private fun ContentBinding.handleDataState(
            fragment: TravelerDetailsFragment,
            dataState: DataState
        ) {
            if (dataState.isInProgress) {
                ViewUtils.setVisibility(listOf(progress), View.VISIBLE)
            }
            // A payload is taken only while isConsumed is false.
            if (dataState.data != null && !dataState.data.isConsumed) {
                // A payload that is not an ArrayList throws ClassCastException here.
                val travelers = dataState.data.consume() as ArrayList<PaxItem>
                fragment.viewModel.travelers = travelers
                fragment.viewModel.travelers?.run {
                    // Sorting is skipped for 0 or 1 travelers; PaxNameComparator orders larger
                    // lists in place through the view model's reference.
                    if (size > 1) {
                        sortWith(PaxNameComparator<PaxItem>())
                    }
                }
                ViewUtils.setVisibility(listOf(progress), View.GONE)
                fragment.myTravelersAdapter.submitList(travelers)
                // Clearing isLoading stops later connectivity events from reloading the list.
                fragment.viewModel.isLoading = false
                fragment.initSeeMoreButton()
            }
            if (dataState.error != null) {
                // The message is shown only when consume returns non-null.
                dataState.error.consume()?.let { message ->
                    fragment.networkHelper.showAuthError(
                        fragment.requireContext(), message, false
                    )
                }
                ViewUtils.setVisibility(listOf(progress), View.GONE)
                // Setting isLoading after an error lets the next connected status from
                // InternetMonitor retry the load.
                fragment.viewModel.isLoading = true
            }
        }

        fun handleInternetStatus(fragment: TravelerDetailsFragment, Status: Boolean) {
            // isSaving holds the latest connectivity value, and onResume checks it to decide
            // whether to observe.
            fragment.viewModel.isSaving = Status
            Log.d(ContentValues.TAG, "internet status $Status, load status: ${fragment.viewModel.isLoading}")
            // Loading starts only when connected and a load is pending, for example Status true
            // with isLoading true after an earlier error or an offline resume.
            if (Status && fragment.viewModel.isLoading) {
                Log.d(ContentValues.TAG, "loading data again")
                fragment.viewModel.travelersList.observe(fragment.viewLifecycleOwner) { dataState ->
                    fragment.binding.handleDataState(fragment, dataState)
                }
            }
        }
    }
}
