/*
 * Wraps a single optional Transac1 that Gson reads from the JSON key "1" and leaves null when it
 * is absent.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HookRequest(
    @SerializedName("1")
    val transac1: Transac1? = null
):Serializable
