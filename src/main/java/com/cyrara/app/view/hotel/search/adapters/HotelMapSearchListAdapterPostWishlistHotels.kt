/*
 * Runs postWishlistHotelsUpdate for the given hotel ids and adapter on the main dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postWishlistHotels(
  hotelIds: List<Int>,
  adapter: HotelMapSearchListAdapter
) = withContext( Dispatchers.Main ) { postWishlistHotelsUpdate( hotelIds, adapter ) }
