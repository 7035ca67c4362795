/*
 * Posts an error state for a failed coupon check reply, with its text chosen by the HTTP status
 * code.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.CouponCodeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal inline fun couponErrorState(
    callback: CouponCheckLiveData,
    callResponse: Response<CouponCodeResponse>
) {
    return when (callResponse.code()) {
        // A 401 posts the fixed text "Guest" instead of a server message.
        401 -> {
            // Guest
            callback.postLiveDataState(
                DataState(
                    error = SingleUseValue("Guest")
                )
            )
        }
        else -> {
            // Other codes use the body's error message, or a generic text when the body or its
            // message is null.
            callback.postLiveDataState(
                DataState(
                    error = SingleUseValue(
                        callResponse.body()?.error?.message ?: "Something went wrong"
                    )
                )
            )
        }
    }
}
