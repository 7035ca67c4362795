/*
 * Pushes a search result into the view model, list adapter and map. When there is data it refills
 * the hotel list with the filtered hotels; otherwise it empties the list and clears the selection.
 * In both cases it then clears the map.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.formatStayDuration
import kotlinx.coroutines.coroutineScope

internal suspend fun HotelMapSearchFragment.updateHotelSearchResults(
    it: HotelSearchResult,
    map: ArrayList<Hotel>
) =
    coroutineScope {

        // This checks the raw data, not the filtered list, so a result whose hotels were all
        // filtered out still lands here with an empty list.
        if (it.data != null) {
            viewModel.hotelList.clear()
            viewModel.hotelList
                .addAll(map)
            // The room count gets a "0" prefix, so roomCount 2 shows as "02".
            listAdapter.updateHotels(
                "${
                    formatStayDuration(
                        it.searchParams?.checkInDate,
                        it.searchParams?.checkOutDate
                    )
                }",
                "0${it.searchParams?.roomCount}",
                map)

            binding.hotelListView.smoothScrollToPosition(0)
        } else {
            viewModel.hotelList.clear()
            viewModel.setSelectedHotel(null)
            listAdapter.updateHotels(
                "",
                "",
                arrayListOf()
            )
            clearHotelResults()
        }
        googleMap.clear()
        searchAreaBoundCameraView()
        setMapLocation()
    }
