package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Shows bus cancel check in progress
 */
internal fun CancelBusBookingLiveData.showBusCancelCheckInProgress() = dispatchState(
    DataState(isInProgress = true)
)
