/*
 * Holds values Gson reads from an inbox URL response; url and iv have no SerializedName, so their
 * JSON keys match the property names.
 */
package com.cyrara.app.data.models.responses.inbox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InboxUrlResult(
    val url: String? = null,
    @SerializedName("script_type") val script_type: String? = null,
    @SerializedName("data-supportkey") val dataSupportkey: String? = null,
    @SerializedName("chat-for") val chatFor: String? = null,
    @SerializedName("customer_code") val customer_code: String? = null,
    val iv: String? = null
) : Serializable
