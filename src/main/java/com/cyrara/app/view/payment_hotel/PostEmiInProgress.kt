/*
 * Marks the EMI transaction LiveData as in progress through its postState helper.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

internal suspend fun postEmiInProgress(liveData: EmiTransactionLiveData) {
    EmiTransactionLiveData.postState(
        liveData,
        DataState(isInProgress = true)
    )
}
