/*
 * Turns an invoice-update response into one posted DataState: the update result when the body
 * reports success, otherwise an error message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.UpdateInvoiceResponse
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun postUpdateInvoiceResult(
  updateInvoice: UpdateInvoiceLiveData,
  response: Response<UpdateInvoiceResponse>,
  body: UpdateInvoiceResponse?,
  repository: FlightRepository
) {
  val state = if (response.body()?.status == true) {
    DataState(data = SingleUseValue(body!!.result as InvoiceUpadetResult))
  } else {
    // Prefers the backend's own error message and falls back to parsing the raw response when the
    // body or its error is missing.
    DataState(
      error = SingleUseValue(
        response.body()?.error?.message
          ?: ErrorParser.getErrorMessage(response, repository.errorHandler)
      )
    )
  }
  updateInvoice.postState(state)
}
