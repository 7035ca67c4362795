/*
 * Reports a failed invoice-update response by posting a DataState whose single-use error text
 * ErrorParser builds from the response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.UpdateInvoiceResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun postUpdateInvoiceError(
  updateInvoice: UpdateInvoiceLiveData,
  repository: FlightRepository,
  response: Response<UpdateInvoiceResponse>
) {
  updateInvoice.postState(
    DataState(
      error = SingleUseValue(
        ErrorParser.getErrorMessage(
          response,
          repository.errorHandler
        )
      )
    )
  )
}
