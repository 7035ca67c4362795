/*
 * Emits an in-progress DataState through PicHolidayLiveData's companion emitState, marking a
 * holiday load as started.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.repositories.PicHolidayLiveData.Companion.emitState

internal suspend fun PicHolidayLiveData.emitLoadingState() {
    emitState(DataState(isInProgress = true))
}
