package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

/**
 * Publishes only an error: the Throwable's localizedMessage, or the generic text when it is null.
 */
internal class GatewayListFailureBlock(
    private val gatewayList: PaymentGatewayListLiveData,
    private val exception: Throwable,
) {

    fun run() {
        gatewayList.postState(DataState(false, null, SingleUseValue(exception.localizedMessage ?: "Something went wrong")))
    }
}
