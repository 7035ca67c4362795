/*
 * Posts an error state to the EMI transaction LiveData whose single-use message is the literal
 * "500".
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun postEmiUnexpectedError(liveData: EmiTransactionLiveData) {
    EmiTransactionLiveData.postState(
        liveData,
        DataState(error = SingleUseValue("500"))
    )
}
