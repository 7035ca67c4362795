package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * This sets value directly, so it must be called on the main thread.
 */
fun CouponCheckLiveData.couponCheckLoading() {
    value = DataState(true)
}
