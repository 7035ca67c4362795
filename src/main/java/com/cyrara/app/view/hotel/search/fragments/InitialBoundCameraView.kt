/*
 * Draws the saved polygon when it has any points, then fits the camera to loadedMapBound; both map
 * calls switch to the main dispatcher.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.model.PolygonOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initialBoundCameraView(fragment: HotelMapSearchFragment) {
    if (fragment.viewModel.polygonPoints.isNotEmpty()) {
        val polygonOptions = PolygonOptions()
        polygonOptions.E0(fragment.viewModel.polygonPoints)
        polygonOptions.F0()
        withContext(Dispatchers.Main) { addInitialPolygon(fragment, polygonOptions = polygonOptions) }
    }
    // Runs even when no polygon was drawn.
    withContext(Dispatchers.Main) { moveToLoadedBounds(fragment) }
}
