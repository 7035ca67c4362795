/*
 * Publishes an error state for a tour booking detail response, preferring the message carried in
 * its body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TourBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun showTourBookingErrorMessage(
    liveData: TourBookingDetailsLiveData,
    repository: MyBookingsRepository,
    response: Response<TourBookingDetailByIdResponse>
) {
    // Falls back to ErrorParser when the body, its error or the message is null.
    val errorMessage = response.body()
        ?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)

    liveData.setDataState(
        DataState(error = SingleUseValue(errorMessage))
    )
}
