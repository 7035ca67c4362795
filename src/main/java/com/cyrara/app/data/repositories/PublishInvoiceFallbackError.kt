/*
 * Posts a generic error state that needs no response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun InvoiceDetailLiveData.publishInvoiceFallbackError(repository: MyBookingsRepository) {
    // Int.MAX_VALUE is not a real HTTP status code.
    postState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
}
