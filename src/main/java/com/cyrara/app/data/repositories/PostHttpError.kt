package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.utils.SingleUseValue

import retrofit2.Response

suspend fun HotelSearchLiveData.postHttpError(
    response: Response<HotelSearchResponse>
) {
    // Only the string form of response.code() reaches observers, and the body is never read.
    setState(
        DataState(
            error = SingleUseValue("${response.code()}")
        )
    )
}
