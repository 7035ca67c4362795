/*
 * Posts an error state to the payment-gateway list LiveData, using the text ErrorParser builds
 * from the failed Retrofit response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.DynamicPaymentGatewayResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun PaymentGatewayListLiveData.postPaymentGatewayError(
    repository: FlightRepository, response: Response<DynamicPaymentGatewayResponse>
) {
    postState(
        DataState(
            error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))
        )
    )
}
