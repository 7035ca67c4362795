/*
 * Marks a bus search as in progress, with no data or error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun searchForBusLoading(liveData: BusSearchLiveData) {
	liveData.state = DataState(
		isInProgress = true
	)
}
