/*
 * Posts a one-shot error state for a failed invoice response, with the message parsed by the
 * repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BookingInvoiceDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun InvoiceDetailLiveData.publishInvoiceErrorMessage(
    it: Response<BookingInvoiceDetailByIdResponse?>,
    repository: MyBookingsRepository
) {
    // Unlike parseInvoiceError, any error message in the body is ignored here.
    val er = ErrorParser.parseErrorMessage(it, repository.errorHandler)
    postState(DataState(error = SingleUseValue(er)))
}
