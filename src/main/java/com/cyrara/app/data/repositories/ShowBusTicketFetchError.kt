/*
 * Turns an unsuccessful bus voucher response into a single-use error DataState, using the message
 * ErrorParser builds with the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusVoucherDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun showBusTicketFetchError(
    liveData: DownloadBusTicketLiveData,
    repository: MyBookingsRepository,
    response: Response<BusVoucherDownloadResponse>
) {
    // Assigns value directly, so callers must be on the main thread.
    liveData.value = DataState(
        error = SingleUseValue(
            ErrorParser.parseError(
                response, errorHandler = repository.errorHandler
            )
        )
    )
}
