/*
 * Publishes a convenience-charge response on the live data as either a data state or an error
 * state, chosen by its status flag.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem
import com.cyrara.app.utils.SingleUseValue

internal fun showConvenienceChargeResult(
    liveData: GetConvenienceChargeList,
    response: ConvenienceChargeBeforePaymentResponse
) {
    // A null or false status takes the error branch, and that error message may itself be null.
    val dataState = if (response.status == true) {
        DataState(data = SingleUseValue(response.convenienceCharge as ConvenienceFeeBeforePaymentItem))
    } else {
        DataState(error = SingleUseValue(response.error?.message as String?))
    }
    liveData.setState(dataState)
}
