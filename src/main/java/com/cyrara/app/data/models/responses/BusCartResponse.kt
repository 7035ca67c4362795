/*
 * Gson fills this bus cart reply from "result", "error" and "status". The fields are mutable var
 * properties, and each defaults to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusCartResult

data class BusCartResponse(

    @SerializedName(value = "result") var result: BusCartResult? = null,
    @SerializedName(value = "error") var error: Error? = null,
    @SerializedName(value = "status") var status: Boolean? = null

): java.io.Serializable
