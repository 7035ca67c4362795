/*
 * Publishes a booking error whose text is the error handler's HTTP message for Int.MAX_VALUE,
 * independent of any response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun BookHotelLiveData.publishHttpError(repository: HotelRepository) {
    publishState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
