/*
 * Turns a parsed payment-gateway response body into the state posted to the payment-gateway list
 * LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.DynamicPaymentGatewayResponse
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import com.cyrara.app.utils.SingleUseValue

internal fun PaymentGatewayListLiveData.postPaymentGatewayResult(body: DynamicPaymentGatewayResponse) {
    // Only status == true yields data; false or null produce an error.
    val nextState = if (body.status == true) {
        DataState(data = SingleUseValue(body.paymentGatewayList as ArrayList<PaymentGatewayListResult>))
    } else {
        // Falls back to "Unknown error" when the body has no error or no message.
        DataState(error = SingleUseValue(body.error?.message?.toString() ?: "Unknown error"))
    }
    postState(nextState)
}
