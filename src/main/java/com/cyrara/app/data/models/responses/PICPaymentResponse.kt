/*
 * Gson model of a payment reply with an error, a status flag and a "result" object; because it is
 * Serializable, Java serialization of it also needs its non-null nested values to be Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.PICPaymentResponseResult
import java.io.Serializable

data class PICPaymentResponse (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val picPaymentResponseResult: PICPaymentResponseResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
