/*
 * These extensions wrap a successful payload in a DataState whose data is a SingleUseValue, so the
 * value can be consumed once. One version is for the add-on insurance price LiveData and one is
 * for the hotel search LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.data.models.responses.HotelSearchResult

suspend fun GetAddOnInsurancePrice.postSuccessState(
    response: Response<AddOnInsuranceResponse>
) {
    // The double-bang throws if the body is null, and the cast fails unless result is really an
    // ArrayList.
    val successList = response.body()!!.result as ArrayList<AddOnInsuranceResult>
    val state = DataState(
        isInProgress = false,
        data = SingleUseValue(successList)
    )

    postState(state)
}

suspend fun HotelSearchLiveData.postSuccessState(
    responseBody: HotelSearchResponse
) {
    // The search result is cast to HotelSearchResult, and any other type throws here.
    setState(DataState(data = SingleUseValue(responseBody.hotelSearchResult as HotelSearchResult)))
}
