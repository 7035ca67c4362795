/*
 * Posts an in-progress DataState to a TierSettingsLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun TierSettingsLiveData.showTierSettingsLoading() {
    setState(DataState(isInProgress = true))
}
