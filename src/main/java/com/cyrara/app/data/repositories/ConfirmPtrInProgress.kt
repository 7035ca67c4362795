/*
 * Marks the confirmPtr request as running with a state that only sets isInProgress.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

suspend fun confirmPtrInProgress(liveData: ConfirmPtrLiveData) {
    liveData.applyState(
        DataState(
            isInProgress = true
        )
    )
}
