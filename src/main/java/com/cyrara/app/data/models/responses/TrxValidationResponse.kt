/*
 * Wraps a transaction validation result under "result"; unlike most siblings, status is a non-null
 * Boolean defaulting to false, so an absent flag reads as false.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.TrxValidationResult
import java.io.Serializable

data class TrxValidationResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val trxValidationResult: TrxValidationResult? = null,
    @SerializedName("status")
    val status: Boolean = false
) : Serializable
