package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.view.payment_hotel.CouponCheckLiveData

/**
 * postLiveDataState sets value directly, so it must be called on the main thread.
 */
fun CouponCheckLiveData.couponCheckLoading() {
    postLiveDataState(DataState(true))
}
