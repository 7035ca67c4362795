/*
 * Reports a bus voucher failure as its bare HTTP status code; for example, a 502 response yields
 * the error text "502".
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusVoucherDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun showBusTicketUnknownError(
    liveData: DownloadBusTicketLiveData, response: Response<BusVoucherDownloadResponse>
) {
    liveData.value = DataState(error = SingleUseValue(response.code().toString()))
}
