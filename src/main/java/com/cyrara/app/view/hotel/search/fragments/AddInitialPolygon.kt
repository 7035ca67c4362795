/*
 * Adds the given polygon to the fragment's map; the shown caller invokes it on the main
 * dispatcher.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.google.android.gms.maps.model.PolygonOptions

internal suspend fun addInitialPolygon(fragment: HotelMapSearchFragment, polygonOptions: PolygonOptions) {
    fragment.googleMap.addPolygon(polygonOptions)
}
