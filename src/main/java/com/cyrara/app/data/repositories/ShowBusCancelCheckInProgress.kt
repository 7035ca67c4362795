package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Shows bus cancel check in progress
 */
internal fun CheckBusBookingCancelableLiveData.showBusCancelCheckInProgress() = postState(
    DataState(isInProgress = true)
)
