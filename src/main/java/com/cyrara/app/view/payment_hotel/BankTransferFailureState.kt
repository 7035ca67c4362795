/*
 * Maps a thrown request failure to a state through the repository's error handler and posts it.
 */
package com.cyrara.app.view.payment_hotel

internal fun postFailureState(
        bankTransfer: BankTransferTransactionLiveData,
        repository: PaymentRepository,
        it: Throwable
    ) {
        BankTransferTransactionLiveData.postState(bankTransfer, repository.errorHandler.toDataState(it))
    }
