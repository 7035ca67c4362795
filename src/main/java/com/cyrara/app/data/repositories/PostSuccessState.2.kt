package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.utils.SingleUseValue

suspend fun SearchHotelLiveData.postSuccessState(
    responseBody: HotelSearchResponse
) {
    // The cast throws unless hotelSearchResult holds a non-null HotelSearchResult.
    setState(DataState(data = SingleUseValue(responseBody.hotelSearchResult as HotelSearchResult)))
}
