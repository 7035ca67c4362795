package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun AddOnInsurancePriceLiveData.postErrorState(
    repository: HotelRepository,
    response: Response<AddOnInsuranceResponse>
) {
    // A message in the response body wins; the parser is used only when the body or its error
    // message is null.
    val errorMessage = response.body()?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)

    val state = DataState(
        error = SingleUseValue(errorMessage)
    )

    postState(state)
}
