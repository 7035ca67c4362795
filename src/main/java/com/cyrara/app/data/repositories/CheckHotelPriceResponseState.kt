/*
 * Turns a parsed price-check body into a DataState: the result when status is true, otherwise the
 * API's error message or, if that is null, an error parsed from the raw response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelCheckPriceResponse
import com.cyrara.app.data.models.responses.hotel.detail.HotelCheckPriceResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

//if success flag is false, then returns failed data state with error message from api
fun CheckHotelPriceLiveData.responseCheckPrice(responseBody: HotelCheckPriceResponse, repository: HotelRepository, response: Response<HotelCheckPriceResponse>) = updateValue(with(responseBody) {
    // The cast throws if result is null or of another type.
    if (status == true) DataState(data = SingleUseValue(responseBody.result as HotelCheckPriceResult)) else DataState(
        error = SingleUseValue(error?.message ?: ErrorParser.parseError(response, repository.errorHandler)))
})
