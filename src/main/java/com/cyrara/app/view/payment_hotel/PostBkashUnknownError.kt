/*
 * Posts a non-loading DataState whose error, wrapped in SingleUseValue, is the fixed string "500".
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun BkashTransactionLiveData.postBkashUnknownError() {
    BkashTransactionLiveData.postState(this, DataState(false, error = SingleUseValue("500")))
}
