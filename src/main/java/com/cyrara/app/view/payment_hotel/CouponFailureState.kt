/*
 * Posts an error state for a coupon check that threw, using the throwable's localized message, or
 * a generic text if that is null.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal inline fun couponFailureState(
    callback: CouponCheckLiveData,
    throwable: Throwable
) {
    callback.postLiveDataState(
        DataState(
            error = SingleUseValue(
                throwable.localizedMessage ?: "Something went wrong"
            )
        )
    )
}
