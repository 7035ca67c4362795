/*
 * Switches to the main thread and publishes an in-progress DataState, so it can be called from any
 * coroutine.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateTransactionLiveData.createTransactionLoading() {
    return withContext(Dispatchers.Main) {
        setState(DataState(isInProgress = true))
    }
}
