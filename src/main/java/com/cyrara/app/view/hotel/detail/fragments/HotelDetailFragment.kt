/*
 * Renders one hotel's detail screen from state in a shared HotelDetailViewModel. onViewCreated
 * registers LiveData observers, and onHotelDetailState fills the images, times, address, fees,
 * facilities, policies, map and price when a detail response arrives. Date and room changes go
 * through loadingLiveData into onSearchRequested, which runs a single-hotel search;
 * handleSingleHotelState merges that result into the cached detail and reprices it. Wishlist taps
 * call the view model, and two wishlist observers show a confirmation panel for two seconds before
 * collapsing back to the icon. The embedded MapView is driven by this fragment's lifecycle
 * callbacks, so binding must be set whenever they run.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.ActionOnlyNavDirections
import tooltip.BalloonDismissListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.ktx.logEvent
import com.cyrara.app.HotelNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.data.models.responses.hotel.detail.FacilityTag
import com.cyrara.app.data.models.responses.HotelDetailResponse
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetailContent
import com.cyrara.app.data.models.responses.hotel.detail.SingleHotelResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.buildBulletList
import com.cyrara.app.utils.dateFormatterForApi
import com.cyrara.app.utils.formatStayDuration
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.setHotelPriceText
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.NearbyInterestAdapter
import com.cyrara.app.view.hotel.detail.adapter.PaymentTypeAdapter
import com.cyrara.app.view.hotel.detail.adapter.StringListAdapter
import com.cyrara.app.view.hotel.search.adapters.HotelImageAdapter
import com.cyrara.app.view.hotel.search.adapters.IndexSelectionListener
import com.cyrara.app.view.image_viewer.ImageViewerActivity
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import drawables.DrawableLoader
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.E_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import app.pricing.RateCalculator
import viewbinding.DetailScreenBinding
import views.ViewPositions

/**
 * Implements View.OnClickListener so that one onClick serves every view registered in
 * onCreateView, matched by view id. It also implements IndexSelectionListener; the image pager
 * adapter is built with this fragment as its argument, and onIndexSelected opens the full-screen
 * image viewer.
 */
