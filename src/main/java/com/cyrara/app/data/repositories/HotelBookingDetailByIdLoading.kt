/*
 * Publishes the in-progress state that comes before each booking-detail request, before any
 * response arrives.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class HotelBookingDetailByIdLoading(
    private val liveData: HotelBookingDetailByIdLiveData
) {

    suspend operator fun invoke() {
        liveData.publishState(DataState(isInProgress = true))
    }

}
