/*
 * Posts a state with only isInProgress set, marking coupon templates as loading.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun CouponTemplatesLiveData.showCouponTemplatesLoading() {
    setState(DataState(isInProgress = true))
}
