/*
 * Marks the coupon check as in progress by posting a loading state.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

internal inline fun postLoadingState(callback: CouponCheckLiveData) {
    callback.postLiveDataState(DataState(isInProgress = true))
}
