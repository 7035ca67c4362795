/*
 * Gson model holding a string "result", an optional error and a nullable status flag; each field
 * stays null when its key is missing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardCouponSendOtpResponse (
    @SerializedName("error")
    val error: Error? = null,

    @SerializedName("result")
    val result: String? = null,

    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
