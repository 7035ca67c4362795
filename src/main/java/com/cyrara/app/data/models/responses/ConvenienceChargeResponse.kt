/*
 * Holds the JSON envelope of a convenience-charge call: Gson maps the keys error, result and
 * status onto these fields, and absent keys are left null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import java.io.Serializable
import java.util.ArrayList

data class ConvenienceChargeResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val convenienceChargeList: ArrayList<ConvenienceChargeItem>? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
