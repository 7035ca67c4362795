/*
 * Reads the marker at position from markerList, then switches to the main dispatcher to apply it
 * with applyMarkerData.
 */
package com.cyrara.app.view.hotel.search.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun performMarkerDataBind(fragment: HotelMapSearchFragment, position: Int, animate: Boolean) {
    val marker = fragment.viewModel.markerList[position]
    withContext(context = Dispatchers.Main) { applyMarkerData(fragment, position, marker, animate) }
}
