/*
 * Gson maps a convenience charge reply's "result" key onto convenienceCharge, a single
 * ConvenienceFeeBeforePaymentItem, alongside "error" and "status". All fields default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem

data class ConvenienceChargeBeforePaymentResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val convenienceCharge: ConvenienceFeeBeforePaymentItem? = null,
    @SerializedName("status")
    val status: Boolean? = null
): java.io.Serializable
