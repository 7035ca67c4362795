/*
 * Turns a failed convenience-charge response into an error message through ErrorParser and passes
 * an error DataState to postState for this live data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun ConvenienceChargeBeforePaymentLiveData.postConvenienceChargeError(
  response: Response<ConvenienceChargeBeforePaymentResponse>,
  repository: FlightRepository
) {
  // The response is parsed with the repository's errorHandler.
  val error = ErrorParser.parseError(response, repository.errorHandler)
  ConvenienceChargeBeforePaymentLiveData.postState(this, DataState(error = SingleUseValue(error)))
}
