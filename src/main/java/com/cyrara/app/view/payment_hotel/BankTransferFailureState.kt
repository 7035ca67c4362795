package com.cyrara.app.view.payment_hotel

internal fun postFailureState(
        bankTransfer: BankTransferLiveData,
        repository: PaymentRepository,
        it: Throwable
    ) {
        // Thrown exceptions go through the errorHandler's own mapping, not ErrorParser.
        bankTransfer.postState(repository.errorHandler.toDataState(it))
    }
