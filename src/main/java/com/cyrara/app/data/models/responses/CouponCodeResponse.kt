/*
 * Gson maps the error, result and status keys of a coupon-code reply here; missing keys stay null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount

data class CouponCodeResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val discount: Discount? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
