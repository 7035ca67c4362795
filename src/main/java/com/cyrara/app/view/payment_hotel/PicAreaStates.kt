/*
 * Extension functions that turn a pay-in-cash area request into DataState values posted on a
 * PicAreaLiveData. They post an in-progress state, a single-use list of area results or a
 * single-use error message. Errors and failures both go into the same error field.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PayInCashAreaResponse
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun PicAreaLiveData.startPicArea() {
  postState(DataState(isInProgress = true))
}

internal fun PicAreaLiveData.postPicAreaSuccess(response: Response<PayInCashAreaResponse>) {
  val data = response.body()!!.result as List<PICAreaResultList>
  postState(DataState(data = SingleUseValue(data)))
}

internal fun PicAreaLiveData.postPicAreaError(
  repository: PaymentRepository,
  response: Response<PayInCashAreaResponse>
) {
  // The error message in the response body wins. When the body or its message is null, ErrorParser
  // reads the raw response instead.
  val error = response.body()?.error?.message ?: ErrorParser.getErrorMessage(response, repository.errorHandler)

  postState(DataState(error = SingleUseValue(error)))
}

internal fun PicAreaLiveData.postPicAreaFailure(
  repository: PaymentRepository
) {
  // There is no response on failure, so the message comes from the error handler for Int.MAX_VALUE
  // rather than a real status code.
  val error = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)

  postState(DataState(error = SingleUseValue(error)))
}
