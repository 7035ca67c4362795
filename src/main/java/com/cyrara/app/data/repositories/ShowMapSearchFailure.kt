/*
 * Publishes a map search failure as the error handler's state for the throwable.
 */
package com.cyrara.app.data.repositories

internal fun showMapSearchFailure(
  liveData: MapSearchLiveData,
  repository: HotelRepository,
  th: Throwable,
) {
  liveData.setDataState(repository.errorHandler.toDataState(th))
}