@Suppress("SpellCheckingInspection")
@SuppressLint("SetTextI18n")
class HotelDetailFragment :
    BaseFragment(),
    View.OnClickListener,
    IndexSelectionListener {

    /**
     * Obtained through Koin's sharedStateViewModel, so the instance is shared with the host
     * activity and with the other fragments that use it. Dates, rooms, discounts, wishlist state
     * and the cached hotel detail all live here rather than in this fragment.
     */
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()

    /**
     * Set in onCreateView and cleared in onDestroy. Most methods dereference it with !!, so they
     * may only run between those two points. The wishlist collapse helpers use safe calls because
     * they run from a delayed callback.
     */
    private var binding: DetailScreenBinding? = null

    /**
     * Created in onCreateView with this fragment as its listener. It is attached to the pager and
     * filled with URLs only when a detail response is applied.
     */
    private lateinit var viewPagerAdapter: HotelImageAdapter

    /**
     * Stays null until the getMapAsync callback delivers the map. While it is null,
     * onHotelDetailState only stores the location, and onMapReady later draws the marker from that
     * stored value.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Read from the host activity's intent in onCreate. While it is non-null, detail responses
     * post their search params back, and applySearchParams is allowed to run.
     * handleSingleHotelState sets it to null after the first successful single-hotel search.
     */
    private var requestBody: HotelDetailRequestBody? = null

    /**
     * The adapters are created once per fragment instance and reattached to the new RecyclerViews
     * each time onCreateView runs, so their items survive a recreated view.
     */
    private val interestingPointsAdapter = NearbyInterestAdapter()
    private val highlightsAdapter = StringListAdapter()
    private val couplesAdapter = StringListAdapter()
    private val houseRulesAdapter = StringListAdapter()
    private val paymentAdapter = PaymentTypeAdapter()

    /**
     * Number of image URLs from the last applied response. setImagePositionText uses it as the
     * denominator of the position counter.
     */
    private var imageCount = 0

    /**
     * Holds the last dates received from selectedDatesLiveData. It is changed in place and handed
     * to the date picker when hostNameText is tapped.
     */
    private var datePickerParams: DatePickerParams = DatePickerParams()
    /**
     * Stays at 0,0 until a detail response arrives.
     */
    private var location: LatLng = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null when the fragment is hosted by any activity other than
        // HotelDetailActivity. requestBody then stays null.
        val args = activity as? HotelDetailActivity
        // The "hotelDetailsBody" extra is read with Bundle.get and cast safely. A missing extra,
        // or one of another type, leaves requestBody null.
        requestBody = args?.intent?.extras?.get("hotelDetailsBody") as? HotelDetailRequestBody
    }

    /**
     * Builds a fresh binding every time the view is created, starts the MapView, registers click
     * listeners and attaches the adapters. Data is filled in later by the observers registered in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If an earlier binding still exists, its MapView is destroyed and the old GoogleMap
        // reference is dropped. Otherwise the marker code could act on a map that belongs to the
        // discarded view before the new getMapAsync callback arrives.
        binding?.mapView?.onDestroy()
        googleMap = null
        binding = DetailScreenBinding.inflate(layoutInflater, container)
        viewPagerAdapter = HotelImageAdapter(this)
        binding!!.apply {
            // This is the nested bundle that onSaveInstanceState writes under mapViewBundleKey. It
            // is null on a first launch, and MapView.onCreate accepts that.
            val mapViewBundle: Bundle? = savedInstanceState?.getBundle(mapViewBundleKey)

            priceLayout.currencyText.text = PrefManager.currency

            // MapView needs onCreate before getMapAsync. The remaining lifecycle calls are
            // forwarded by the fragment's onStart, onResume, onPause, onStop, onLowMemory and
            // onDestroy overrides.
            mapView.onCreate(mapViewBundle)
            mapView.getMapAsync { onMapReady(it) }

            // Each view listed here sends its taps to the single onClick below, which picks a
            // branch by comparing view ids.
            tvCoupleFriendly.setOnClickListener(this@HotelDetailFragment)
            hostNameText.setOnClickListener(this@HotelDetailFragment)
            titleText.setOnClickListener(this@HotelDetailFragment)
            guestsText.setOnClickListener(this@HotelDetailFragment)
            previousButton.setOnClickListener(this@HotelDetailFragment)
            nextButton.setOnClickListener(this@HotelDetailFragment)
            policyTextFour.setOnClickListener(this@HotelDetailFragment)
            priceLayout.btnNext.setOnClickListener(this@HotelDetailFragment)
            labelSix.setOnClickListener(this@HotelDetailFragment)
            policyTextThree.setOnClickListener(this@HotelDetailFragment)
            labelFour.setOnClickListener(this@HotelDetailFragment)
            labelEight.setOnClickListener(this@HotelDetailFragment)
            priceLayout.discountPriceText.setOnClickListener(this@HotelDetailFragment)
            clWishlist.setOnClickListener(this@HotelDetailFragment)
            labelFive.setOnClickListener(this@HotelDetailFragment)

            // Nested scrolling is turned on for these four lists. The payment list below has it
            // turned off.
            listThird.apply {
                isNestedScrollingEnabled = true
                adapter = interestingPointsAdapter
            }

            listFirst.apply {
                isNestedScrollingEnabled = true
                adapter = highlightsAdapter
            }

            rvHouseRules.apply {
                isNestedScrollingEnabled = true
                adapter = houseRulesAdapter
            }

            listFifth.apply {
                isNestedScrollingEnabled = true
                adapter = couplesAdapter
            }

            rvPayment.apply {
                isNestedScrollingEnabled = false
                adapter = paymentAdapter
            }
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setStatusBarColor(
            requireActivity(),
            R.color.hotel_background
        )

        // The current fragment is recorded under a fixed name in the shared view model.
        viewModel.setCurrentFragment("HotelDetailFragment")

        // The back callback is bound to viewLifecycleOwner, so it is removed automatically when
        // this view is destroyed. Repeated view creation therefore does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            HotelDetailBackCallback(this@HotelDetailFragment)
        )

        // A new search body from the view model is applied through applySearchParams. That method
        // ignores the body unless requestBody is still set.
        viewModel.hotelSearchBodyLiveData.observe(viewLifecycleOwner) { searchBody ->
            applySearchParams(searchBody)
        }

        viewModel.selectedDatesLiveData.observe(viewLifecycleOwner) { datePickerParams ->
            updateDateText(datePickerParams)
        }

        viewModel.roomPickerLiveData.observe(viewLifecycleOwner) { params ->
            updateRoomsAndGuests(params)
        }

        // Inside this apply block, this refers to the view model. It is passed explicitly to the
        // handlers, which take it as a parameter.
        viewModel.apply {
            // loadingLiveData works as a search trigger. True starts a single-hotel search in
            // onSearchRequested, and false resets the pickers from the stored search body.
            loadingLiveData.observe(viewLifecycleOwner) { onSearchRequested(this, it) }
            hotelDetailMediator.observe(viewLifecycleOwner) { state ->
                onHotelDetailState(
                    this,
                    state
                )
            }
            selectedRoomsLiveData.observe(viewLifecycleOwner) { onSelectedRoomsChanged(it) }
        }
        // Both discount observers rebuild the same label from both discounts. Each one reads the
        // discount that did not change from its current LiveData value, so the label reflects the
        // latest pair whichever discount changed.
        viewModel.primaryDiscount.observe(viewLifecycleOwner) { updateDiscountPrice(it) }
        viewModel.secondaryDiscount.observe(viewLifecycleOwner) { updateOriginalPrice(it) }
        // The add-to-wishlist result stream. onWishlistState shows the "added" confirmation when
        // an unconsumed result arrives.
        viewModel.wishlistMediator.observe(viewLifecycleOwner) { state ->
            onWishlistState(
                viewModel,
                state
            )
        }
        // Status events from this stream go to onWishlistError, which shows the "removed"
        // confirmation when an unconsumed data event arrives.
        viewModel.wishlistStatusMediator.observe(viewLifecycleOwner) { state ->
            onWishlistError(
                viewModel,
                state
            )
        }

        // BaseFragment's onViewCreated runs only after all observers above have been registered.
        super.onViewCreated(view, savedInstanceState)

        // The Firebase analytics accessor may return null; the safe call then skips the page-view
        // event. The region and currency come from saved preferences.
        AnalyticsTracker.getFirebaseAnalytics()?.logEvent("hotel_page_view") {
            param("region", PrefManager.region.regionString)
            param("currency", PrefManager.currency)
        }

        // A page-change callback built with this fragment is registered on the image pager each
        // time the view is created.
        binding!!.pager.registerOnPageChangeCallback(PageChangeListener(this))
    }

    /**
     * Collapses the wishlist confirmation and shows the icon of a saved hotel.
     */
    private fun showWishlistActive() {
        // This runs from a Runnable posted two seconds earlier. If the fragment has since been
        // detached or hidden, nothing is updated.
        if (!isAdded || !isVisible) return

        // Safe calls are used because binding may already have been cleared by onDestroy when the
        // delayed callback fires.
        binding?.photoSecond?.let { v ->
            Glide.with(v)
                .load(R.drawable.ic_wishlist_inactive)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(DrawableLoader.load(requireContext(), R.drawable.ic_wishlist_inactive))
                .into(v)
        }
        binding?.clWishlistExpanded?.visibility = View.GONE
        binding?.clWishlist?.visibility = View.VISIBLE
    }

    /**
     * Collapses the wishlist confirmation and shows the icon of a hotel that is not saved.
     */
    private fun showWishlistInactive() {
        // Same guard as in showWishlistActive, because this is also called from a delayed
        // Runnable.
        if (!isAdded || !isVisible) return

        binding?.photoSecond?.let { v ->
            Glide.with(v)
                .load(R.drawable.ic_wishlist_not_active)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(DrawableLoader.load(requireContext(), R.drawable.ic_wishlist_not_active))
                .into(v)
        }
        binding?.clWishlistExpanded?.visibility = View.GONE
        binding?.clWishlist?.visibility = View.VISIBLE
    }

    /**
     * Applies an add-to-wishlist result. The data event is consumed once, so a redelivered state,
     * for example after the view is recreated, does not show the confirmation again. On success it
     * shows the expanded confirmation with an arrow, schedules the collapse after 2000 ms, sets
     * the wishlist flag and stores the new wishlist id. An error message is consumed and shown
     * once as a snackbar.
     */
    private fun onWishlistState(
        viewModel: HotelDetailViewModel,
        dataState: DataState?,
    ) {
        if (dataState != null) {
            // The data is an event wrapper. The isConsumed check and the consume() call make a
            // single result update the UI at most once.
            dataState.data?.let { event ->
                if (!event.isConsumed) {
                    (event.consume() as HotelWishlistResult?)?.let { data ->
                        binding!!.apply {
                            Glide.with(photoThird)
                                .load(R.drawable.ic_wishlist_active)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(DrawableLoader.load(root.context, R.drawable.ic_wishlist_active))
                                .into(photoThird)
                            // This subtitle text is compared later in onClick for labelFive. Only
                            // while it equals text_wishlist_added does tapping that label open the
                            // saved wishlist.
                            subtitleText.text = subtitleText.context.getString(R.string.text_wishlist_added)
                            ivRightArrow.visibility = View.VISIBLE
                            // The icon row is swapped for the expanded confirmation panel until
                            // the delayed callback restores the icon row.
                            clWishlist.visibility = View.GONE
                            clWishlistExpanded.visibility = View.VISIBLE

                            // The Runnable is posted to the main looper and is not removed
                            // anywhere in this class. That is why showWishlistActive checks
                            // isAdded and isVisible before it touches views.
                            val handler = Handler(Looper.getMainLooper())

                            val runnable = Runnable {
                                showWishlistActive()
                            }
                            handler.postDelayed(runnable, 2000)

                            // onClick reads this flag on the next wishlist tap. True makes that
                            // tap remove the hotel; false makes it add the hotel.
                            viewModel.isRoomSelectionComplete = (true)
                            viewModel.setWishlistId(data.id)
                        }
                    }
                }
            }
            (dataState.error?.consume() as String?)?.let { message ->
                toastHelper.showErrorSnackbar(requireContext(), message)
            }
        }
    }

    /**
     * Applies a wishlist removal event. An unconsumed data event shows the expanded panel with the
     * removed icon and text, and hides the arrow. After 2000 ms it collapses to the not-saved
     * icon. It also clears the wishlist flag and the stored id, so the next tap adds the hotel
     * again. An error message is consumed and shown once as a snackbar.
     */
    private fun onWishlistError(
        viewModel: HotelDetailViewModel,
        dataState: DataState?,
    ) {
        if (dataState != null) {
            val data = dataState.data
            // The event is consumed here, so the same data delivered again does not show the
            // confirmation again.
            if (data != null && !data.isConsumed) {
                data.consume()
                binding!!.apply {
                    Glide.with(photoThird)
                        .load(R.drawable.ic_wishlist_removed)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableLoader.load(root.context, R.drawable.ic_wishlist_removed))
                        .into(photoThird)
                    subtitleText.text =
                        subtitleText.context.getString(R.string.text_wishlist_removed)
                    // The arrow is hidden, and the subtitle no longer equals the "added" text, so
                    // tapping labelFive while this panel shows does nothing.
                    ivRightArrow.visibility = View.GONE
                    clWishlist.visibility = View.GONE
                    clWishlistExpanded.visibility = View.VISIBLE

                    val handler = Handler(Looper.getMainLooper())

                    val runnable = Runnable {
                        showWishlistInactive()
                    }
                    handler.postDelayed(runnable, 2000)

                    // Cleared so that the next tap on clWishlist goes through the add path in
                    // onClick.
                    viewModel.isRoomSelectionComplete = (false)
                    viewModel.setWishlistId(null)
                }
            }
            (dataState.error?.consume() as String?)?.let { message ->
                toastHelper.showErrorSnackbar(requireContext(), message)
            }
        }
    }

    /**
     * Refreshes the deal label when the primary discount changes.
     */
    private fun updateDiscountPrice(discount: Discount?) {
        // getCombinedDealLabel always receives the secondary discount first and the primary
        // second. updateOriginalPrice uses the same order, so both observers produce the same
        // label for the same pair.
        binding!!.priceLayout.discountPriceText.text =
            getCombinedDealLabel(
                viewModel.secondaryDiscount.value,
                discount
            )
    }

    /**
     * Refreshes the deal label when the secondary discount changes.
     */
    private fun updateOriginalPrice(discount: Discount?) {
        binding!!.priceLayout.discountPriceText.text =
            getCombinedDealLabel(
                discount,
                viewModel.primaryDiscount.value
            )
    }

    /**
     * Update the date picker text.
     */
    private fun updateDateText(params: DatePickerParams?) {
        // A null value is ignored, and the text and cached params keep their previous state.
        params ?: return
        // Cached so that a later tap on hostNameText opens the date picker starting from these
        // dates.
        datePickerParams = params
        val dates = params.dates
        // The text changes only when an end date exists. A selection with only a start date leaves
        // the previous range text in place.
        dates.endDate?.let { endDate ->
            val formattedStart = E_2.j(dates.startDate.toString())
            val formattedEnd = E_2.j(endDate.toString())
            val datesText = "$formattedStart - $formattedEnd"
            binding!!.hostNameText.text = datesText
        }
    }

    /**
     * Update the rooms and guests section.
     */
    private fun updateRoomsAndGuests(params: HotelRoomPickerParams?) {
        params ?: return
        // countRoomsAndTotal returns a pair. Its first value fills the rooms label and its second
        // fills the guests label.
        val summary = RateCalculator.countRoomsAndTotal(params.paramsList)

        binding!!.titleText.text =
            "${summary.first} Rooms"
        binding!!.guestsText.text =
            "${summary.second} Guests"
    }

    /**
     * Shows the price for the selected rooms, or the hotel's base price when none are selected.
     */
    private fun onSelectedRoomsChanged(list: ArrayList<*>?) {
        // With no rooms selected, the screen falls back to the hotel's base price through
        // updatePrice, but only if a detail response is cached.
        if (list.isNullOrEmpty()) {
            viewModel.hotelDetailResponse?.let { updatePrice(it) }
        } else {
            // Once a check-price result exists, its checked rate options are priced. Until then,
            // the options the user selected are priced.
            val rateOptions =
                if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions()
            // Both the total and the tax use the view model's priceMarkup, or 1.265f when none has
            // been set. Each amount is then formatted as a whole amount.
            val totalPrice = PriceFormatter.formatWholeAmount(
                RateCalculator.getBasePrice(
                    viewModel.primaryDiscount.value,
                    viewModel.secondaryDiscount.value,
                    rateOptions,
                    viewModel.priceMarkup ?: 1.265f
                )
            )
            val taxAmount = PriceFormatter.formatWholeAmount(
                RateCalculator.calculateTaxAmount(rateOptions, viewModel.priceMarkup ?: 1.265f).toFloat()
            )
            binding!!.priceLayout.tvPrice.text = totalPrice
            // Both dates are forced non-null. This branch therefore requires hotelSearchBody to
            // hold a check-in and a check-out date, or it throws.
            val startDate = viewModel.hotelSearchBody?.checkInDate!!
            val endDate = viewModel.hotelSearchBody?.checkOutDate!!
            val checkOut = LocalDate.parse(endDate, dateFormatterForApi)
            val checkIn = LocalDate.parse(startDate, dateFormatterForApi)
            // Nights are whole days between the two parsed dates. A check-out three days after
            // check-in gives 3 and "Nights", while a one-day stay gives 1 and "Night".
            val nights = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
            val nightsLabel = if (nights > 1) "Nights" else "Night"
            // For a roomCount of 2 or 4, only the length of the stay is shown. Any other roomCount
            // adds the currency, the tax amount and the tax label, for example "+<currency> <tax>
            // <label>\nfor 2 Nights".
            if (viewModel.roomCount != 2 && viewModel.roomCount != 4) {
                // first() requires at least one rate option. In this branch that holds only if the
                // chosen option list mirrors the non-empty selection.
                val taxLabel = RateCalculator.getTaxLabel(rateOptions.first())
                // The currency from the response's availability takes precedence. The saved
                // preference currency is used only when the response has none.
                val currency =
                    viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.currency
                binding!!.priceLayout.tvTaxFee.text =
                    "+$currency $taxAmount $taxLabel\nfor $nights $nightsLabel"
            } else {
                binding!!.priceLayout.tvTaxFee.text = "for $nights $nightsLabel"
            }
        }
    }

    /**
     * Applies each state of the hotel detail request. The loading state toggles the shimmer and
     * the next button. An error clears the cached response and shows the message once. Unconsumed
     * data caches the response and, before any single-hotel search has started, also seeds the
     * wishlist state, the search bodies and the pickers. Every data delivery fills the images,
     * price, times, address, fees, facilities, policies, map, highlights, house rules, payment
     * types and room data.
     */
    private fun onHotelDetailState(
        viewModel: HotelDetailViewModel,
        dataState: DataState?,
    ) {

        dataState?.let {
            // This runs for every state, errors included. A finished request, successful or not,
            // always re-enables the next button and hides the shimmer.
            if (it.isInProgress) {
                binding!!.clMain.visibility = View.GONE
                ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, false)
                binding!!.shimmerLayout.startShimmer()
                binding!!.shimmerLayout.visibility = View.VISIBLE
            } else {
                ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, true)
                binding!!.clMain.visibility = View.VISIBLE
                binding!!.shimmerLayout.stopShimmer()
                binding!!.shimmerLayout.visibility = View.GONE
            }

            // --- Handle error state ---
            it.error?.let { error ->
                viewModel.setHotelDetailResponse(null)
                (error.consume() as String?)?.let { message ->
                    if (message == "401") {
                        // A "401" message also pops this screen through navigateBack. The message
                        // is then passed to showAuthError in every case.
                        ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
                    }
                    networkHelper.showAuthError(requireContext(), message, false)
                }
            }

            // --- Handle success/data state ---
            val data = it.data
            // Only data events not yet marked consumed are applied. The value is read here without
            // calling consume().
            if (data != null && !data.isConsumed) {
                // The value must be a HotelDetailResponse with a non-null result, or the cast or
                // the !! throws.
                val response = (data.value as HotelDetailResponse).result!!
                viewModel.setHotelDetailResponse(response)

                // The search params are posted back only while requestBody is set, which is before
                // the first successful single-hotel search clears it. The posted value reaches
                // applySearchParams through hotelSearchBodyLiveData.
                if (requestBody != null) {
                    viewModel.hotelSearchBodyLiveData.postValue(response.searchParams)
                }

                // The insurance id is seeded only while convenienceFee is null. Source 3 maps to
                // "DOM", and every other source, null included, maps to "INT".
                if (viewModel.convenienceFee == null) {
                    viewModel.insuranceIdMediator.value =
                        if (viewModel.hotelDetailResponse?.source == 3) "DOM" else "INT"
                }

                binding!!.let { b ->
                    if (response.content?.programTag.isNullOrEmpty()) {
                        b.tvGzSelect.visibility = View.GONE
                    } else {
                        b.tvGzSelect.visibility = View.VISIBLE
                    }

                    if (response.content?.forCouples == true) {
                        b.tvCoupleFriendly.visibility = View.VISIBLE
                    } else {
                        b.tvCoupleFriendly.visibility = View.GONE
                    }

                    // markSearchStarted in handleSingleHotelState turns this block off. After
                    // that, a redelivered response no longer resets the wishlist state, the search
                    // bodies or the date and room pickers that a user search has changed.
                    if (!viewModel.isSearchStarted) {
                        // A null wishlist value means the hotel is not saved. Any non-null value
                        // is stored as the wishlist id and sets the flag that makes the next tap
                        // remove it.
                        if (response.content?.wishlist == null) {
                            viewModel.isRoomSelectionComplete = (false)
                            viewModel.setWishlistId(null)
                            Glide.with(b.photoSecond)
                                .load(R.drawable.ic_wishlist_not_active)
                                .centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(DrawableLoader.load(
                                        requireContext(),
                                        R.drawable.ic_wishlist_not_active
                                    )
                                )
                                .into(binding!!.photoSecond)
                        } else {
                            viewModel.isRoomSelectionComplete = (true)
                            viewModel.setWishlistId(response.content?.wishlist)
                            Glide.with(b.photoSecond)
                                .load(R.drawable.ic_wishlist_inactive)
                                .centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(DrawableLoader.load(
                                        requireContext(),
                                        R.drawable.ic_wishlist_inactive
                                    )
                                )
                                .into(binding!!.photoSecond)
                        }

                        // The expanded confirmation panel is hidden here, in case it was left
                        // open.
                        binding!!.clWishlistExpanded.visibility = View.GONE
                        binding!!.clWishlist.visibility = View.VISIBLE
                        ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, true)

                        viewModel.setHotelDetail(viewModel.hotelDetailResponse)
                        // The single-hotel search body is built from the response's own search
                        // params. onSearchRequested later overwrites its dates and occupancies
                        // before each search.
                        val singleSearchBody = HotelSingleSearchBody(
                            hotelId = response.searchParams?.hotelId,
                            checkOutDate = response.searchParams?.checkOutDate,
                            occupancies = response.searchParams?.occupancies,
                            checkInDate = response.searchParams?.checkInDate
                        )
                        // An existing hotelSearchBody, for example one set by applySearchParams,
                        // is kept. Only a missing body is taken from the response.
                        if (viewModel.hotelSearchBody == null)
                            viewModel.hotelSearchBody = (response.searchParams)
                        viewModel.hotelSingleSearchBody = (singleSearchBody)
                        viewModel.setHotelSearchBodyParams(viewModel.hotelSearchBody?.copy())
                    }
                    // A non-null source sets the room count, which drives the tax-text choice in
                    // onSelectedRoomsChanged, and is saved to preferences.
                    response.source?.let { source ->
                        viewModel.setRoomCount(source)
                        PrefManager.saveHotelSource(source)
                    }
                    binding!!.pager.adapter = viewPagerAdapter

                    response.content?.let { content ->
                        val b2 = binding!!
                        // Each image becomes its medium-size URL for the response's source, with 0
                        // when the source is null. The adapter and imageCount are then updated
                        // together.
                        response.content?.images?.let { images ->
                            val urls = ArrayList<String>()
                            images.images?.forEach { image ->
                                urls.add(image.getSizedImageUrl(ImageFileSize.MEDIUM, response.source ?: 0))
                            }
                            viewPagerAdapter.setUrls(urls)
                            imageCount = urls.size

                            // From 2 to 10 images, the dot indicator is bound to the pager. With 0
                            // or 1 image, neither indicator nor counter shows. Above 10 images,
                            // only the text counter shows, for example 12 images gives "1/12" on
                            // the first page.
                            when (urls.size) {
                                in 2..10 -> {
                                    binding!!.indicator.setViewPager(binding!!.pager)
                                    ViewUtils.hide(b2.tvImagePosition)
                                }

                                in 0..1 -> {
                                    ViewUtils.hide(binding!!.indicator)
                                    ViewUtils.hide(b2.tvImagePosition)
                                }

                                else -> {
                                    ViewUtils.hide(binding!!.indicator)
                                    b2.tvImagePosition.visibility = View.VISIBLE
                                }
                            }

                            // Passing -1 makes setImagePositionText use the pager's current page
                            // instead of an explicit index.
                            setImagePositionText(-1)
                        }

                        response.setHotelPriceText(binding!!.priceLayout.tvPrice
                        )

                        // The stay-length text is set only when a single-hotel search body exists.
                        // The block above creates one before any search has started.
                        viewModel.hotelSingleSearchBody?.let { body ->
                            setTaxFeeText(body)
                        }

                        val b3 = binding!!
                        // The check-in time is shown only when checkInFromTime is non-empty. It is
                        // parsed as 24-hour HH:mm:ss and printed as 12-hour time with English
                        // AM/PM, so "14:00:00" becomes "02:00 PM". A string in any other shape
                        // makes LocalTime.parse throw.
                        b3.captionText.text = if (!content.checkInFromTime.isNullOrEmpty()) {
                            val timeString = content.checkInFromTime ?: content.checkInToTime ?: "00:00:00"
                            val parsedTime = LocalTime.parse(
                                timeString,
                                DateTimeFormatter.ofPattern(
                                    "HH:mm:ss"
                                )
                            )
                            val formatter =
                                DateTimeFormatter.ofPattern(
                                    "hh:mm a",
                                    Locale.ENGLISH
                                )
                            parsedTime.format(formatter)
                        } else {
                            getString(R.string.text_na)
                        }

                        // Check-out time goes into priceText by the same rule as check-in: a
                        // non-empty checkOutFromTime is reformatted from 24-hour to 12-hour time,
                        // otherwise the text_na string is shown.
                        b3.priceText.text = if (!content.checkOutFromTime.isNullOrEmpty()) {
                            val timeString = content.checkOutFromTime ?: content.checkOutToTime ?: "00:00:00"
                            val parsedTime = LocalTime.parse(
                                timeString,
                                DateTimeFormatter.ofPattern(
                                    "HH:mm:ss"
                                )
                            )
                            val formatter = DateTimeFormatter.ofPattern(
                                "hh:mm a",
                                Locale.ENGLISH
                            )
                            parsedTime.format(formatter)
                        } else {
                            getString(R.string.text_na)
                        }

                        // A missing or empty accommodation type name is shown as "Others".
                        binding!!.labelNine.text =
                            if (content.accommodationType?.accommodationTypeName.isNullOrEmpty())
                                "Others"
                            else
                                content.accommodationType?.accommodationTypeName

                        // In Kotlin string templates, a null area or city prints as the text
                        // "null".
                        binding!!.labelThree.text =
                            "${content.hotelAddress?.area}, ${content.hotelAddress?.cityName}"

                        binding!!.bodyText.text =
                            "${content.hotelAddress?.streetAddress}, ${content.hotelAddress?.area}, ${content.hotelAddress?.cityName} ${content.hotelAddress?.countryName} "

                        val b4 = binding!!
                        val description = content.hotelDetailsDescription
                        // A non-empty description shows with its heading as expandable text ending
                        // in "... See More". An empty or missing description hides both views.
                        if (!description.isNullOrEmpty()) {
                            ViewUtils.setVisibility(listOf(b4.tvDescription, b4.amenityTextOne), View.VISIBLE)
                            ViewUtils.setExpandableText(b4.tvDescription, description, "... See More")
                        } else {
                            ViewUtils.setVisibility(listOf(b4.tvDescription, b4.amenityTextOne), View.GONE)
                        }

                        binding!!.labelFour.text = content.hotelName

                        val b5 = binding!!
                        // The guest review row is shown only for source 4. Within that source it
                        // is hidden again when the rating count is null or not above zero, and the
                        // score text is hidden when the overall value is null.
                        if (response.source != 4) {
                            ViewUtils.setVisibility(listOf(b5.llGuestReview), View.GONE)
                        } else {
                            ViewUtils.setVisibility(listOf(b5.llGuestReview), View.VISIBLE)
                            val count = response.content?.hotelGuestRating?.count
                            if (count != null) {
                                if (count.toInt() > 0) {
                                    b5.tvGuestReview.text = response.content?.hotelGuestRating?.formattedOverall
                                } else {
                                    b5.llGuestReview.visibility = View.GONE
                                }
                                b5.tvGuestReview.visibility =
                                    if (response.content?.hotelGuestRating?.overall == null) View.GONE else View.VISIBLE
                            } else {
                                b5.llGuestReview.visibility = View.GONE
                            }
                        }

                        response.content?.apply {
                            binding!!.apply {
                                // The instructions heading, text and divider are shown or hidden
                                // together, depending on whether check-in instructions exist.
                                if (checkInInstruction.isNullOrEmpty()) {
                                    ViewUtils.setVisibility(
                                        listOf(ruleTextOne, tvInstructionsInfo, divInstructions),
                                        View.GONE
                                    )
                                } else {
                                    ViewUtils.setVisibility(
                                        listOf(ruleTextOne, tvInstructionsInfo, divInstructions),
                                        View.VISIBLE
                                    )
                                    checkInInstruction?.let { s ->
                                        ViewUtils.setExpandableText(tvInstructionsInfo, s, "... See More")
                                    }
                                }
                            }
                            binding!!.apply {
                                // The special-instructions text and both separators around it are
                                // toggled together, the same way as the plain instructions.
                                if (checkInSpecialInstruction.isNullOrEmpty()) {
                                    ViewUtils.setVisibility(
                                        listOf(separatorOne, tvSpecialInstructionsInfo, separatorSix),
                                        View.GONE
                                    )
                                } else {
                                    ViewUtils.setVisibility(
                                        listOf(separatorOne, tvSpecialInstructionsInfo, separatorSix),
                                        View.VISIBLE
                                    )
                                    checkInSpecialInstruction?.let { s ->
                                        ViewUtils.setExpandableText(tvSpecialInstructionsInfo, s, "... See More")
                                    }
                                }
                            }

                            val feesContent = response.content
                            binding!!.apply {
                                // Mandatory fees show only for source 4 and only when non-empty.
                                // Each paragraph's content is wrapped in bold before rendering, so
                                // "<p>Fee</p>" becomes "<p><b>Fee</b></p>".
                                if (!feesContent?.mandatoryFees.isNullOrEmpty() && response.source == 4) {
                                    ViewUtils.setVisibility(
                                        listOf(reviewTextOne, tvFeesInfo, separatorFive),
                                        View.VISIBLE
                                    )
                                    feesContent?.mandatoryFees
                                        ?.replace("<p>", "<p><b>")
                                        ?.replace("</p>", "</b></p>")
                                        ?.let { s ->
                                            ViewUtils.setExpandableText(tvFeesInfo, s, "... See More")
                                        }
                                } else {
                                    ViewUtils.setVisibility(
                                        listOf(reviewTextOne, tvFeesInfo, separatorFive),
                                        View.GONE
                                    )
                                }
                            }

                            val optionalContent = response.content
                            binding!!.apply {
                                // Optional fees follow the same rule as mandatory fees. Outside
                                // source 4, or when the fees are empty, the heading, text and
                                // divider are hidden.
                                if (!optionalContent?.optionalFees.isNullOrEmpty()) {
                                    if (response.source == 4) {
                                        ViewUtils.setVisibility(
                                            listOf(labelOne, tvOptionalFeesInfo, divOptionalFees),
                                            View.VISIBLE
                                        )
                                        optionalContent?.optionalFees
                                            ?.replace("<p>", "<p><b>")
                                            ?.replace("</p>", "</b></p>")
                                            ?.let { s ->
                                                ViewUtils.setExpandableText(tvOptionalFeesInfo, s, "... See More")
                                            }
                                    } else {
                                        ViewUtils.setVisibility(
                                            listOf(labelOne, tvOptionalFeesInfo, divOptionalFees),
                                            View.GONE
                                        )
                                    }
                                } else {
                                    ViewUtils.setVisibility(
                                        listOf(labelOne, tvOptionalFeesInfo, divOptionalFees),
                                        View.GONE
                                    )
                                }
                            }
                        }

                        // searchParams updates
                        if (!viewModel.isSearchStarted) {
                            // The date text and room summary are set from the response. The date
                            // and room pickers are seeded the same way, so the first search the
                            // user modifies starts from these values.
                            response.searchParams?.let { searchParams ->
                                if (searchParams.checkInDate != null && searchParams.checkOutDate != null) {
                                    setDateRange(
                                        searchParams.checkInDate!!,
                                        searchParams.checkOutDate!!
                                    )
                                }
                                updateRoomsSummary(searchParams)

                                // With no occupancies, one default entry is used. Following the
                                // constructor order at the rebuild in onSearchRequested (rooms,
                                // children, child ages, adults), that entry is 1 room, 0 children,
                                // no ages and 2 adults.
                                if (searchParams.occupancies.isNullOrEmpty()) {
                                    val defaultOccupancy = RoomParams(1, 0, ArrayList(), 2)
                                    val defaultOccupancyList = ArrayList<RoomParams>()
                                    defaultOccupancyList.clear()
                                    defaultOccupancyList.add(defaultOccupancy)
                                    viewModel.roomPickerParamsLiveData.value =
                                        HotelRoomPickerParams(defaultOccupancyList)
                                } else {
                                    // The cast requires the occupancies list to be an ArrayList at
                                    // runtime, or it throws ClassCastException.
                                    viewModel.roomPickerParamsLiveData.value =
                                        HotelRoomPickerParams(searchParams.occupancies as ArrayList<RoomParams>)
                                    viewModel.roomPickerParams = (
                                        HotelRoomPickerParams(searchParams.occupancies as ArrayList<RoomParams>)
                                    )
                                }
                                val modifiedSearchBody = viewModel.hotelSearchBody
                                // The response's hotel id is written into the body returned by
                                // viewModel.hotelSearchBody, when there is one.
                                modifiedSearchBody?.hotelId = (response.hotelId)
                                // Missing dates default to a stay from five to six days from
                                // today. The one-argument LocalDate.parse uses the ISO date
                                // format, so both the API strings and dateFormatterForApi's output
                                // must be ISO yyyy-MM-dd here.
                                val checkInDate = searchParams.checkInDate
                                    ?: LocalDate.parse(
                                        dateFormatterForApi.format(LocalDate.now().plusDays(5L))
                                    ).toString()
                                val checkIn = LocalDate.parse(checkInDate)
                                val checkoutDate = searchParams.checkOutDate
                                    ?: LocalDate.parse(
                                        dateFormatterForApi.format(LocalDate.now().plusDays(6L))
                                    ).toString()
                                val checkOut = LocalDate.parse(checkoutDate)
                                val datePickerParams = DatePickerParams(
                                    dates = Dates(
                                        startDate = checkIn,
                                        endDate = checkOut
                                    ), selectedIndex = -1, rangeMode = false, oneWay = false
                                )
                                // The picker LiveData is set directly with value, which requires
                                // the main thread. This callback runs from a LiveData observer, so
                                // that holds.
                                viewModel.datePickerParamsLiveData.value = datePickerParams
                                // The same dates are derived again to fill
                                // viewModel.datePickerParams, which is a separate field from the
                                // LiveData set just above.
                                val checkInDates = searchParams.checkInDate
                                    ?: LocalDate.parse(
                                        dateFormatterForApi.format(LocalDate.now().plusDays(5L))
                                    ).toString()
                                val startDate = LocalDate.parse(checkInDates)
                                val checkOutDates = searchParams.checkOutDate
                                    ?: LocalDate.parse(
                                        dateFormatterForApi.format(LocalDate.now().plusDays(6L))
                                    ).toString()
                                val endDateDates = LocalDate.parse(checkOutDates)
                                val datesRange = Dates(
                                    startDate = startDate,
                                    endDate = endDateDates
                                )
                                viewModel.datePickerParams = (
                                    DatePickerParams(
                                        dates = datesRange,
                                        selectedIndex = -1,
                                        rangeMode = false,
                                        oneWay = false
                                    )
                                )
                            }
                        }

                        binding!!.tvInterestingPoint.apply {
                            // The points-of-interest heading is shown, and the adapter is filled,
                            // only when the list is non-empty.
                            if (!content.nearbyInterestPoints.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                interestingPointsAdapter.setInterestPoints(content.nearbyInterestPoints!!)
                            } else visibility = View.GONE
                        }

                        binding!!.let { binding ->
                            content.facilityDetailsList?.let { details ->
                                viewModel.generateLocalFacilityList(details)
                                val facilityList: ArrayList<FacilityTag> = arrayListOf()
                                // Tags from all facilities are flattened in order. Each facility
                                // must have a non-null tag list, or the !! throws.
                                details.forEach { facility ->
                                    facility.facility?.facilityTags!!.forEach { tag -> facilityList.add(tag) }
                                }
                                // Up to three tags are shown in their fixed slots. Zero tags hide
                                // the whole facilities row, separator and "more" link.
                                when (facilityList.size) {
                                    0 -> {
                                        ViewUtils.setVisibility(
                                            listOf(
                                                binding.separatorFour,
                                                binding.optionsRowFirst,
                                                binding.policyTextFour
                                            ),
                                            View.GONE
                                        )
                                    }

                                    1 -> {
                                        ViewUtils.setVisibility(
                                            listOf(
                                                binding.separatorFour,
                                                binding.optionsRowFirst,
                                                binding.policyTextFour
                                            ),
                                            View.VISIBLE
                                        )
                                        setFacilityView(
                                            binding.tvFacility1,
                                            facilityList[0].facilityTag,
                                            facilityList[0].id
                                        )
                                    }

                                    2 -> {
                                        ViewUtils.setVisibility(
                                            listOf(
                                                binding.separatorFour,
                                                binding.optionsRowFirst,
                                                binding.policyTextFour
                                            ),
                                            View.VISIBLE
                                        )
                                        setFacilityView(
                                            binding.tvFacility1,
                                            facilityList[0].facilityTag,
                                            facilityList[0].id
                                        )
                                        setFacilityView(
                                            binding.tvFacility2,
                                            facilityList[1].facilityTag,
                                            facilityList[1].id
                                        )
                                    }

                                    else -> {
                                        ViewUtils.setVisibility(
                                            listOf(
                                                binding.separatorFour,
                                                binding.optionsRowFirst,
                                                binding.policyTextFour
                                            ),
                                            View.VISIBLE
                                        )
                                        setFacilityView(
                                            binding.tvFacility1,
                                            facilityList[0].facilityTag,
                                            facilityList[0].id
                                        )
                                        setFacilityView(
                                            binding.tvFacility2,
                                            facilityList[1].facilityTag,
                                            facilityList[1].id
                                        )
                                        setFacilityView(
                                            binding.tvFacility3,
                                            facilityList[2].facilityTag,
                                            facilityList[2].id
                                        )
                                    }
                                }
                                // The count is the number of tags not shown. 5 tags show
                                // "+2\nMore".
                                val displayText = "+${(facilityList.size - 3).coerceAtLeast(0)}\nMore"
                                binding.policyTextFour.text = displayText
                            }
                        }

                        // Only "know before you go" policies are applied; see
                        // updateBookingPolicies.
                        updateBookingPolicies(content)

                        // Map updates
                        val lat = content.latitude?.toDouble() ?: 0.0
                        // A missing coordinate becomes 0.0. The stored location then serves both
                        // an already-ready map and a later onMapReady.
                        val long = content.longitude?.toDouble() ?: 0.0
                        location = LatLng(lat, long)
                        // If the map is already available, it is resumed and the marker is moved
                        // now. Otherwise onMapReady draws the stored location when it arrives.
                        if (googleMap != null) {
                            b.mapView.onResume()
                            updateMapMarker(location)
                        }

                        // A missing rating value shows zero stars.
                        content.hotelStarRating?.let { rating ->
                            binding!!.ratingBar.rating = rating.ratingValue?.toFloat() ?: 0f
                        }

                        updateHighlights(content)

                        binding!!
                        // Pet policy goes into the list shown by couplesAdapter. Null and false
                        // both give "Not Allowed", and only true gives "Allowed".
                        if (content.isPetsAllowed == null || content.isPetsAllowed == false) {
                            couplesAdapter.setItems(listOf("Not Allowed"))
                        } else couplesAdapter.setItems(listOf("Allowed"))

                        updateHouseRules(content)
                        updatePaymentTypes(content)

                        // Room data is regenerated only when both availability rooms and room info
                        // exist.
                        updateRoomsAndImages(response)

                        // The response's discount is selected only when none is chosen yet, so a
                        // discount the user already picked is kept.
                        if (viewModel.primaryDiscount.value == null) {
                            viewModel.selectPrimaryDiscount(response.availability?.discount)
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the highlights text on the "●" character into list items, so "Pool●Spa" gives two
     * items. A text that starts with the character gives an empty first item. A string without it
     * becomes one item, and null highlights show "Not Allowed".
     */
    private fun updateHighlights(content: HotelDetailContent) {
        binding!!.apply {
            if (content.highlights != null) {
                var highlights = content.highlights?.split("●")
                if (highlights.isNullOrEmpty()) {
                    highlights = listOf(content.highlights!!)
                }
                highlightsAdapter.setItems(highlights)
            } else highlightsAdapter.setItems(listOf("Not Allowed"))
        }
    }

    /**
     * Writes the range as "start - end" into hostNameText, the same format updateDateText uses.
     */
    private fun setDateRange(startDate: String, endDate: String) {
        val formattedStart = E_2.j(startDate)
        val formattedEnd = E_2.j(endDate)
        binding!!.hostNameText.text = "$formattedStart - $formattedEnd"
    }

    /**
     * Does nothing when occupancies is null. Otherwise it sets the same rooms and guests labels as
     * updateRoomsAndGuests.
     */
    private fun updateRoomsSummary(searchParams: HotelSearchBody) {
        binding!!.apply {
            searchParams.occupancies?.let { occupancies ->
                val counts = RateCalculator.countRoomsAndTotal(occupancies.toMutableList())
                titleText.text = "${counts.first} Rooms"
                guestsText.text = "${counts.second} Guests"
            }
        }
    }

    /**
     * The payment list, its heading and its divider are shown together when payment types exist,
     * and hidden together when they do not.
     */
    private fun updatePaymentTypes(content: HotelDetailContent) {
        binding!!.apply {
            if (!content.paymentType.isNullOrEmpty()) {
                content.paymentType?.let { paymentTypes ->
                    rvPayment.visibility = View.VISIBLE
                    tvPayment.visibility = View.VISIBLE
                    divPayment.visibility = View.VISIBLE
                    paymentAdapter.setPaymentTypes(paymentTypes)
                }
            } else {
                rvPayment.visibility = View.GONE
                tvPayment.visibility = View.GONE
                divPayment.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the tax line visible and shows only the stay length, lowercased with Locale.ROOT so
     * the result does not depend on the device language.
     */
    private fun setTaxFeeText(searchBody: HotelSingleSearchBody) {
        binding!!.priceLayout.tvTaxFee.visibility = View.VISIBLE
        val nights = formatStayDuration(searchBody.checkInDate, searchBody.checkOutDate).lowercase(Locale.ROOT)
        val nightsText = "for $nights"
        binding!!.priceLayout.tvTaxFee.text = nightsText
    }

    /** Shows the hotel price and the length of the stay. */
    private fun updatePrice(response: HotelDetail) {
        // The price is set by the HotelDetail extension. The stay-length text is added only when a
        // single-hotel search body exists.
        binding!!.priceLayout.let { price ->
            response.setHotelPriceText(price.tvPrice
            )
            viewModel.hotelSingleSearchBody?.let {
                setTaxFeeText(it)
            }
        }
    }

    /** Update booking policies */
    private fun updateBookingPolicies(content: HotelDetailContent) {
        // Only policies whose type contains "know_before_you_go" are applied. Each match shows the
        // section and replaces the text, so with several matches the last one stays visible.
        binding!!.apply {
            if (!content.hotelPolicies.isNullOrEmpty()) {
                content.hotelPolicies?.forEach { policy ->
                    if (policy.policyType?.contains("know_before_you_go") == true) {
                        ViewUtils.setVisibility(
                            listOf(policyTextOne, tvKnowBeforeGoInfo, divKnowBeforeGo),
                            View.VISIBLE
                        )
                        // The HTML-rendered text is set first. When the description is non-null,
                        // setExpandableText then replaces it with the expandable form.
                        tvKnowBeforeGoInfo.text = policy.policyDescription.toHtmlSpanned
                        policy.policyDescription?.let { description ->
                            ViewUtils.setExpandableText(tvKnowBeforeGoInfo, description, "... See More")
                        }
                    }
                }
            }
        }
    }

    /** Update house rules */
    private fun updateHouseRules(content: HotelDetailContent) {
        binding!!.apply {
            // A non-null houseRules string is shown as one list item. Null hides the heading, the
            // list and the divider.
            if (content.houseRules == null) {
                tvHouseRules.visibility = View.GONE
                rvHouseRules.visibility = View.GONE
                divHouseRules.visibility = View.GONE
            } else {
                tvHouseRules.visibility = View.VISIBLE
                rvHouseRules.visibility = View.VISIBLE
                divHouseRules.visibility = View.VISIBLE
                houseRulesAdapter.setItems(listOf(content.houseRules!!))
            }
        }
    }

    /** Update room data and images */
    private fun updateRoomsAndImages(response: HotelDetail) {
        // Runs only when both availability rooms and room info exist. The tax rate becomes the
        // price markup before the room list is generated. Once both exist, room images must be
        // non-null or the !! throws.
        response.availability?.rooms?.let { rooms ->
            response.content?.roomInfoList?.let { roomsInfo ->
                viewModel.setPriceMarkup(response.availability?.taxRate)
                viewModel.generateLocalListOfRoomData(
                    rooms,
                    roomsInfo.values,
                    response.content?.images?.roomImages!!
                )
            }
        }
    }

    /**
     * The icon is looked up by resource name from the tag id, so tag 12 looks for drawable
     * "ic_hotel_facility_12". getIdentifier returns 0 when no drawable has that name. A null tag
     * id leaves the view without a top icon.
     */
    private fun setFacilityView(view: AppCompatTextView, text: String?, tagId: Int?) {
        view.text = text
        val icon = tagId
            ?.let { resources.getIdentifier("ic_hotel_facility_$it", "drawable", requireContext().packageName) }
            ?.let { DrawableLoader.load(requireContext(), it) }

        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }

    /**
     * Rotation gestures and the my-location layer are turned off, and zoom is capped at 15. The
     * map is stored, then the marker is drawn at the current location, which is still 0,0 if no
     * detail response has arrived yet.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.isMyLocationEnabled = false
        googleMap.setMaxZoomPreference(15.0f)
        this.googleMap = googleMap
        updateMapMarker(location)
    }

    /**
     * Does nothing until the map is ready. Otherwise the camera moves to zoom 13 on the location,
     * every existing marker is cleared and a single marker is added there.
     */
    private fun updateMapMarker(location: LatLng) {
        googleMap?.let {
            binding!!.mapView.onResume()
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location,
                    13f
                )
            )
            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            it.clear()
            it.addMarker(markerOptions)
        }
    }

    /**
     * Opens the image viewer only when a detail response is cached. It passes the images, the
     * source (0 when null), the tapped position and the hotel name as extras.
     */
    override fun onIndexSelected(position: Int) {
        viewModel.hotelDetailResponse?.let {
            startActivity(
                Intent(requireContext(), ImageViewerActivity::class.java).apply {
                    this.putExtra("hotelImages", it.content?.images)
                    this.putExtra("hotel_source_extra_key", it.source ?: 0)
                    this.putExtra("imagePosition", position)
                    this.putExtra("hotelName", it.content?.hotelName)
                }
            )
        }
    }

    /**
     * Dispatches every registered click by view id. A null view maps to 0 and matches no branch.
     */
    override fun onClick(view: View?) {

        binding!!.let { b ->
            when (view?.id ?: 0) {
                // Both buttons reset the wishlist state and clear the hotel cache in the view
                // model before navigating back.
                b.previousButton.id, b.nextButton.id -> {
                    viewModel.isRoomSelectionComplete = (false)
                    viewModel.setWishlistId(null)
                    viewModel.clearHotelCache()
                    ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
                }

                b.labelSix.id -> {
                    // The hotel id is posted first, and then navigation runs. If no NavController
                    // is found, the navigation is skipped.
                    viewModel.roomNumberLiveData.postValue(viewModel.hotelDetailResponse?.hotelId)
                    AppHelpers.findNavControllerOrNull(this)
                        ?.navigate(ActionOnlyNavDirections(R.id.action_to_bus_seat_selection_fragment))
                }

                b.policyTextFour.id -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_to_hotel_policy_fragment, null, null)
                }

                // Logged-out users are sent to AuthActivity. CLEAR_TOP with SINGLE_TOP reuses an
                // existing AuthActivity in the task instead of stacking a new one.
                b.clWishlist.id -> {
                    if (PrefManager.isLoggedIn) {
                        // The wishlist flag chooses the action. True removes the hotel, but only
                        // when selectedRoomId is set. False adds it with a "hotel" body for the
                        // current hotel id. Each path logs the property name and city first.
                        if (viewModel.isRoomSelectionComplete) {
                            AnalyticsTracker.trackWishlistItemRemoved(
                                Properties().putValue(
                                    "propertyName",
                                    viewModel.hotelDetail?.content?.hotelName
                                )
                                    .putValue(
                                        "propertyCity",
                                        viewModel.hotelDetail?.content?.hotelAddress?.cityName
                                    )
                            )
                            viewModel.selectedRoomId?.let {
                                viewModel.removeFromWishlist(it)
                            }
                        } else {
                            AnalyticsTracker.trackWishlistItemAdded(
                                Properties().putValue(
                                    "propertyName",
                                    viewModel.hotelDetail?.content?.hotelName
                                )
                                    .putValue(
                                        "propertyCity",
                                        viewModel.hotelDetail?.content?.hotelAddress?.cityName
                                    )
                            )
                            viewModel.updateWishlistBody(
                                WishlistBody("hotel", viewModel.hotelDetail?.hotelId)
                            )
                        }
                    } else startActivity(
                        Intent(
                            requireContext(),
                            AuthActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                    )
                }

                b.labelFive.id -> {
                    // The saved wishlist opens only while the confirmation subtitle shows the
                    // "added" text. Any other subtitle makes the tap do nothing.
                    if (b.subtitleText.text == b.subtitleText.context.getString(
                            R.string.text_wishlist_added
                        )
                    ) startActivity(
                        Intent(
                            requireActivity(),
                            HomeActivity::class.java
                        ).apply { putExtra("opensavedwishlist", true) }
                    )
                }

                b.tvCoupleFriendly.id -> {
                    // These fixed lines are shown as a bullet list in a tooltip balloon.
                    val list = listOf(
                        "No marriage certificate needed",
                        "Each guest’s valid ID ( NID, Passport etc ) is needed",
                        "Hassle free check-in",
                        "Guests must be adults",
                    )
                    val bulletSpannable = buildBulletList(list, requireContext(), R.color.bullet)
                    // The balloon takes 90% of the screen width, with a 32 horizontal margin and
                    // rounded corners. Its lifecycle owner comes from the root view, and it is
                    // shown below the couple-friendly label.
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.popup_text_bubble)
                        setWidthRatio(0.9f)
                        setMarginHorizontal(32)
                        setCornerRadius(8f)
                        setBackgroundColorResource(R.color.white)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewPositions.fromView(binding!!.root))
                        setOnBalloonDismissListener(BalloonDismissListener())
                    }.build()
                    balloon.showAlignBottom(binding!!.tvCoupleFriendly)
                    // The text is set on the balloon's content view after showAlignBottom, by
                    // finding tv_bubble_title in the inflated popup layout.
                    balloon.getContentView().findViewById<TextView>(R.id.tv_bubble_title).text =
                        bulletSpannable
                }

                b.priceLayout.btnNext.id -> {
                    // Without a cached hotel detail, the tap does nothing. Otherwise the
                    // room-night count is saved, the selection is tracked and the room detail
                    // screen opens.
                    if (viewModel.hotelDetail == null) {
                        return
                    }

                    viewModel.hotelDetail?.searchParams?.let { PrefManager.saveHotelRoomNightCount(it.getRoomNights()) }

                    AnalyticsTracker.trackHotelSelected(
                        Properties()
                            .putValue("checkOutDate", viewModel.hotelDetail?.searchParams?.checkOutDate)
                            .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                            .putValue("checkInDate", viewModel.hotelDetail?.searchParams?.checkInDate)
                            .putValue("propertyName", viewModel.hotelDetail?.content?.hotelName)
                    )

                    NavHostFragment.findNavController(this).navigate(R.id.action_to_room_detail_fragment, null, null)
                }

                b.hostNameText.id -> {
                    // The cached params are changed in place to single-date, one-way mode with no
                    // selected index before they are passed to the date picker.
                    datePickerParams.apply {
                        rangeMode = false
                        oneWay = true
                        selectedIndex = -1
                    }
                    val link = HotelNavActions.toDatePicker(datePickerParams)
                    NavHostFragment.findNavController(this).navigate(link)
                }

                b.titleText.id, b.guestsText.id -> {
                    // roomPickerLiveData must already hold a value, or the !! throws.
                    val params = viewModel.roomPickerLiveData.value!!
                    val link = HotelNavActions.toRoomPicker(params)
                    NavHostFragment.findNavController(this).navigate(link)
                }

                b.priceLayout.priceContainer.id -> {
                    // A tap on the price container is forwarded as a click on the deal label.
                    b.priceLayout.discountPriceText.performClick()
                }

                b.policyTextThree.id -> {
                    // Nothing happens until the single-hotel search body has a check-out date.
                    // modifySearchVisible stays true afterwards, so onResume repeats this click
                    // when the screen is shown again.
                    if (viewModel.hotelSingleSearchBody?.checkOutDate.isNullOrEmpty()) return
                    viewModel.modifySearchVisible = (true)
                    viewModel.hotelSingleSearchBody?.hotelId = (viewModel.hotelSearchBody?.hotelId)
                    // Navigation runs only from the hotel_details destination. A repeated click
                    // after leaving that destination therefore does not try the action from
                    // another screen.
                    if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.hotel_details) {
                        NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_to_bus_insurance_fragment))
                    }
                }

                b.labelEight.id -> {
                    // A geo URI with the hotel coordinates and zoom 21 is aimed at the Google Maps
                    // app. If no app handles it, a web maps URL is tried in any handler. If that
                    // also has no handler, an error toast is shown.
                    val uri = Uri.parse(
                        "geo:0,0?q=${viewModel.hotelDetailResponse?.content?.latitude},${viewModel.hotelDetailResponse?.content?.longitude}&z=21"
                    )

                    val intent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }

                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        val fallbackUri = Uri.parse(
                            "http://maps.google.com/maps?q=loc:${viewModel.hotelDetailResponse?.content?.latitude},${viewModel.hotelDetailResponse?.content?.longitude}&z=21"
                        )

                        val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)

                        if (fallbackIntent.resolveActivity(requireActivity().packageManager) != null) {
                            startActivity(fallbackIntent)
                        } else {
                            showErrorToast(
                                requireContext(),
                                getString(R.string.no_app_found_to_open_map)
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Destroys the MapView and then clears binding. Methods that use binding!! would throw if
     * called after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.mapView?.onDestroy()
        binding = null
    }

    /**
     * This and the following lifecycle overrides forward to the MapView, which needs every such
     * call from its host.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding!!.mapView.onPause()
    }

    /**
     * The next button is enabled only when the cached detail has rooms. If a modify-search was
     * left open, its click is repeated while the current destination's label is "hotel_details".
     */
    override fun onResume() {
        super.onResume()
        binding!!.mapView.onResume()
        if (viewModel.hotelDetail?.availability?.rooms.isNullOrEmpty())
            ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, false)
        else ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, true)
        if (viewModel.modifySearchVisible) {
            if (NavHostFragment.findNavController(this).currentDestination?.label == "hotel_details") binding!!.policyTextThree.performClick()
        }
    }

    /**
     * The map's state is saved in a nested bundle under mapViewBundleKey, created when absent, and
     * onCreateView restores it from there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        var mapViewBundle = outState.getBundle(mapViewBundleKey)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(mapViewBundleKey, mapViewBundle)
        }
        binding!!.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    /**
     * Needs both a search body and the activity's requestBody. After the first successful
     * single-hotel search clears requestBody, new bodies are ignored. A check-in date in the past
     * is replaced by a stay from five to six days from today, and a new search is started.
     */
    private fun applySearchParams(searchBody: HotelSearchBody?) {
        if (searchBody == null) return
        val body = requestBody ?: return

        // The search body is replaced only while no single-hotel search body exists. After that,
        // the body built by onHotelDetailState or handleSingleHotelState is kept.
        if (viewModel.hotelSingleSearchBody == null) viewModel.hotelSearchBody = (searchBody)
        viewModel.hotelPaxList = (viewModel.buildHotelPaxList())
        // The three reads below always use the first room. An empty occupancies list uses the
        // defaults. Missing values default to 2 adults and 0 children.
        if (viewModel.currentRoomIndex != 0) viewModel.currentRoomIndex = 0
        viewModel.saveHotelSearchBody(searchBody)
        viewModel.adultsPerRoom = (searchBody.occupancies?.getOrNull(viewModel.currentRoomIndex)?.adults ?: 2)
        viewModel.roomIndex = (searchBody.occupancies?.getOrNull(viewModel.currentRoomIndex)?.children ?: 0)
        viewModel.roomAdultOccupancy = (searchBody.occupancies?.getOrNull(viewModel.currentRoomIndex)?.adults ?: 2)
        // A missing check-in date defaults to yesterday, which the check below treats as past, so
        // a body without dates also gets the default stay and a new search.
        val checkInDate = LocalDate.parse(
            searchBody.checkInDate ?: LocalDate.now().minusDays(1).toString(),
            dateFormatterForApi
        )
        // A check-in date that is already in the past is replaced by a new default stay
        if (LocalDate.now().isAfter(checkInDate)) {
            val pickerParams = DatePickerParams(
                dates = Dates(
                    startDate = LocalDate.parse(dateFormatterForApi.format(LocalDate.now().plusDays(5L))),
                    endDate = LocalDate.parse(dateFormatterForApi.format(LocalDate.now().plusDays(6L))),
                )
            )
            viewModel.datePickerParamsLiveData.postValue(pickerParams)
            viewModel.hotelSingleSearchBody?.hotelId = (body.hotelId)
            // Posting true reaches onSearchRequested through loadingLiveData and starts a
            // single-hotel search with the new dates.
            viewModel.loadingLiveData.postValue(true)
            viewModel.isHotelModifySearchFired = (true)
        }
    }

    /**
     * True fills the single-hotel search body from the selected dates and the room picker, takes
     * the hotel id from requestBody when it is missing, and observes a new search. False, when no
     * discount is applied and a search body exists, resets the date and room pickers to the stored
     * search body.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onSearchRequested(viewModel: HotelDetailViewModel, shouldSearch: Boolean?) {

        if (shouldSearch != null) {
            if (shouldSearch) {
                // The dates come from selectedDatesLiveData through toString(). A missing date
                // therefore becomes the text "null" instead of null.
                viewModel.hotelSingleSearchBody?.checkInDate = (viewModel.selectedDatesLiveData.value?.dates?.startDate.toString())
                viewModel.hotelSingleSearchBody?.checkOutDate = (viewModel.selectedDatesLiveData.value?.dates?.endDate.toString())
                if (viewModel.hotelSingleSearchBody?.hotelId == null) viewModel.hotelSingleSearchBody?.hotelId = (
                    requestBody?.hotelId
                )
                // The search body gets a clone of the picker's list, so later changes to the
                // picker list do not change the list inside the search body.
                viewModel.hotelSingleSearchBody?.occupancies = (
                    viewModel.roomPickerLiveData.value?.paramsList?.clone() as List<RoomParams>?
                )
                viewModel.hotelSingleSearchBody?.let { body ->
                    viewModel.searchSingleHotel(body).observe(viewLifecycleOwner) { state ->
                        handleSingleHotelState(state)
                    }
                }
            } else {
                // The reset runs only when no discount is applied. handleSingleHotelState clears
                // that flag before its posted false is delivered, so after a search the pickers
                // show the newly saved search body.
                if (!viewModel.isDiscountApplied && viewModel.hotelSearchBody != null) {
                    viewModel.datePickerParamsLiveData.postValue(
                        DatePickerParams(
                            dates = Dates(
                                startDate = LocalDate.parse(viewModel.hotelSearchBody?.checkInDate),
                                endDate = LocalDate.parse(viewModel.hotelSearchBody?.checkOutDate)
                            )
                        )
                    )
                    viewModel.datePickerParams = (
                        DatePickerParams(
                            dates = Dates(
                                startDate = LocalDate.parse(viewModel.hotelSearchBody?.checkInDate),
                                endDate = LocalDate.parse(viewModel.hotelSearchBody?.checkOutDate)
                            )
                        )
                    )
                    // Each occupancy is copied into a new RoomParams, so edits in the room picker
                    // do not change the stored search body's entries. The cast requires the
                    // occupancies to be a non-null ArrayList.
                    val roomParamsList = ArrayList<RoomParams>()
                    (viewModel.hotelSearchBody?.occupancies as ArrayList<RoomParams>).forEach { params ->
                        roomParamsList.add(
                            RoomParams(
                                params.rooms,
                                params.children,
                                params.childAgeList,
                                params.adults
                            )
                        )
                    }
                    viewModel.roomPickerParamsLiveData.postValue(HotelRoomPickerParams(roomParamsList))
                    viewModel.roomPickerParams = (HotelRoomPickerParams(roomParamsList))
                }
            }
        }
    }

    /**
     * Applies a single-hotel search result. In-progress shows the loading bar and disables the
     * next button. Unconsumed data merges availability, source, search params and search id into
     * the cached detail, rebuilds and saves the search body, and reprices or disables booking when
     * no rooms came back. An error restores the single-hotel search body from the last stored
     * search body. Data and error both post false to loadingLiveData and reset the modify-search
     * and discount flags.
     */
    private fun handleSingleHotelState(state: DataState) {
        binding!!.let {
            if (state.isInProgress) {
                ViewUtils.setButtonEnabled(it.priceLayout.btnNext, false)
                ViewUtils.setVisibility(listOf(it.loadingBar), View.VISIBLE)
            }
            state.data?.let { data ->
                ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.GONE)
                ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, true)
                if (!state.data!!.isConsumed) {
                    viewModel.clearSelectedRooms()
                    // Clearing requestBody stops applySearchParams and onHotelDetailState from
                    // acting on the activity's original request from now on.
                    requestBody = null
                    val result = data.value as SingleHotelResult

                    viewModel.selectPrimaryDiscount(result.data?.availability?.discount)
                    viewModel.setCheckPriceResult(null)
                    // After this, onHotelDetailState no longer resets the wishlist state, search
                    // bodies or pickers when a detail response is redelivered.
                    viewModel.markSearchStarted()
                    viewModel.hotelDetail?.availability = result.data?.availability
                    viewModel.hotelDetail?.source = result.data?.source
                    result.data?.source?.let { source ->
                        viewModel.setRoomCount(source)
                        PrefManager.saveHotelSource(source)
                    }
                    result.searchParams?.let { searchParams ->
                        PrefManager.saveHotelRoomNightCount(searchParams.getRoomNights())
                    }
                    viewModel.hotelDetail?.searchParams = result.searchParams
                    viewModel.hotelDetail?.searchId = result.id
                    // The new body takes the hotel id, dates and occupancies of the single-hotel
                    // search. It keeps sort, search text, slot and location from the previous
                    // search body, and the check-out date is passed positionally as the second
                    // argument.
                    val newSearchBody = HotelSearchBody(
                        viewModel.hotelSingleSearchBody?.hotelId,
                        viewModel.hotelSingleSearchBody?.checkOutDate,
                        occupancies = viewModel.hotelSingleSearchBody?.occupancies,
                        sortBy = viewModel.hotelSearchBody?.sortBy,
                        searchString = viewModel.hotelSearchBody?.searchString,
                        slotOnly = viewModel.hotelSearchBody?.slotOnly,
                        locationObject = viewModel.hotelSearchBody?.locationObject,
                        checkInDate = viewModel.hotelSingleSearchBody?.checkInDate,
                    )
                    viewModel.hotelSearchBody = (newSearchBody)
                    viewModel.saveHotelSearchBody(newSearchBody)
                    viewModel.hotelPaxList = (viewModel.buildHotelPaxList())
                    // With no rooms, the room data is cleared and booking stays disabled.
                    // Otherwise the price is refreshed and the room list is rebuilt from the
                    // merged detail.
                    if (result.data?.availability?.rooms.isNullOrEmpty()) {
                        viewModel.clearRoomData()
                        ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, false)
                    } else {
                        updatePrice(result.data!!)
                        if (viewModel.hotelDetail != null) {
                            // The cached response becomes a copy of the detail, with this search's
                            // availability, source, params and id set on it. That keeps
                            // onSelectedRoomsChanged's base price and currency in line with the
                            // latest search.
                            viewModel.setHotelDetailResponse(viewModel.hotelDetail!!.copy())
                            viewModel.hotelDetailResponse?.availability = result.data?.availability
                            viewModel.hotelDetailResponse?.source = result.data?.source
                            viewModel.hotelDetailResponse?.searchParams = result.searchParams
                            viewModel.hotelDetailResponse?.searchId = result.id
                            viewModel.hotelDetail?.availability?.rooms?.let { rooms ->
                                viewModel.hotelDetail?.content?.roomInfoList?.let { roomsInfo ->
                                    viewModel.setPriceMarkup(viewModel.hotelDetail?.availability?.taxRate)
                                    viewModel.generateLocalListOfRoomData(
                                        rooms,
                                        roomsInfo.values,
                                        viewModel.hotelDetail?.content?.images?.roomImages!!
                                    )
                                }
                            }
                        }
                        ViewUtils.setButtonEnabled(binding!!.priceLayout.btnNext, true)
                    }
                }
                // postValue delivers on a later main-thread pass, so this false reaches
                // onSearchRequested after setDiscountApplied(false) below has run.
                viewModel.loadingLiveData.postValue(false)
                viewModel.isHotelModifySearchFired = (false)
                viewModel.setDiscountApplied(false)
            }
            state.error?.let { error ->
                val checkInDate = viewModel.hotelSearchBody?.checkInDate
                val checkOutDate = viewModel.hotelSearchBody?.checkOutDate
                // On failure, the single-hotel search body is rebuilt from the last stored search
                // body, so the failed dates and occupancies are dropped before the next search.
                viewModel.hotelSingleSearchBody = (
                    HotelSingleSearchBody(
                        checkInDate = checkInDate,
                        checkOutDate = checkOutDate,
                        hotelId = viewModel.hotelSearchBody?.hotelId,
                        occupancies = viewModel.hotelSearchBody?.occupancies
                    )
                )
                viewModel.setHotelSearchBodyParams(viewModel.hotelSearchBody?.copy())
                ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.GONE)
                (error.consume() as String?)?.let { message ->
                    networkHelper.showAuthError(requireContext(), message, false)
                }
                viewModel.loadingLiveData.postValue(false)
                viewModel.isHotelModifySearchFired = (false)
                viewModel.setDiscountApplied(false)
            }
        }
    }

    /**
     * An explicit position is shown 1-based, and -1 means the pager's current page. Position 2
     * with 12 images gives "3/12".
     */
    fun setImagePositionText(position: Int) {
        var index = position
        if (index == -1) {
            index = binding!!.pager.currentItem
        }
        index++
        binding!!.tvImagePosition.text = "$index/$imageCount"
    }

    companion object {
        /**
         * Bundle key under which the MapView state is saved and restored.
         */
        private const val mapViewBundleKey = "MapViewBundleKey"

        /**
         * Returns the fragment's binding with !!. It throws if called before onCreateView or after
         * onDestroy has cleared it.
         */
        @JvmStatic
        fun getBinding(fragment: HotelDetailFragment) = fragment.binding!!
    }
}
