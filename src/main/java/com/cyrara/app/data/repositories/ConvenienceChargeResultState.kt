/*
 * Maps a convenience-charge response body to a data or error DataState and passes it to postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem
import com.cyrara.app.utils.SingleUseValue

fun ConvenienceChargeBeforePaymentLiveData.postConvenienceChargeResult(
  body: ConvenienceChargeBeforePaymentResponse
) {
  // Only status exactly true yields data; false or null gives the body's error message or a
  // default text.
  val state = if (body.status == true)
    DataState(data = SingleUseValue(body.convenienceCharge as ConvenienceFeeBeforePaymentItem))
  else
    DataState(error = SingleUseValue(body.error?.message?.toString() ?: "Unable to get convenience charge"))
  ConvenienceChargeBeforePaymentLiveData.postState(this, state)
}
