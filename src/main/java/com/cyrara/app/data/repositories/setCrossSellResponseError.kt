/*
 * Sets an error state whose message is only the HTTP status code as text, so a 500 response yields
 * "500".
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response
import com.cyrara.app.data.models.responses.HotelSearchResponse

internal fun CrossSellLiveData.setCrossSellResponseError(response: Response<HotelSearchResponse>) =
    setState(DataState(error = SingleUseValue("${response.code()}")))
