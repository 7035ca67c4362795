/*
 * Fits the camera to loadedMapBound with no padding, then zooms out by one level, leaving a margin
 * around the bounds.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.CameraUpdateFactory

internal suspend fun moveToLoadedBounds(fragment: HotelMapSearchFragment) {
    fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(fragment.loadedMapBound, 0))
    fragment.googleMap.moveCamera(CameraUpdateFactory.zoomOut())
}
