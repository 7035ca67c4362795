/*
 * Turns a parsed gateway-list response into one not-loading state: the gateway list when status is
 * true, otherwise the response's error message.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.DynamicPaymentGatewayResponse
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import com.cyrara.app.utils.SingleUseValue

internal class GatewayListResultBlock(
    private val gatewayList: PaymentGatewayListLiveData,
    private val response: DynamicPaymentGatewayResponse,
) {

    fun run() {
        gatewayList.postState(
            if (response.status == true) {
                DataState(
                    false,
                    SingleUseValue(response.paymentGatewayList as ArrayList<PaymentGatewayListResult>),
                )
            } else {
                DataState(
                    false,
                    null,
                    SingleUseValue(response.error?.message.orEmpty()),
                )
            },
        )
    }
}
