/*
 * Marks a SearchFlightLiveData request as in progress through postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun SearchFlightLiveData.postLoadingState() = postState(DataState(isInProgress = true))
