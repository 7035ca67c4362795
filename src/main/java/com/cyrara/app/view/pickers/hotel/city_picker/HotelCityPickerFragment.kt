/*
 * Lets the user pick a hotel city or property and hands the choice to the host activity before
 * navigating back. With text in the search box, viewModel.updateSearch is called and the locations
 * stream fills the recent list. With an empty box, observeDropdown fills a destinations list and a
 * properties list that sit side by side in a horizontal scroll view. Scrolling that view, or
 * tapping the empty-state title or message, restyles the header to mark the active list. The
 * scrollLocked flag stops scrolls started from code from switching it back.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.hotel.DropdownLocationObj
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.data.models.responses.hotel.HotelLocationMeiliSearchResponse
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.SearchScreenBinding2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reporting.ErrorReporter

/**
 * Serves as its own click listener and as the LocationSelectionListener for all three adapters, so
 * a tap in any list comes back through onHitSelected or onDropdownSelected.
 */
class HotelCityPickerFragment : BaseFragment(), View.OnClickListener, LocationSelectionListener {

    internal val viewModel by viewModel<HotelCityPickerViewModel>()
    private val internetMonitor by inject<InternetMonitor>()
    /**
     * Set in either onAttach overload; the cast throws ClassCastException when the host does not
     * implement HotelCityPickerListener.
     */
    private lateinit var cityPickerListener: HotelCityPickerListener
    private val args by navArgs<HotelCityPickerFragmentArgs>()

    private val locationAdapter = LocationAdapter(this)
    /**
     * Both lists use DestinationAdapter; observeDropdown fills this one with "destination" entries
     * and propertyAdapter with "hotel" entries.
     */
    private val destinationAdapter = DestinationAdapter(this)
    private val propertyAdapter = DestinationAdapter(this)

    // Set while the tabs are scrolled from code, so the scroll listener does not switch tabs
    private var scrollLocked = false
    /**
     * Null until the first observeDropdown call.
     */
    private var dropdownSource: LiveData<DataState>? = null

    override fun onAttach(activity: Activity) {
        cityPickerListener = activity as HotelCityPickerListener
        super.onAttach(activity)
    }

    override fun onAttach(context: Context) {
        cityPickerListener = context as HotelCityPickerListener
        super.onAttach(context)
    }

    /**
     * Only non-null between onCreateView and onDestroyView, so the binding!! reads below rely on
     * the view still existing.
     */
    private var binding: SearchScreenBinding2? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater with no parent attached.
        binding =
            SearchScreenBinding2.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupUI(view, requireActivity())
        binding!!.let { binding ->

            binding.recentList.adapter = locationAdapter
            binding.resultList.adapter = destinationAdapter
            binding.suggestionList.adapter = propertyAdapter

            // When a previous result was passed in, the clear button starts hidden and the box
            // takes focus only if it already holds text.
            if (args.hotelLocationSearchResultsItem != null) {
                binding.clearButton.visibility = View.GONE
                if (ViewUtils.hasText(binding.searchInput)) {
                    binding.searchInput.requestFocus()
                }
            }

            //listeners
            binding.backButton.setOnClickListener(this)
            binding.clearButton.setOnClickListener(this)
            binding.emptyTitle.setOnClickListener(this)
            binding.emptyMessage.setOnClickListener(this)

            // Chooses the starting mode: existing text runs a search, an empty box loads the
            // dropdown lists instead.
            if (ViewUtils.hasText(binding.searchInput)) {
                viewModel.updateSearch(binding.searchInput.text.toString())
                binding.relativeLayout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_shape_search)
                setEditText(binding.searchInput)
            } else {
                observeDropdown()
            }
            binding.searchInput.addTextChangedListener(
                DestinationSearchWatcher(binding, this),
            )

