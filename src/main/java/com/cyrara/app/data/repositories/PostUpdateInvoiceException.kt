/*
 * Posts a thrown exception as a single-use error state, falling back to fixed text when its
 * localized message is null.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun postUpdateInvoiceException(updateInvoice: UpdateInvoiceLiveData, it: Throwable) {
  updateInvoice.postState(
    DataState(
      error = SingleUseValue(
        it.localizedMessage ?: "Something went wrong"
      )
    )
  )
}
