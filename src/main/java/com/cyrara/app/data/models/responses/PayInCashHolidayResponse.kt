/*
 * Gson model of a holiday reply whose "result" is typed Any, so Gson fills it with generic maps,
 * lists or primitives; status starts false instead of null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayInCashHolidayResponse (
    @SerializedName("result")
    val result: Any? = null,

    @SerializedName("error")
    val error: Error? = null,

    @SerializedName("status")
    val status: Boolean? = false
) : Serializable
