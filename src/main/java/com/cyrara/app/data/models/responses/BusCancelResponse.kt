/*
 * Gson maps a bus cancellation reply's "result" key onto busCancelResult, alongside "error" and
 * "status". Each field defaults to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.BusCancelResult

data class BusCancelResponse(
    @SerializedName("result")
    val busCancelResult: BusCancelResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
