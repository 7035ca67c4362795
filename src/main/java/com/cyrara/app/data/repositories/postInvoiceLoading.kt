package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Posts a new state with only isLoading set.
 */
fun InvoiceLiveData.postInvoiceLoading() {
    postState(
        DataState(
            isLoading = true
        )
    )
}
