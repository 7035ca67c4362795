package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Posts an in-progress DataState so observers can show loading during the invoice update.
 */
internal suspend fun showUpdateInvoiceLoading(updateInvoice: UpdateInvoiceLiveData) {
  updateInvoice.postState(DataState(isInProgress = true))
}
