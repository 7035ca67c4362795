/*
 * Gson reads a coupon templates reply into this class. The result array becomes a nullable
 * ArrayList of CouponTemplatesResult, and error and status keep their wire names.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import java.io.Serializable
import java.util.ArrayList

data class LoyaltyCouponTemplatesResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val couponTemplatesResult: ArrayList<CouponTemplatesResult>? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
