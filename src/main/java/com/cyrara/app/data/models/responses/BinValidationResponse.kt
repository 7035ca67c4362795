/*
 * Holds a BIN validation reply in which only the BinValidationResult from "result" is public,
 * while error and status are private and unread here.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.BinValidationResult

data class BinValidationResponse(
    @SerializedName("error")
    private val error: Error? = null,
    @SerializedName("result")
    val binValidationResult: BinValidationResult? = null,
    @SerializedName("status")
    private val status: Boolean? = null
)
