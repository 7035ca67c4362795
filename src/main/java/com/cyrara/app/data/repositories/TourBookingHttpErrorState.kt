/*
 * Publishes, as a single-use error, the message errorHandler.getHttpErrorMessage returns for
 * Int.MAX_VALUE; no response is read.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun showTourBookingHttpError(
    liveData: TourBookingDetailsLiveData,
    repository: MyBookingsRepository,
) {
    val errorMessage = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)

    liveData.setDataState(
        DataState(error = SingleUseValue(errorMessage))
    )
}
