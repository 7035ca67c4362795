/*
 * Marks CoachDetailLiveData as loading by publishing an in-progress state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun CoachDetailLiveData.showCoachDetailLoading() {
    setDataState(DataState(isInProgress = true))
}
