/*
 * Publishes a finished map search: flag false, with the response's hotel search result wrapped in
 * a SingleUseValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.utils.SingleUseValue

internal fun showMapSearchResult(
  liveData: MapSearchLiveData,
  responseBody: HotelSearchResponse,
) {
  // The cast throws if hotelSearchResult is null or another type.
  liveData.setDataState(DataState(false, SingleUseValue(responseBody.hotelSearchResult as HotelSearchResult)))
}
