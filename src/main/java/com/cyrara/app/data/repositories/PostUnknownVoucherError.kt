/*
 * Publishes a one-time error state on a voucher LiveData, using the handler's message for status
 * code Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun postUnknownVoucherError(
  ld: DownloadVoucherLiveData,
  repository: MyBookingsRepository
) {
  val state = DataState(
    error = SingleUseValue(
      repository
        .errorHandler
        .getHttpErrorMessage(Int.MAX_VALUE)
    )
  )
  ld.setState(state)
}
