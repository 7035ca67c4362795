/*
 * Marks a CrossSellLiveData as loading with an in-progress DataState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun CrossSellLiveData.setCrossSellInProgress() = setState(DataState(isInProgress = true))
