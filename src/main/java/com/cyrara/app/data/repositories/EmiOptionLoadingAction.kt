/*
 * Publishes a DataState with only isInProgress set to true to the EMI option live data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class EmiOptionLoadingAction(
    private val liveData: EmiOptionLiveData
) {
    suspend operator fun invoke() {
        liveData.publishState(DataState(isInProgress = true))
    }
}
