/*
 * Refreshes every listed row on the main thread, treating each entry of sourceIds as an adapter
 * position.
 */
package com.cyrara.app.view.hotel.search.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelListAdapter.notifyHotelsChanged(
    sourceIds: List<Int>
) {
    withContext(Dispatchers.Main) {
        sourceIds.forEachIndexed { _, positionId ->
            notifyItemChanged(positionId)
        }
    }
}
