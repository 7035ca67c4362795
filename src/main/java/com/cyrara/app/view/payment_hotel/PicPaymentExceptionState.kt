/*
 * Posts the error handler's DataState for a thrown exception.
 */
package com.cyrara.app.view.payment_hotel

fun CreatePICPaymentLiveData.picPaymentExceptionState(
    repository: PaymentRepository,
    throwable: Throwable
) {
    postState(repository.errorHandler.toDataState(throwable))
}
