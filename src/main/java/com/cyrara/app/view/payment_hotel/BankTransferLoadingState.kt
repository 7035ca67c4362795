/*
 * Posts an in-progress state to the transfer LiveData while the bank-transfer request runs.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

internal fun postLoadingState(bankTransfer: BankTransferTransactionLiveData) {
    BankTransferTransactionLiveData.postState(bankTransfer, DataState(isInProgress = true))
}
