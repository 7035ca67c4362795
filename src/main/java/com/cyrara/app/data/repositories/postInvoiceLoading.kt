package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Posts a new state with only isInProgress set.
 */
fun InvoiceDownloadLiveData.postInvoiceLoading() {
    postState(
        DataState(
            isInProgress = true
        )
    )
}
