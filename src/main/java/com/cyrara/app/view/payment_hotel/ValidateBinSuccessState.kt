/*
 * Posts a success state for a BinValidationLiveData, wrapping the response's bin-validation result
 * in a SingleUseValue inside a DataState.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.view.payment_hotel.BinValidationLiveData.Companion.postState
import com.cyrara.app.data.models.responses.BinValidationResponse
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.utils.SingleUseValue

/**
 * The response must be non-null, because a null one throws at the double-bang before anything is
 * posted.
 */
private inline fun BinValidationLiveData.successState(response: BinValidationResponse?) = DataState(
    data = SingleUseValue(response!!.binValidationResult as BinValidationResult)
)

internal fun BinValidationLiveData.postSuccessState(response: BinValidationResponse?) {
    postState(successState(response))
}
