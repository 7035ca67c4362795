/*
 * Publishes a thrown error as a non-loading DataState, using its localized message or else the
 * handler's message for Int.MAX_VALUE.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun EmiOptionListLiveData.emitEmiException(it: Throwable) {
    dispatchState(
        DataState(
            false,
            null,
            SingleUseValue(it.localizedMessage ?: repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
        )
    )
}
