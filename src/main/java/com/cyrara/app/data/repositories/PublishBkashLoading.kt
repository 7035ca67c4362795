/*
 * Publishes an in-progress state on the owner before the network call starts.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun publishBkashLoading(owner: BankTransferTransactionLiveData) {
    owner.setStateValue(DataState(isInProgress = true))
}
