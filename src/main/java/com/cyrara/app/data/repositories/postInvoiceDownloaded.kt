/*
 * Posts a data state that holds the invoice response's result as a single-use String.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.InvoiceDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun InvoiceDownloadLiveData.postInvoiceDownloaded(downloadResponse: Response<InvoiceDownloadResponse>) {
    // A missing body, or a result that is null or not a String, makes the cast throw instead of
    // posting.
    postState(
        DataState(
            data = SingleUseValue(
                downloadResponse.body()?.result as String
            )
        )
    )
}
