/*
 * Gson model whose JSON "result" is parsed into a Discount object, next to an optional error and a
 * nullable status flag; the whole reply is Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import java.io.Serializable

data class RewardCouponVerifyOtpResponse (
    @SerializedName("error")
    val error: Error? = null,

    @SerializedName("result")
    val result: Discount? = null,

    @SerializedName("status")
    val status: Boolean? = null
): Serializable
