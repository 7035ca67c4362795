/*
 * Starts price binding for a hotel row on a background coroutine, but only when the hotel has
 * availability data.
 */
package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Hotel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchPriceBinding(adapter: HotelListAdapter, hotel: Hotel, holder: HotelListAdapter.HotelViewHolder) {
    val aliasInfo = hotel.availability
    val binding = holder.binding

    // The price binding runs on Dispatchers.Default, so bindPriceIfSource3ForEqualOrLess is called
    // off the main thread.
    if (aliasInfo != null) CoroutineScope(Dispatchers.Default).launch { bindPriceIfSource3ForEqualOrLess(aliasInfo, binding) }

}
