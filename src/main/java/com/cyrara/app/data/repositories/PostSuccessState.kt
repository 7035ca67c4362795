package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun AddOnInsurancePriceLiveData.postSuccessState(
    response: Response<AddOnInsuranceResponse>
) {
    // Throws unless the body is non-null and its result is an ArrayList, so call this only for a
    // successful response.
    val successList = response.body()!!.result as ArrayList<AddOnInsuranceResult>
    val state = DataState(
        isLoading = false,
        successList = SingleUseValue(successList)
    )

    postState(state)
}
