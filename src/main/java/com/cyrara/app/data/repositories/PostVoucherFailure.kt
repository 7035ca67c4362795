/*
 * Publishes a one-time error state whose message ErrorParser builds from the response, without
 * reading any error message in the body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelVoucherDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun postVoucherFailure(
  voucher: DownloadVoucherLiveData,
  repository: MyBookingsRepository,
  voucherResponse: Response<HotelVoucherDownloadResponse>
) {
  val state = DataState(
    error = SingleUseValue(
      ErrorParser.getErrorMessage(
        voucherResponse,
        repository.errorHandler
      )
    )
  )
  voucher.setState(state)
}
