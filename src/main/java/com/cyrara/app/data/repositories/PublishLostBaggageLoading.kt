/*
 * Publishes a DataState with only isInProgress set to true.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun LostBaggageProtectionLiveData.publishLostBaggageLoading() =
    publishState(DataState(isInProgress = true))
