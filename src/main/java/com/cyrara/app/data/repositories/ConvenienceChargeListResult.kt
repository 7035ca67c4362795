/*
 * Converts a convenience charge response body into a DataState and dispatches it. Only a status of
 * exactly true yields the charge list as data. A status of false or null yields the body's error
 * message as a single-use error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.utils.SingleUseValue

internal fun convenienceChargeListResult(
    liveData: ConvenienceChargeLiveData,
    body: ConvenienceChargeResponse
) {
    val state = if (body.status == true) {
        val list = body.convenienceChargeList as ArrayList<ConvenienceChargeItem>
        val data = SingleUseValue(list)
        DataState(
            data = data
        )
    } else {
        val message = body.error?.message as String
        val error = SingleUseValue(message)
        DataState(
            error = error
        )
    }
    liveData.dispatchState(state)
}
