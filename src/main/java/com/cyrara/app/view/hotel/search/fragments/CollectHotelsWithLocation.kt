/*
 * Keeps hotels that have rooms and content, records their coordinates in hotelLatLngMap, then
 * passes the list to updateHotelMarkers on the main dispatcher. The unchecked cast means any other
 * result type throws.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.model.LatLng
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun collectHotelsWithLocation(searchResult: Any?, fragment: HotelMapSearchFragment) {
    val hotelsWithLocation = mutableListOf<Hotel>()
    (searchResult as HotelSearchResult).data?.forEach { hotel ->
        if (hotel.availability?.rooms.isNullOrEmpty()) return@forEach
        hotel.content?.let { content ->
            // Hotels without coordinates fall back to the searched map location
            val latitude = content.latitude ?: fragment.viewModel.mapLatLon?.lat
            val lat = latitude?.toDouble() ?: 0.0
            val longtidue = content.longitude ?: fragment.viewModel.mapLatLon?.lon
            val lon = longtidue?.toDouble() ?: 0.0
            // A coordinate that resolved to nothing is 0.0 here, so that hotel gets no map entry.
            if (lat != 0.0 && lon != 0.0 && !hotel.availability?.rooms.isNullOrEmpty()) {
                fragment.viewModel.hotelLatLngMap[hotel] = LatLng(lat, lon)
            }
            // The hotel is added regardless, so the list may hold hotels that are absent from
            // hotelLatLngMap.
            hotelsWithLocation.add(hotel)
        }
    }
    val finalList = hotelsWithLocation.toList()
    withContext(Dispatchers.Main) {
        updateHotelMarkers(fragment, finalList, searchResult)
    }
}
