/*
 * Finds the hotel whose stored coordinates equal marker.a(). Only when one is found does it scroll
 * the hotel list, move the marker and update the selection; marker.d() runs either way.
 */
package com.cyrara.app.view.hotel.search.fragments

internal fun applyMarkerData(fragment: HotelMapSearchFragment, position: Int, marker: j2.c, animate: Boolean) {
    val hotelLocations = fragment.viewModel.hotelLatLngMap.toMap()
    // The hotel whose location matches the marker's position
    val hotel = hotelLocations.keys.firstOrNull { hotelLocations[it] == marker.a() }
    // An index of -1 means nothing is selected; any other index is counted in the snapshot's key
    // order.
    val selectedHotel = if (fragment.viewModel.selectedHotelIndex != -1) hotelLocations.keys.elementAt(fragment.viewModel.selectedHotelIndex) else null
    if (hotel != null) {
        fragment.binding.rvHotelList.K0(position)
        fragment.moveMarker(marker)
        fragment.selectMarkers(position, hotel, selectedHotel, animate)

    }
    marker.d()
}
