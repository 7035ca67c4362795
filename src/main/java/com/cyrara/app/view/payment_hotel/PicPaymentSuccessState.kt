/*
 * Turns a PIC payment response into a one-shot data or error state and posts it.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

fun CreatePICPaymentLiveData.picPaymentSuccessState(
    repository: PaymentRepository,
    response: Response<PICPaymentResponse>
) {
    // A null body or a status other than true is an error. The body's error message is used when
    // present, otherwise ErrorParser's message.
    val state = when (response.body()?.status == true) {
        true -> DataState(data = SingleUseValue(response.body() as PICPaymentResponse))
        else -> DataState(
            error = SingleUseValue(
                response.body()?.error?.message ?: ErrorParser.parseError(
                    response,
                    repository.errorHandler
                )
            )
        )
    }
    postState(state)
}
