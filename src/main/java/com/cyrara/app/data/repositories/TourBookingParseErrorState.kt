/*
 * Publishes a single-use error state whose message comes only from ErrorParser applied to the
 * response and the repository's errorHandler, ignoring any error in the body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TourBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun showTourBookingParseError(
    liveData: TourBookingDetailsLiveData,
    repository: MyBookingsRepository,
    response: Response<TourBookingDetailByIdResponse>
) {
    val errorMessage = ErrorParser.parseError(response, repository.errorHandler)

    liveData.setDataState(
        DataState(error = SingleUseValue(errorMessage))
    )
}
