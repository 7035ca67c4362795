/*
 * Publishes a state with only isInProgress set while a PtrService request runs.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun PtrServiceLiveData.publishPtrServiceLoading() =
    setDataState(DataState(isInProgress = true))
