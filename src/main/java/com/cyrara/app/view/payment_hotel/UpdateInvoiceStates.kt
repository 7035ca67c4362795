/*
 * Set an UpdateInvoiceLiveData's state for each stage of an invoice update. The in-progress state
 * passes true first and null otherwise; every other state passes false and fills one of the other
 * two arguments with a SingleUseValue.
 */
package com.cyrara.app.view.payment_hotel

import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.UpdateInvoiceResponse
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun UpdateInvoiceLiveData.postInProgressState() {
    this.state = DataState(true, null, null)
}

fun UpdateInvoiceLiveData.postUpdateInvoiceResult(
    response: Response<UpdateInvoiceResponse?>,
    updateResponse: UpdateInvoiceResponse?,
    repository: PaymentRepository,
) {
    this.state = when {
        // Success depends on the body's status, but the result is read from updateResponse.
        // Otherwise the message comes from the body's error, or from ErrorParser when that message
        // is null.
        response.body()?.status == true -> DataState(
            false,
            SingleUseValue(updateResponse!!.result as InvoiceUpadetResult),
            null
        )
        else -> DataState(
            false,
            null,
            SingleUseValue(
                response.body()?.error?.message
                    ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
            )
        )
    }
}

fun UpdateInvoiceLiveData.postUpdateInvoiceError(
    response: Response<UpdateInvoiceResponse?>,
    repository: PaymentRepository,
) {
    this.state = DataState(
        false,
        null,
        SingleUseValue(ErrorParser.parseErrorMessage(response, repository.errorHandler))
    )
}

fun UpdateInvoiceLiveData.postUpdateInvoiceException(it: Throwable) {
    // Falls back to a fixed text when the throwable has no localized message.
    this.state = DataState(
        false,
        null,
        SingleUseValue(
            it.localizedMessage ?: "Something went wrong"
        )
    )
}
