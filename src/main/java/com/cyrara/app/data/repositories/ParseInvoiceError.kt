/*
 * Turns a failed invoice-detail response into a one-shot error message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.responses.BookingInvoiceDetailByIdResponse
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun MyBookingsRepository.parseInvoiceError(it: Response<BookingInvoiceDetailByIdResponse?>): SingleUseValue<String> {
    // The body's own error message wins; only when it is null is the raw response parsed by the
    // error handler.
    val msg = it.body()?.error?.message ?: ErrorParser.parseErrorMessage(it, errorHandler)
    return SingleUseValue(msg)
}
