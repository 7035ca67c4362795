/*
 * Posts an error state whose message ErrorParser builds from the whole invoice download response
 * and the repository's error handler, without reading any message in the response body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.InvoiceDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun InvoiceDownloadLiveData.postInvoiceUnsuccessful(repository: MyBookingsRepository, downloadResponse: Response<InvoiceDownloadResponse>) {
    postState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseError(
                    downloadResponse,
                    repository.errorHandler
                )
            )
        )
    )
}
