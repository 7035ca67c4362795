package com.cyrara.app.view.hotel.search.fragments

internal suspend fun moveToLoadedBounds(fragment: HotelMapSearchFragment) {
    // The two camera updates are applied in order, loadedMapBound first.
    fragment.googleMap.h(h2.b_2.a(fragment.loadedMapBound))
    fragment.googleMap.h(h2.b_2.c())
}
