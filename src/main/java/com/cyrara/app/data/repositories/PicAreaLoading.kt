/*
 * Marks the given PicAreaLiveData as loading by setting an in-progress state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

suspend fun picAreaLoading(liveData: PicAreaLiveData) {
    liveData.setState(DataState(isInProgress = true))
}
