/*
 * Shows hotel search results as a Google map with a horizontal, snapping list of hotel cards, and
 * lets the user search again within the visible map area. Search results from viewModel.mapResults
 * are turned into viewModel.filterMap (hotel to LatLng), which setMapLocation copies, in the same
 * key order, into the card adapter and the title count. Marker and map taps change
 * viewModel.selectedPosition and selectedHotel; both are indexes into filterMap's key order, so
 * they line up with card positions. Each camera stop compares the visible region with
 * loadedMapBound to offer a search prompt, whose tap sends the visible bounds through
 * setMapSearchParams. googleMap exists only after onMapReady has run, and that method needs
 * viewModel.mapBounds to be set beforehand.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.getDestinationName
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setStatusBarColor
import com.cyrara.app.utils.show
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.search.adapters.HotelMapActionListener
import com.cyrara.app.view.hotel.search.adapters.HotelMapSearchListAdapter
import com.segment.analytics.Properties
import app.ui.binding.MapBinding
import extensions.findNavControllerOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.pricing.RateCalculator
import app.hotel.args.HotelSearchViewModel
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos

/**
 * Hosts a MapView whose lifecycle is forwarded from the fragment callbacks, and acts as the click
 * listener for its own header views, the callback for the session-expired dialog, and the action
 * listener for the hotel cards.
 */
