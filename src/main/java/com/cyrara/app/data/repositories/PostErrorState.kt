package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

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
    DiscountListLiveData.postState(state, errorState)
}
