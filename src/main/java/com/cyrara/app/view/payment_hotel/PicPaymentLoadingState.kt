package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

/**
 * Emits an in-progress state with no data or error.
 */
fun PicPaymentLiveData.picPaymentLoadingState() {
    postState(DataState(isInProgress = true))
}
