/*
 * Publishes a thrown exception as a one-shot error state, using a fixed message when the exception
 * has no localized message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun CancelHotelBookingLiveData.showHotelCancelError(error: Throwable) {
    this@showHotelCancelError.setState(
        DataState(
            error = SingleUseValue(
                error.localizedMessage ?: "Something went wrong"
            )
        )
    )
}
