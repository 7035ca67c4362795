/*
 * Publishes a DataState with flag true and both remaining arguments null.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun showMapSearchLoading(liveData: MapSearchLiveData) {
  liveData.setDataState(DataState(true, null, null))
}