@Suppress(
    "DEPRECATION", "TooManyFunctions", "LargeClass", "UnsafeCallOnNullableType", "ComplexMethod",
    "StackOverflow", "EmptyCatchBlock", "ReturnCount", "MagicNumber"
)
class HotelMapSearchFragment : BaseFragment(), View.OnClickListener, TwoFlagCallback,
    HotelMapActionListener {

    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * The area the current results belong to: first viewModel.mapBounds, later replaced by
     * searchAreaBoundCameraView. updateSearchAreaButton checks whether its center is still on
     * screen.
     */
    private lateinit var loadedMapBound: LatLngBounds
    /**
     * Refreshed on every camera idle so that centerOnMarker can animate without changing the
     * user's zoom.
     */
    private var mapZoom: Float = 0F
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: MapBinding? = null
    val binding: MapBinding
        get() = _binding!!
    /**
     * Key of the nested bundle that carries MapView state through onSaveInstanceState and back
     * into onCreateView.
     */
    private val viewBundleKey = "HotelMapSearchViewBundleKey"

    /**
     * Receives this fragment as its listener, so card taps arrive in the onHotel* methods below.
     */
    private val listAdapter = HotelMapSearchListAdapter(this)

    /**
     * Koin's shared state view model, shared with the host activity, so the selection and
     * filterMap survive this view being recreated.
     */
    val viewModel by sharedStateViewModel<HotelSearchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = MapBinding.inflate(inflater, container)
        _binding = binding

        // Sets the title to the destination name without a count before any result arrives; this
        // needs searchParamsState to already hold a value.
        updateResultCount(0)

        // Null on a first launch, in which case the MapView starts without saved state.
        val mapViewBundle = savedInstanceState?.getBundle(viewBundleKey)
        binding.mapView.onCreate(mapViewBundle)
        binding.mapView.onResume()
        // Stays visible until onMapReady hides it.
        this.binding.progressBar.visibility = View.VISIBLE
        // The callback runs once the map is ready. Everything that touches googleMap starts from
        // there.
        binding.mapView.getMapAsync { googleMap ->
            onMapReady(binding, googleMap)
        }
        return this.binding.root
    }

    private fun onMapReady(
        binding: MapBinding,
        map: GoogleMap
    ) {
        this.googleMap = map
        this.googleMap.cameraPosition
        // Rotation, compass and my-location are off and zoom gestures stay on;
        // setMaxZoomPreference caps zoom at 20.
        this.googleMap.uiSettings.isCompassEnabled = false
        this.googleMap.isIndoorEnabled = false
        this.googleMap.isTrafficEnabled = false
        this.googleMap.isMyLocationEnabled = false
        this.googleMap.uiSettings.isMyLocationButtonEnabled = false
        this.googleMap.uiSettings.isZoomGesturesEnabled = true
        this.googleMap.uiSettings.isRotateGesturesEnabled = false
        this.googleMap.setMaxZoomPreference(20f)
        this.googleMap.isBuildingsEnabled = false
        this.googleMap.clear()
        // Throws if the view model has no bounds yet, so a caller must set mapBounds before
        // opening this screen.
        this.loadedMapBound = viewModel.mapBounds!!
        // Queues a camera move to the center of the loaded bound at the current zoom, then fills
        // the cards from filterMap and restores any saved selection.
        initialBoundCameraView()
        setMapLocation()
        this.binding.progressBar.visibility = View.GONE
        // Tapping empty map hides the card list. The selected position is rebound with
        // forceBinding false so that the hidden list is not shown again.
        this.googleMap.setOnMapClickListener {
            if (this@HotelMapSearchFragment.binding.itemList.isVisible) {
                val selectedPosition = viewModel.selectedPosition
                if (selectedPosition != -1) {
                    performMarkerDataBind(selectedPosition, false)
                }
                this@HotelMapSearchFragment.binding.itemList.isVisible = false
            }
        }
        // Both the first full load and each camera stop re-evaluate the search prompt; the
        // camera-idle path also refreshes mapZoom.
        this.googleMap.setOnMapLoadedCallback { updateSearchAreaButton() }
        this.googleMap.setOnCameraIdleListener { updateSearchAreaButton() }

        // Works on a snapshot of filterMap, so the index and the hotel come from one consistent
        // ordering that matches the adapter list.
        this.googleMap.setOnMarkerClickListener { marker ->
            val filterMap = viewModel.filterMap.toMap()
            // The marker is matched by LatLng. If two hotels share coordinates, both the index and
            // the hotel resolve to the first one in map order.
            val position = filterMap.values.indexOf(marker.position)
            val hotel = filterMap.keys.firstOrNull {
                filterMap[it] == marker.position
            }

            // The previously selected hotel, or null when nothing is selected (-1) or the index is
            // past the end.
            val selectedHotel = if (viewModel.selectedPosition != -1) {
                filterMap.keys.elementAtOrNull(viewModel.selectedPosition)
            } else null

            if (hotel != null) {
                // Tapping the already selected marker hides the cards; tapping any other marker
                // shows them.
                if (viewModel.selectedPosition == position) {
                    binding.itemList.isVisible = false
                } else {
                    binding.itemList.isVisible = true
                }
                binding.itemList.scrollToPosition(position)
                centerOnMarker(marker)
                selectUnselectMarkers(
                    position, newHotel = hotel, oldHotel = selectedHotel, forceBinding = false
                )

                // Returning true consumes the tap, so the map's default camera move and info
                // window do not run. An unknown marker returns false and gets them.
                return@setOnMarkerClickListener true
            } else {
                return@setOnMarkerClickListener false
            }
        }

        // Runs one visible-area search 300 ms after setup, sending whatever region the projection
        // reports at that moment as the search bounds.
        Handler(Looper.getMainLooper()).postDelayed({
            searchVisibleArea()
        }, 300L)

    }

    // Offers a new search once the center of the loaded area has left the visible region.
    private fun updateSearchAreaButton() {
        val cameraPosition = googleMap.cameraPosition
        // Stored here so that centerOnMarker reuses the zoom the user left the map at.
        mapZoom = cameraPosition.zoom


        val latLngBounds = LatLngBounds(loadedMapBound.southwest, loadedMapBound.northeast)

        val toScreenLocation = googleMap.projection.visibleRegion

        val nearLeft = toScreenLocation.latLngBounds

        val swLon = latLngBounds.southwest.longitude
        val neLon = latLngBounds.northeast.longitude

        // The raw sum of the two longitudes. When the bound crosses the antimeridian (southwest >
        // northeast), 360 is added before halving. Example: sw 170, ne -170 gives (0 + 360) / 2 =
        // 180 instead of 0.
        val lngCenter = latLngBounds.southwest.longitude + latLngBounds.northeast.longitude

        val midLongitude =
            (if (swLon <= neLon) lngCenter else lngCenter + 360) / 2
        val midLatitude = (latLngBounds.southwest.latitude + latLngBounds.northeast.latitude) / 2
        val bv = LatLng(midLatitude, midLongitude)


        // Tests the loaded bound's center against the visible region. Latitude uses a plain range;
        // longitude uses an OR test when the visible region wraps past 180.
        val isBvInVisibleBounds = nearLeft.let {
            bv.latitude in it.southwest.latitude..it.northeast.latitude &&
                if (it.southwest.longitude <= it.northeast.longitude) {
                    bv.longitude in it.southwest.longitude..it.northeast.longitude
                } else {
                    // The visible region crosses the antimeridian
                    it.southwest.longitude <= bv.longitude || bv.longitude <= it.northeast.longitude
                }
        }

        // The prompt appears only once the loaded center has scrolled off screen.
        if (!isBvInVisibleBounds) {
            binding.subtitleText.isVisible = true
            // The zoom range is inclusive: 8 through 16 offers a search, below 8 asks to zoom in,
            // above 16 asks to zoom out. Only the first text is clickable (see onClick), so the
            // hints never trigger a search.
            if (googleMap.cameraPosition.zoom in 8f..16f) {
                binding.subtitleText.text = ("Search this area")
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_location), null, null,
                    null
                )
            } else {
                if (googleMap.cameraPosition.zoom < 8f) {
                    binding.subtitleText.text = ("Zoom in to search")
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                } else {
                    binding.subtitleText.text = ("Zoom out to search")
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
            }
        } else {
            binding.subtitleText.isVisible = false
        }
    }

    private fun initialBoundCameraView() {
        // The coroutine switches straight to Main, because the camera has to be driven from the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loadedMapBound.center, googleMap.cameraPosition.zoom))
            }
        }
    }

    private fun setMapLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // Copies filterMap's keys in iteration order. Card index and marker index share
                // that order, and every selection index relies on it.
                val hotels = ArrayList(viewModel.filterMap.keys)
                listAdapter.updateHotels("", "", hotels)
                updateResultCount(hotels.size)
                // Reselects a surviving selection, for example after the view is recreated; -1
                // does nothing.
                bindMarkerData(viewModel.selectedPosition)
            }
        }
    }

    /**
     * Builds a price label from hotel.availability, choosing by source: 2, 4 and 3 each read rates
     * differently, and any other source yields an empty string. Every branch rounds up with ceil
     * before formatting.
     */
    private fun formatPrice(hotel: Hotel): String = when (hotel.source) {
        2 -> {
            val tbo = hotel.availability
            if (tbo != null) {
                // A missing minRate counts as 0. Example: minRate 99.2 becomes 100.0, and the
                // discount from RateCalculator is subtracted from that rounded figure.
                val ceilPrice =
                    ceil(
                        tbo.minRate ?: 0F
                    ).toFloat()
                if (tbo.discount == null) {
                    PriceFormatter.formatAmountCeil(ceilPrice.toString())
                } else {
                    val discount =
                        RateCalculator.calculateDiscountValue(
                            tbo.discount,
                            ceilPrice
                        )
                    PriceFormatter.formatAmountCeil((ceilPrice - discount).toString())
                }
            } else ""
        }
        4 -> {
            val rms = hotel.availability
            if (rms != null) {
                // Uses the first rate option of the first room. A missing room or rate option
                // yields an empty string.
                val room = rms.rooms?.firstOrNull()
                if (room != null) {
                    val ratePlan = room.rateOptions?.firstOrNull()
                    if (ratePlan != null) {
                        val offerFare =
                            ceil(
                                ratePlan.exclusiveRate ?: 0F
                            ).toFloat()

                        // A non-zero rackRate shows the rounded exclusiveRate of that first
                        // option. Otherwise the price comes from the last room's last rate option.
                        if (ratePlan.rackRate != null && ratePlan.rackRate != 0F) {
                            PriceFormatter.formatAmountCeil(offerFare.toString())
                        } else {

                            val lastRoom = rms.rooms?.lastOrNull()
                            val lastRatePlan = lastRoom?.rateOptions?.lastOrNull()

                            val publishedFare =
                                ceil(
                                    (lastRatePlan?.exclusiveRate ?: 0F)
                                ).toFloat()

                            if (rms.discount == null) {
                                PriceFormatter.formatAmountCeil(publishedFare.toString())
                            } else {
                                val discount =
                                    RateCalculator.calculateDiscountValue(
                                        rms.discount,
                                        publishedFare
                                    )
                                // The discounted path formats the difference with
                                // formatWholeAmount, while the other paths pass a string to
                                // formatAmountCeil.
                                PriceFormatter.formatWholeAmount((publishedFare - discount))
                            }
                        }
                    } else ""
                } else ""
            } else ""
        }
        3 -> {
            val rezlive = hotel.availability
            if (rezlive != null) {
                // For this source the last room and its last rate option are used, and both
                // rackRate and barRate must be present.
                val room = rezlive.rooms?.lastOrNull()
                if (room != null) {
                    val ratePlan = room.rateOptions?.lastOrNull()

                    if (ratePlan?.rackRate != null && ratePlan.barRate != null) {
                        val rackRate = ratePlan.rackRate
                        val barRate = ratePlan.barRate

                        // taxRate defaults to 1.265 when absent. Example: barRate 250 with taxRate
                        // 1.25 gives 200, which ceil keeps at 200.
                        if (rackRate!! > barRate!!) {
                            val taxFactor = hotel.availability?.taxRate ?: 1.265F
                            val basePrice = ceil(barRate / taxFactor).toFloat()

                            PriceFormatter.formatAmountCeil(ceil(basePrice.toDouble()).toFloat().toString())

                        } else {
                            // After rackRate > barRate has failed, this is true only when one of
                            // the floats is NaN, which yields an empty string.
                            if (!(rackRate <= barRate)) {
                                ""
                            } else {
                                val taxFactor = hotel.availability?.taxRate ?: 1.265F

                                // A missing minRate gives 0.
                                val ceilingPrice =
                                    ceil(rezlive.minRate?.div(taxFactor) ?: 0F).toFloat()
                                if (rezlive.discount == null) {
                                    PriceFormatter.formatAmountCeil(ceilingPrice.toString())
                                } else {
                                    PriceFormatter.formatWholeAmount((ceilingPrice))
                                }
                            }
                        }
                    } else ""
                } else ""
            } else ""
        }
        else -> {
            ""
        }
    }

    /**
     * -1 means no selection. Any other index is bound with forceBinding, which shows the card list
     * scrolled to it.
     */
    internal fun bindMarkerData(markerPosition: Int) {
        if (markerPosition != -1) {
            performMarkerDataBind(markerPosition, true)
        }
    }

    private fun performMarkerDataBind(markerPosition: Int, forceBinding: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Main) {
                // An index past the end of filterMap, for example after the results shrank, ends
                // the bind without changing the selection.
                val hotel = viewModel.filterMap.keys.elementAtOrNull(markerPosition)
                    ?: return@withContext
                selectUnselectMarkers(markerPosition, hotel, viewModel.selectedHotel, forceBinding)
            }
        }
    }

    // Moves the camera so the marker sits above the hotel card list.
    private fun centerOnMarker(it: Marker) {
        val result = floatArrayOf(1.0f)
        // Measures the ground distance in metres along the left edge of the visible region, from
        // its near corner to its far corner, which is the screen's visible height.
        Location.distanceBetween(
            googleMap.projection.visibleRegion.nearLeft.latitude,
            googleMap.projection.visibleRegion.nearLeft.longitude,
            googleMap.projection.visibleRegion.farLeft.latitude,
            googleMap.projection.visibleRegion.farLeft.longitude,
            result
        )
        // A quarter of that height, converted to degrees of latitude at 110.54 km per degree.
        // Example: 20000 m gives 20000 / 4000 = 5 km, and 5 / 110.54 ≈ 0.045 degrees.
        val y = (result[0] / (4000) / 110.54)

        // The numerator is 0, so this offset is always 0 and the camera keeps the marker's
        // longitude.
        val v = 0 / (cos(it.position.latitude / 180 * PI) * 111.32)

        val x = it.position.longitude - v
        // The new center lies south of the marker, so the marker shows a quarter-height above the
        // middle of the screen.
        val y1 = it.position.latitude - y

        val updatedMarkerLocation = LatLng(y1, x)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(updatedMarkerLocation, mapZoom))
    }

    /**
     * Renders a price pin into a bitmap from a layout that is never attached to a window; the
     * active flag picks the selected layout.
     */
    fun createMarkerBitmap(
        context: Context,
        price: String,
        isActive: Boolean
    ): Bitmap {
        val markerView = if (isActive) {
            View.inflate(context, R.layout.marker_price_selected, null)
        } else {
            View.inflate(context, R.layout.marker_price, null)
        }
        val priceText = markerView.findViewById<TextView>(R.id.price_text)
        priceText.text = price

        val flag = markerView.findViewById<ImageView>(R.id.iv_currency_symbol)
        // The PKR icon is used only when viewModel.searchQuery equals the PKR currency string;
        // every other value gets the BDT icon.
        if (viewModel.searchQuery == Currency.PKR.getCurrencyString()) {
            flag.setBackgroundResource(R.drawable.ic_pkr)
        } else {
            flag.setBackgroundResource(R.drawable.ic_bdt)
        }
        // A detached view has no size until it is measured and laid out. Without these steps the
        // width and height stay 0, and Bitmap.createBitmap throws for a zero size.
        markerView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )

        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
        markerView.buildDrawingCache()

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        return bitmap
    }

    override fun onHotelClick(hotel: Hotel) {
        // A hotel without an id does nothing.
        val productId = hotel.hotelId?.toInt() ?: return
        viewModel.searchInProgress = false
        val args = HotelDetailRequestBody(
            productId,
            viewModel.selectedIndex,
            PrefManager.currency,
            PrefManager.region.regionString
        )
        // Navigation needs the current search params; with none, the tap is ignored.
        viewModel.searchParamsState.value?.let { body ->
            val action = ActionHotelMapSearchFragmentToHotelDetailActivity(args, body)
            // Navigates only while this fragment is the current destination, so a second tap after
            // navigation has started does nothing.
            if (findNavController().currentDestination?.id == R.id.hotelMapSearchFragment) {
                // productSubCategory and propertyName are read from viewModel.selectedHotel, not
                // from the hotel that was tapped.
                val properties = Properties().apply {
                    putValue("numberOfAdults", viewModel.searchParamsState.value?.getTotalAdults())
                    putValue(
                        "dateDiff", E_2.e(
                            E_2.r(), body.checkInDate.toString()
                        )
                    )
                    putValue("searchId", viewModel.pageState.value ?: "")
                    putValue("numberOfChildren", viewModel.searchParamsState.value?.getTotalChildren())
                    putValue(
                        "productSubCategory",
                        viewModel.selectedHotel?.source?.toInt()
                            ?.let { RateCalculator.getRoomTypeLabel(it) })
                    putValue("productCategory", "Hotel")
                    putValue("propertyName", viewModel.selectedHotel?.content?.hotelName)
                }

                AnalyticsTracker.trackListingCardSelected(properties)
                findNavController().navigate(action)
            }
        }
    }

    /**
     * For a signed-in user this removes the hotel from the wishlist, but only if a wishlist
     * entry's productRefID matches the hotel id as a string; if none matches, nothing happens.
     * Guests are sent to AuthActivity instead.
     */
    override fun onHotelBookClick(sno: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn) {
            val id =
                viewModel.wishlistResultsList.firstOrNull { it.productRefID == hotel.hotelId.toString() }
            id?.let {
                val properties = Properties().apply {
                    putValue("propertyName", hotel.content?.hotelName)
                    putValue("propertyCity", hotel.content?.hotelAddress?.cityName)
                }
                AnalyticsTracker.trackWishlistItemRemoved(properties)

                // Stores the card number in destinationCode before setWishlistHotelId runs. The
                // entry's id must be non-null or this throws.
                viewModel.destinationCode = sno.toString()
                viewModel.setWishlistHotelId(it.id!!)
            }
        } else {
            // CLEAR_TOP with SINGLE_TOP reuses an existing AuthActivity on the task instead of
            // stacking a new one.
            val intent = Intent(requireContext(), AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * For a signed-in user this adds the hotel to the wishlist, with the card number kept in
     * destinationName; guests go to AuthActivity.
     */
    override fun onHotelShareClick(sno: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn) {
            val properties = Properties().apply {
                putValue("propertyName", hotel.content?.hotelName)
                putValue("propertyCity", hotel.content?.hotelAddress?.cityName)
            }
            AnalyticsTracker.trackWishlistItemAdded(properties)
            viewModel.destinationName = sno.toString()
            viewModel.requestWishlist(WishlistBody("hotel", hotel.hotelId))
        } else {
            val intent = Intent(requireContext(), AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * Ignores the hotel and opens HomeActivity with the extra flag set to open the saved wishlist.
     */
    override fun onHotelFavoriteClick(hotel: Hotel) {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.putExtra("opensavedwishlist", true)
        startActivity(intent)
    }

    /**
     * Null-safe calls make this a no-op when onDestroyView has already released the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding?.mapView?.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts with nothing selected.
        viewModel.selectedPosition = -1
        _binding?.mapView?.onDestroy()
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        _binding?.mapView?.onLowMemory()
    }

    /**
     * These forwarders use the non-null binding. They rely on the fragment having a view between
     * onStart and onStop.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the nested bundle if one already exists, otherwise registers a new one; the
        // MapView then writes its state into it.
        var mapViewBundle = outState.getBundle(viewBundleKey)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(viewBundleKey, mapViewBundle)
        }
        // Null-safe, because state can be saved after the view has been destroyed, for example
        // while the fragment is on the back stack.
        _binding?.mapView?.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.saveCurrentFragment("HotelMapSearchFragment")
        requireActivity().setStatusBarColor(R.color.colorPageBackground)
        PrefManager.saveHotelSource(0)
        binding.titleText.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)

        val itemAnimator = ReusableItemAnimator()
        // Horizontal and reversed, so cards are laid out from right to left. With PagerSnapHelper
        // the list settles on one card at a time.
        val linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, true
        )
        val snapHelper = PagerSnapHelper()
        binding.itemList.apply {
            layoutManager = linearLayoutManager
            snapHelper.attachToRecyclerView(binding.itemList)
            this.itemAnimator = itemAnimator
            adapter = listAdapter
        }
        binding.itemList.addOnScrollListener(
            HotelMapScrollListener(linearLayoutManager, this@HotelMapSearchFragment)
        )

        // Tied to viewLifecycleOwner, so the back handler is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, MapBackPressCallback(this@HotelMapSearchFragment)
        )
        handleLiveData()

    }

    /**
     * Receives the buttons of the session-expired dialog shown in handleLiveData.
     */
    override fun onResult(resultSuccess: Boolean, resultFailure: Boolean) {
        if (resultSuccess) {
            // Acts only while this fragment is current. It navigates through the global action and
            // then pops back to hotelSearchResultFragment, keeping that destination.
            if (findNavController().currentDestination?.id == R.id.hotelMapSearchFragment) {
                findNavControllerOrNull()?.navigate(
                    ActionOnlyNavDirections(R.id.action_global_busSeatFragment)
                )
                findNavControllerOrNull()?.popBackStack(R.id.hotelSearchResultFragment, false)
            } else {
                return
            }
        } else if (resultFailure) {
            // Posting the same params again re-notifies their observers, so the search reruns
            // after the session is cleared.
            PrefManager.clearSession()
            viewModel.searchParamsState.postValue(viewModel.searchParamsState.value)
        }
    }

    /**
     * Each emission is checked for progress, error and data independently, so one state can both
     * hide the cards and deliver results.
     */
    private fun handleLiveData() {
        viewModel.mapResults.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                if (state.isInProgress) {
                    binding.progressBar.isVisible = true
                    binding.itemList.isVisible = false
                }
                if (state.error != null) {
                    viewModel.selectedPosition = -1
                    binding.progressBar.isVisible = false
                    // The error is consumed once, so a redelivered state does not show the same
                    // message again.
                    state.error?.consume()?.let { errorBody ->
                        if ("401" in errorBody) {
                            // Any error text containing "401" opens the session-expired dialog
                            // with this fragment as its callback.
                            networkHelper.showAlertDialog(
                                getString(R.string.app_name),
                                getString(R.string.your_session_expired_login_back_or_continue_guest),
                                requireActivity(),
                                false,
                                this,
                                "Login",
                                "Search as Guest",
                                true
                            )
                        } else {
                            // A numeric body is mapped to an HTTP message. Anything else fails
                            // toInt and is shown as is.
                            val message = try {
                                networkHelper.getHttpErrorMessage(errorBody.toInt())
                            } catch (ex: Exception) {
                                errorBody
                            }
                            toastHelper.showErrorSnackbar(
                                requireContext(), message
                            )
                        }
                    }
                }
                if (state.data != null) {
                    binding.progressBar.isVisible = false
                    state.data?.apply {
                        // Data is consumed once; a consumed state is skipped, so rotation or
                        // re-observing does not rebuild the map.
                        if (!this.isConsumed) {
                            (this.consume() as? HotelSearchResult)?.let { searchResult ->
                                val list = arrayListOf<Hotel>()
                                // Group hotels are flagged and placed ahead of the regular hotels,
                                // and the merged list replaces the result's data.
                                if (!searchResult.groupHotel.isNullOrEmpty()) {
                                    searchResult.groupHotel!!.forEach {
                                        it.isGroupHotel = true
                                    }

                                    list.addAll(searchResult.groupHotel!!)
                                    if (searchResult.data != null) {
                                        list.addAll(searchResult.data!!)
                                    }
                                    searchResult.setData(list)
                                }

                                // Old markers' positions and the selection are cleared before the
                                // new data is read, so stale indexes cannot point into new
                                // results.
                                viewModel.filterMap.clear()
                                viewModel.selectedPosition = -1
                                viewModel.selectedHotel = null

                                if (!searchResult.data.isNullOrEmpty()) {
                                    val rooms =
                                        searchResult.data?.firstOrNull()?.availability?.rooms
                                    // Only the first hotel's rooms decide this path. If it has
                                    // rooms, hotelList is rebuilt and filterMap holds only hotels
                                    // that have both latitude and longitude.
                                    if (!rooms.isNullOrEmpty()) {
                                        CoroutineScope(Dispatchers.Default).launch {
                                            withContext(Dispatchers.Main) {
                                                viewModel.hotelList.clear()
                                                viewModel.hotelList.addAll(searchResult.data.orEmpty())
                                                searchResult.data?.forEach { hotel ->
                                                    val latitude = hotel.content?.latitude
                                                    val longitude = hotel.content?.longitude
                                                    if (latitude != null && longitude != null) {
                                                        viewModel.filterMap[hotel] = LatLng(
                                                            latitude.toDouble(),
                                                            longitude.toDouble()
                                                        )
                                                    }
                                                }
                                                setMapLocation()
                                            }
                                        }
                                        // Returns early so that the cachedHotels branch below does
                                        // not also run.
                                        return@observe
                                    }
                                }

                                // An empty list clears the map, the caches, the cards and the
                                // count. Null data, or a first hotel without rooms, refills
                                // cachedHotels and redraws from the now-empty filterMap.
                                if (searchResult.data?.isEmpty() == true) {
                                    googleMap.clear()
                                    viewModel.cachedHotels.clear()
                                    viewModel.hotelList.clear()
                                    viewModel.selectedHotel = null
                                    listAdapter.updateHotels("", "", arrayListOf())
                                    updateResultCount(0)
                                } else {
                                    CoroutineScope(Dispatchers.Default).launch {
                                        withContext(Dispatchers.Main) {
                                            viewModel.cachedHotels.clear()
                                            viewModel.cachedHotels.addAll(searchResult.data.orEmpty())
                                            setMapLocation()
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

    /**
     * Records the new selection on the main thread. With forceBinding it also shows the cards
     * scrolled to the selection; otherwise visibility is left to the caller.
     */
    private fun selectUnselectMarkers(
        markerPosition: Int, newHotel: Hotel, oldHotel: Hotel?, forceBinding: Boolean
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Main) {
                viewModel.selectedPosition = markerPosition
                viewModel.selectedHotel = newHotel

                if (forceBinding) {
                    binding.itemList.isVisible = true
                    binding.itemList.scrollToPosition(markerPosition)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.titleText.id, binding.backButton.id -> {
                findNavController().navigateBack(requireActivity())
            }
            binding.subtitleText.id -> {
                // The match ignores case, and only the search text triggers a request; the zoom
                // hints are ignored.
                if (binding.subtitleText.text.toString().equals("Search this area", true)) {
                    searchVisibleArea()
                }
            }
        }
    }

    /**
     * Null or 0 shows only the destination name; 12 gives "Name (12)". Both cases throw if
     * searchParamsState is null.
     */
    fun updateResultCount(it: Int?) {
        if (it == null || it == 0) {
            binding.apply {
                titleText.text = getDestinationName(viewModel.searchParamsState.value!!)
            }
        } else {
            binding.apply {
                titleText.text =
                    "${getDestinationName(viewModel.searchParamsState.value!!)} ($it)"
            }
        }
    }

    /**
     * With no search params nothing is requested, and the progress bar stays visible.
     */
    private fun searchVisibleArea() {
        binding.progressBar.show()
        binding.subtitleText.gone()
        val requestBody = viewModel.searchParamsState.value
        requestBody?.let {
            val nearLeft =
                googleMap.projection.visibleRegion.latLngBounds

            // The bounds are sent northeast first, then southwest, each as [latitude, longitude].
            // They are written into the params object itself before it is passed on.
            requestBody.geoLocationBound = arrayListOf(
                arrayListOf(nearLeft.northeast.latitude, nearLeft.northeast.longitude),
                arrayListOf(nearLeft.southwest.latitude, nearLeft.southwest.longitude)
            )

            viewModel.setMapSearchParams(requestBody)
        }
    }

    /** Moves the loaded bound to the one that holds every listed hotel. */
    internal suspend fun searchAreaBoundCameraView() {
        // Only reassigns loadedMapBound and does not move the camera. With an empty filterMap,
        // LatLngBounds.Builder.build throws IllegalStateException because no points were included.
        val build = LatLngBounds.Builder()
            .also {
                for ((hotel, latLng) in viewModel.filterMap) {
                    it.include(latLng)
                }
            }
            .build()

        loadedMapBound = build
    }
}
