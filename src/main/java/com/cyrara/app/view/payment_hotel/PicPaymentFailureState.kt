/*
 * Posts a one-shot error state for a failed PIC payment response. ErrorParser builds the message
 * from the response and the repository's error handler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

fun CreatePICPaymentLiveData.picPaymentFailureState(
    repository: PaymentRepository,
    response: Response<PICPaymentResponse>
) {
    val error = ErrorParser.parseError(response, repository.errorHandler)
    postState(DataState(error = SingleUseValue(error)))
}
