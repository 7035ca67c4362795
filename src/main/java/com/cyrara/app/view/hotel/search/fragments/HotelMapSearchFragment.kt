package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.view.base.BaseFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.hotel.args.HotelSearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class HotelMapSearchFragment : BaseFragment() {
  private val viewModel: HotelSearchViewModel by sharedStateViewModel()

  private suspend fun searchAreaBoundCameraView() {
    // build() needs at least one included point and throws IllegalStateException when filterMap is
    // empty.
    val build = LatLngBounds.Builder()
      .also {
        for ((hotel, latLng) in viewModel.filterMap) {
          it.include(latLng)
        }
      }
      .build()

    setLoadedMapBound(build)
    withContext(Dispatchers.Main) {

    }
  }

  private fun selectUnselectMarkers(
    position: Int,
    found: Boolean,
    previousSelectedHotel: Hotel?,
    hotel: Hotel

  ) {
    // Tapping the already selected position when found is false deselects it. -1 means no marker
    // is selected.
    if (viewModel.selectedPosition == position && !found) {
      viewModel.cachedHotels[position].let {
        val createMarkerIcon = requireContext().createMarkerIcon(
          formatPrice(hotel = hotel)
        )

        it.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon))
        it.hideInfoWindow()

        viewModel.selectedHotel = null
        viewModel.selectedPosition = -1
      }
    } else {
      viewModel.cachedHotels[position].let {
        val createMarkerIcon = requireContext().createSelectedMarkerIcon(
          formatPrice(hotel = hotel)
        )

        it.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon))
        it.showInfoWindow()

        viewModel.selectedHotel = hotel
      }
      // Only a different, earlier selection is reverted to the plain icon. In that case
      // previousSelectedHotel must be non-null.
      if (viewModel.selectedPosition != -1 && viewModel.selectedPosition != position) {
        val createMarkerIcon = requireContext().createMarkerIcon(
          formatPrice(hotel = previousSelectedHotel!!)
        )

        viewModel.cachedHotels[viewModel.selectedPosition].let {

          it.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon))
          it.hideInfoWindow()
        }
      }

      viewModel.selectedPosition = position
    }
  }

  private suspend fun setMapLocation() {
    val markerList = arrayListOf<Marker>()
    // Iterates a copy, so changes to filterMap while this suspends don't affect the loop.
    for ((hotel, latLng) in viewModel.filterMap.toMap()) {
      val pin = requireContext().createMarkerIcon(
        formatPrice(hotel = hotel)
      )

      val markerOptions = MarkerOptions()
        .position(latLng)
        .icon(BitmapDescriptorFactory.fromBitmap(pin))

      // Icons are built on the calling dispatcher, but GoogleMap calls must run on the main
      // thread.
      withContext(Dispatchers.Main) {
        markerList.add(
          googleMap.addMarker(
            markerOptions
          )!!
        )
      }
    }
    withContext(Dispatchers.Main) {
      // Markers are swapped in only after all are added. Their indexes follow the copy's iteration
      // order.
      viewModel.cachedHotels.clear()
      viewModel.cachedHotels.addAll(markerList)
      onResultCountChanged(
        viewModel.cachedHotels.size
      )
      googleMap.j()
    }
  }
}
