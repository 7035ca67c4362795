/*
 * Publishes a non-loading DataState whose single-use error text is just the HTTP status code, so a
 * 404 response yields "404".
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun EmiOptionListLiveData.emitEmiStatusCode(response: Response<EmiOptionResponse>) {
    dispatchState(
        DataState(
            false,
            null,
            SingleUseValue(response.code().toString())
        )
    )
}
