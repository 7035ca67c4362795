/*
 * Tells observers an invoice-detail request is in progress, with no data or error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun InvoiceDetailLiveData.publishInvoiceLoading() {
    postState(DataState(isInProgress = true))
}
