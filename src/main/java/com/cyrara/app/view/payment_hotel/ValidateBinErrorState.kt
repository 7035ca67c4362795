/*
 * Builds the error state for a failed bin-validation response by parsing its message with the
 * repository's error handler and wrapping it in a SingleUseValue.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BinValidationResponse
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal inline fun PaymentRepository.errorState(response: Response<BinValidationResponse>): DataState {
    val errorMessage = ErrorParser.parseError(response, errorHandler)

    return DataState(error = SingleUseValue(errorMessage))
}
