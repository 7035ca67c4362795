package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Hotel

fun launchPriceBinding(adapter: HotelListAdapter, hotel: Hotel, holder: HotelListAdapter.HotelViewHolder) {
    val aliasInfo = hotel.availabilityAlias
    val binding = holder.binding

    // The adapter binds the price from the hotel's availabilityAlias.
    adapter.bindPriceIfSource3ForEqualOrLess(aliasInfo, binding)
}
