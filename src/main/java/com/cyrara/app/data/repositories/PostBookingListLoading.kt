/*
 * Publishes an in-progress state so observers can show that the booking list is loading.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun postBookingListLoading(liveData: MyBookingListLiveData) {
    liveData.publishState(DataState(isInProgress = true))
}
