/*
 * Publishes an error state with the code "500" on the main thread when creating a transaction
 * throws; the exception's details are not included.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateTransactionLiveData.createTransactionException(e: Throwable) {
    return withContext(Dispatchers.Main) {
        setState(DataState(error = SingleUseValue("500")))
    }
}
