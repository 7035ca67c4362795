package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Marks the search as in progress, with no result or error.
 */
internal fun searchForBusLoading(liveData: SearchForBusLiveData) {
	liveData.state = DataState(
		isRefreshing = true
	)
}
