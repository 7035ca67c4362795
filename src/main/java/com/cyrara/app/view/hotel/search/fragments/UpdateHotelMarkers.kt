/*
 * Clears the map and replaces hotelList with the given hotels, then refreshes the adapter with
 * stay dates and room count. Afterwards it either refits the camera and sets the map location, or
 * clears markerList when no hotels remain.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.formatStayDuration

internal suspend fun updateHotelMarkers(fragment: HotelMapSearchFragment, hotelsWithLocations: List<Hotel>, searchResult: Any?) {
    val googleMap = fragment.googleMap
    googleMap.clear()
    fragment.viewModel.hotelList.clear()
    fragment.viewModel.hotelList.addAll(hotelsWithLocations)
    val searchBody = (searchResult as HotelSearchResult?)?.searchBody
    // The room count gets a literal "0" prefix: 2 gives "02", and a missing searchBody gives
    // "0null".
    fragment.listAdapter.updateHotels(
        formatStayDuration(searchBody?.checkIn, searchBody?.checkOut),
        "0${searchBody?.roomCount}",
        hotelsWithLocations
    )
    fragment.binding.rvHotelList.x0(0)
    if (hotelsWithLocations.isNotEmpty()) {
        fragment.searchAreaBoundCameraView()
        fragment.setMapLocation()
    } else {
        fragment.viewModel.markerList.clear()
    }
}
