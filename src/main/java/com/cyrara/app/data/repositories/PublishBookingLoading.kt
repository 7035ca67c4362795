/*
 * Publishes an in-progress DataState for the booking through publishState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun BookHotelLiveData.publishLoading() {
    publishState(DataState(isInProgress = true))
}
