/*
 * Publishes the voucher result from a bus download response as single-use data for the observer.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusVoucherDownloadResponse
import com.cyrara.app.data.models.responses.bus.BusVoucherDownloadResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun showBusTicketVoucher(
    liveData: DownloadBusTicketLiveData, response: Response<BusVoucherDownloadResponse>
) {
    // Casts the body's result to BusVoucherDownloadResult, so the response must carry a body with
    // that result type.
    val result = response.body()?.result as BusVoucherDownloadResult
    liveData.value = DataState(data = SingleUseValue(result))
}
