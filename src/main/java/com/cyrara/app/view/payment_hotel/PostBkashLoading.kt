/*
 * Posts a DataState with its loading flag set to true.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

internal fun BkashTransactionLiveData.postBkashLoading() {
    BkashTransactionLiveData.postState(this, DataState(true))
}
