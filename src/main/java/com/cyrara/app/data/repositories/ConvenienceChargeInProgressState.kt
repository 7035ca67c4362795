/*
 * Marks convenience-charge loading by passing an in-progress DataState to postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun ConvenienceChargeBeforePaymentLiveData.postInProgressState() {
  ConvenienceChargeBeforePaymentLiveData.postState(this, DataState(isInProgress = true))
}
