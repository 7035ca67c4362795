/*
 * Publishes a not-loading error state with no data, carrying a message parsed from an unsuccessful
 * gateway-list response by the repository's error handler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.DynamicPaymentGatewayResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal class GatewayListErrorBlock(
    private val gatewayList: PaymentGatewayListLiveData,
    private val repository: PaymentRepository,
    private val response: Response<DynamicPaymentGatewayResponse>,
) {

    fun run() {
        // The message is wrapped in SingleUseValue, so observers handle it as a one-off error.
        gatewayList.postState(
            DataState(
                false,
                null,
                SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)),
            ),
        )
    }
}
