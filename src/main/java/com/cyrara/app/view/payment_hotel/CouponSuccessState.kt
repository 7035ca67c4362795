/*
 * Posts the discount from a coupon check reply as the data of a new state; the body must be
 * non-null and its discount a Discount, or this throws before anything is posted.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.CouponCodeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal inline fun couponSuccessState(
    callback: CouponCheckLiveData,
    callResponse: Response<CouponCodeResponse>
) {
    (callResponse.body()!!.discount as Discount).let {
        callback.postLiveDataState(
            DataState(
                data = SingleUseValue(it)
            )
        )
    }
}
