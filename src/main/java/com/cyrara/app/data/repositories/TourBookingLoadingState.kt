/*
 * Publishes a DataState with only isInProgress set, marking the request as started.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun showTourBookingLoading(liveData: TourBookingDetailsLiveData) {
    liveData.setDataState(
        DataState(isInProgress = true)
    )
}
