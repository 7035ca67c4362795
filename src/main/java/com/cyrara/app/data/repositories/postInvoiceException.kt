/*
 * Posts an error state whose message the repository's error handler builds from Int.MAX_VALUE
 * instead of a response code.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun InvoiceDownloadLiveData.postInvoiceException(repository: MyBookingsRepository) {
    postState(
        DataState(
            error = SingleUseValue(
                repository
                    .errorHandler
                    .getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
