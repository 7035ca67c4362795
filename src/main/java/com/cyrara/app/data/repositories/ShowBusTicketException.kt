/*
 * Publishes the error handler's message for Int.MAX_VALUE as a single-use error; call it on the
 * main thread.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun showBusTicketException(liveData: DownloadBusTicketLiveData, repository: MyBookingsRepository) {
    liveData.value = DataState(
        error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
    )
}
