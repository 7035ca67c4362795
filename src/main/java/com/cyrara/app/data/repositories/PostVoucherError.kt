/*
 * Publishes a one-time error state on the voucher LiveData, preferring the message carried inside
 * the response body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelVoucherDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun postVoucherError(
  voucher: DownloadVoucherLiveData,
  repository: MyBookingsRepository,
  voucherResponse: Response<HotelVoucherDownloadResponse>
) {

  // ErrorParser is used only when the body, its error or the message is null.
  val message = voucherResponse.body()?.error?.message ?: kotlin.run {
    ErrorParser.getErrorMessage(
      voucherResponse,
      repository.errorHandler
    )
  }

  val state = DataState(
    error = SingleUseValue(message)
  )
  voucher.setState(state)
}
