/*
 * Publishes a state marked only as in progress.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun LoyaltyTireSettingLiveData.dispatchLoadingState() =
    dispatchState(DataState(isInProgress = true))
