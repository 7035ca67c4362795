/*
 * Turns a hotel search body into a data state when its status is exactly true, and into an error
 * state otherwise, then publishes it.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun FilterHotelLiveData.filterHotelSetResult(body : HotelSearchResponse,repository: HotelRepository,response: Response<HotelSearchResponse>){
    val dataState = when(body.status == true){
        true -> DataState(
            data = SingleUseValue(body.hotelSearchResult as HotelSearchResult)
        )
        else -> {
            DataState(
                error = SingleUseValue(
                    body.error?.message?:ErrorParser.parseError(response,repository.errorHandler)
                )
            )
        }
    }
    setState(dataState)
}