            // Each focus change restyles the box and then reruns the same text-or-dropdown choice
            // made at start-up. The clear button is shown only while focused with text.
            binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.relativeLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_shape_search)
                    if (binding.searchInput.text.toString().isNotEmpty()) {
                        binding.clearButton.visibility = View.VISIBLE
                    }
                } else {
                    binding.relativeLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_shape_search_inactive)
                    binding.clearButton.visibility = View.GONE
                }
                if (ViewUtils.hasText(binding.searchInput)) {
                    viewModel.updateSearch(binding.searchInput.text.toString())
                } else {
                    observeDropdown()
                }
            }

            // Fires on every scroll change. The view counts as showing destinations while scrollX
            // is under a quarter of resultList's width. For example, with a width of 800 the
            // threshold is 200: scrollX 150 selects destinations and 300 selects properties.
            binding.horizontalScrollView.viewTreeObserver.addOnScrollChangedListener {
                val scrollX = binding.horizontalScrollView.scrollX
                if (!scrollLocked) {
                    if (scrollX < binding.resultList.width / 4) {
                        destinationSelected()
                    } else {
                        propertySelected()
                    }
                }
            }
        }

        //observers
        internetMonitor.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                viewModel
            },
        )

        (viewModel.locations as LiveData<DataState>).observe(
            viewLifecycleOwner,
            Observer<DataState> { state ->
                if (state.data != null) {
                    val response =
                        state.data.consume() as? HotelLocationMeiliSearchResponse
                    response?.hits?.let { hits ->
                        binding?.let { binding ->
                            ViewUtils.setVisibility(
                                listOf(
                                    binding.resultList,
                                    binding.suggestionList,
                                    binding.overlayView,
                                ),
                                View.GONE,
                            )
                            ViewUtils.setVisibility(listOf(binding.recentList), View.VISIBLE)
                        }
                        locationAdapter.setHits(hits)
                    }
                } else if (state.error != null && !state.error.isConsumed) {
                    // Reported before the message is consumed, so it is counted even when
                    // consume() yields no message to show.
                    ErrorReporter.onError()
                    state.error.consume()?.let { message ->
                        showErrorToast(requireContext(), message)
                    }
                }
            },
        )

    }

    /**
     * Called whenever the search box is empty: at view creation and on focus changes.
     */
    internal fun observeDropdown() {
        // dropdownList gives a new LiveData on each read, so the last one observed is kept to be
        // removed here.
        dropdownSource?.removeObservers(viewLifecycleOwner)
        dropdownSource = viewModel.dropdownList
        dropdownSource!!.observe(
            viewLifecycleOwner,
            Observer<DataState> { state ->
                if (state.isInProgress) {
                    ViewUtils.show(binding!!.progressBar)
                } else if (state.data != null) {
                    ViewUtils.hide(binding!!.progressBar)
                    val locations =
                        state.data.consume() as? List<DropdownLocationObj>
                    if (locations != null) {
                        // Entries whose searchType is neither "destination" nor "hotel" appear in
                        // neither list. An empty or fully filtered list still switches the views
                        // to dropdown mode.
                        val destinations = locations.filter { it.searchType == "destination" }
                            .sortedWith(DestinationComparator())
                        val properties = locations.filter { it.searchType == "hotel" }
                            .sortedWith(PropertyComparator())
                        binding?.let { binding ->
                            ViewUtils.setVisibility(
                                listOf(
                                    binding.resultList,
                                    binding.suggestionList,
                                    binding.overlayView,
                                ),
                                View.VISIBLE,
                            )
                            ViewUtils.setVisibility(listOf(binding.recentList), View.GONE)
                        }
                        destinationAdapter.submitDestinations(destinations)
                        propertyAdapter.submitDestinations(properties)
                    }
                } else if (state.error != null) {
                    ViewUtils.hide(binding!!.progressBar)
                    if (!state.error.isConsumed) {
                        state.error.consume()?.let { message ->
                            showErrorToast(requireContext(), message)
                        }
                    }
                }
            },
        )
    }

    /**
     * Marks the destinations list as active: the title gets the medium font, the message the
     * semibold one, and the divider and container colours swap. It does nothing if the fragment is
     * detached or has no context.
     */
    private fun destinationSelected() {
        if (!(!isAdded || context == null)) {
            val emptyTitleFont =
                ResourcesCompat.getFont(requireContext(), R.font.gilroy_medium)
            val emptyMsgFont =
                ResourcesCompat.getFont(requireContext(), R.font.gilroy_semibold)
            binding?.emptyTitle?.typeface = emptyTitleFont
            binding?.emptyMessage?.typeface = emptyMsgFont

            binding?.dividerView?.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.grey_line_divide,
            )
            binding?.constraintLayout?.background =
                ContextCompat.getDrawable(requireContext(), R.color.grey_light_2)
        }
    }

    /**
     * The mirror of destinationSelected: the two fonts and the two background colours trade places
     * between title and message and between divider and container.
     */
    private fun propertySelected() {
        if (!(!isAdded || context == null)) {
            val emptyTitleFont =
                ResourcesCompat.getFont(requireContext(), R.font.gilroy_medium)
            val emptyMsgFont =
                ResourcesCompat.getFont(requireContext(), R.font.gilroy_semibold)
            binding?.emptyMessage?.typeface = emptyTitleFont
            binding?.emptyTitle?.typeface = emptyMsgFont

            binding?.dividerView?.background =
                ContextCompat.getDrawable(requireContext(), R.color.grey_light_2)
            binding?.constraintLayout?.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.color.grey_line_divide,
                )
        }
    }

    /**
     * Passes the hit to the host first, then pops back, so the host holds the choice before this
     * screen leaves.
     */
    override fun onHitSelected(hit: Hit) {
        cityPickerListener.onCitySelected(hit)
        ViewUtils.navigateBack(
            NavHostFragment.findNavController(this),
            requireActivity(),
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> {
                ViewUtils.navigateBack(
                    NavHostFragment.findNavController(
                        this,
                    ),
                    requireActivity(),
                )
            }

            // Replaces the text with an empty Editable rather than clearing the existing one.
            R.id.clear_button -> {
                binding!!.searchInput.text =
                    Editable.Factory.getInstance().newEditable("")
            }

            // Jumps to the destinations list. The lock is set before restyling and scrolling so
            // that the scroll listener does not call propertySelected partway through the
            // animation.
            R.id.empty_title, R.id.empty_message -> {
                scrollLocked = true
                destinationSelected()
                // The list's x and y are relative to its parent and are used directly as the
                // scroll target. resultList sits at the start, so this normally scrolls back
                // toward zero.
                val endX = binding!!.resultList.x
                val endY = binding!!.resultList.y
                binding!!.horizontalScrollView.smoothScrollTo(endX.toInt(), endY.toInt())
                // Released 300 ms later; scroll callbacks raised within that window are ignored.
                // Skips the scroll reset if the view is gone by then, because binding is cleared in
                // onDestroyView.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    binding?.scrollView?.scrollTo(0, 0)
                    scrollLocked = false
                }, 300)
            }

            // Same sequence as the destinations case, but it targets suggestionList and applies
            // the properties style.
            R.id.near_by_text, R.id.near_by_image -> {
                scrollLocked = true
                propertySelected()
                val endX = binding!!.suggestionList.x
                val endY =
                    binding!!.suggestionList.y
                binding!!.horizontalScrollView.smoothScrollTo(endX.toInt(), endY.toInt())
                // Unlike the destinations case, this callback reads binding with !!, so it expects
                // the view to still exist 300 ms later.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    binding!!.scrollView.scrollTo(0, 0)
                    scrollLocked = false
                }, 300)
            }
        }
    }

    /**
     * Converts the dropdown entry with toHit so the host always receives a Hit, whichever list the
     * choice came from.
     */
    override fun onDropdownSelected(obj: DropdownLocationObj) {
        cityPickerListener.onCitySelected(obj.toHit())
        ViewUtils.navigateBack(
            NavHostFragment.findNavController(this),
            requireActivity(),
        )
    }

}
