package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

/**
 * Posts a DataState marking the PIC payment as in progress.
 */
fun CreatePICPaymentLiveData.picPaymentLoadingState() {
    postState(DataState(isInProgress = true))
}
