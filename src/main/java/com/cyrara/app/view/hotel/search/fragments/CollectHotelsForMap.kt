/*
 * Filters search results down to hotels that can be placed on the map and records each one's
 * coordinates in the view model. It then passes the filtered list to updateHotelSearchResults on
 * the main thread.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.model.LatLng
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

private suspend fun HotelMapSearchFragment.collectHotelsForMap(
    data: HotelSearchResult
) =
    coroutineScope {

        val map = arrayListOf<Hotel>()

        data.data?.forEach { hotel ->

            // Hotels without content are not shown on the map
            val content = hotel.content ?: return@forEach

            // A missing hotel coordinate falls back to viewModel.mapLatLon, and then to 0.0.
            val hotelLat =
                content.latitude?.toDouble() ?: viewModel.mapLatLon?.lat?.toDouble()
                ?: 0.0

            val hotelLon =
                content.longitude?.toDouble() ?: viewModel.mapLatLon?.lon?.toDouble()
                ?: 0.0

            // A value of 0.0 on either axis, including the final fallback, leaves the hotel out,
            // and so does an availability with no rooms.
            if (hotelLat != 0.0 && hotelLon != 0.0 && hotel.availability?.rooms.isNullOrEmpty()
                    .not()
            ) {

                viewModel.hotelLatLngMap[hotel] = LatLng(hotelLat, hotelLon)
                map.add(hotel)

            }
        }

        withContext(Dispatchers.Main)
        {
            updateHotelSearchResults(data, map)
        }
    }
