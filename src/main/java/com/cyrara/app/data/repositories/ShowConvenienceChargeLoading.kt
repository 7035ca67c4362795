/*
 * Publishes an in-progress state for the convenience-charge request.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun showConvenienceChargeLoading(liveData: GetConvenienceChargeList) {
    liveData.setState(DataState(isInProgress = true))
}
