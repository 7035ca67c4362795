/*
 * Publishes the voucher download result from the response body as a one-time data state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelVoucherDownloadResponse
import com.cyrara.app.data.models.responses.hotel.HotelVoucherDownloadResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun postVoucherSuccess(
  voucher: DownloadVoucherLiveData,
  voucherResponse: Response<HotelVoucherDownloadResponse>
) {

  val state = DataState(
    data = SingleUseValue(voucherResponse.body()?.result as HotelVoucherDownloadResult)
  )
  voucher.setState(state)
}
