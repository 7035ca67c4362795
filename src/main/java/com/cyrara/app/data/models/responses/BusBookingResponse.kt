/*
 * Gson fills this bus booking reply from "result", "error" and "status". Its fields are var, so
 * code can change them after parsing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusBookingResult

data class BusBookingResponse(
    @SerializedName(value = "result") var result: BusBookingResult? = null,
    @SerializedName(value = "error") var error: Error? = null,
    @SerializedName(value = "status") var status: Boolean? = null
): java.io.Serializable
