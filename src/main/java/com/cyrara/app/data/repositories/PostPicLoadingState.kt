/*
 * Sets an in-progress DataState on the PIC payment LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun FlightRepositoryCreatePICPaymentLiveData.postPicLoadingState(
) {
    setState(DataState(isInProgress = true))
}
