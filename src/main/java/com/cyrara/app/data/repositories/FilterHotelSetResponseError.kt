/*
 * Publishes an error state for a failed hotel search response, with the message ErrorParser builds
 * from the response and the repository's errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun FilterHotelLiveData.filterHotelSetResponseError(repository: HotelRepository,response: Response<HotelSearchResponse>){
    setState(DataState(
        error = SingleUseValue(
            ErrorParser.parseError(response,repository.errorHandler)
        )
    ))
}
