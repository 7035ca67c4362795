/*
 * Posts an error state for an invoice download response, preferring the message inside the body's
 * error object over the parsed response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.InvoiceDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun InvoiceDownloadLiveData.postInvoiceServerError(repository: MyBookingsRepository, downloadResponse: Response<InvoiceDownloadResponse>) {
    // The fallback to ErrorParser covers a null body, a null error and a null message alike.
    postState(
        DataState(
            error = SingleUseValue(
                downloadResponse.body()?.error?.message ?: ErrorParser.parseError(
                    downloadResponse,
                    repository.errorHandler
                )
            )
        )
    )
}
