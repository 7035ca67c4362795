/*
 * Carries the payment-gateway list reply; Gson reads the result array into an ArrayList, and
 * status and error are set only when the reply contains them.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import java.io.Serializable
import java.util.ArrayList

data class DynamicPaymentGatewayResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val paymentGatewayList: ArrayList<PaymentGatewayListResult>? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
