package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse

/**
 * PostErrorState: Helper function to handle API response errors.
 *
 * @param response The API response containing an error.
 */
fun postErrorState(
    state: DiscountListLiveData,
    repository: BusRepository,
    response: Response<DiscountListResponse>
) {
    // Parse the error from the response using the ErrorParser
    val errorState = DataState(
        error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))
    )
    // The message is built from the raw Retrofit response by ErrorParser with the repository's
    // error handler, not from a parsed body.
    DiscountListLiveData.run { state.postState(errorState) }
}

suspend fun GetAddOnInsurancePrice.postErrorState(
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

suspend fun HotelSearchLiveData.postErrorState(
    repository: HotelRepository,
    throwable: Throwable
) {
    // The repository's shared error handler decides how errors are shown.
    setState(repository.errorHandler.toDataState(throwable))
}