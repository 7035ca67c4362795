/*
 * Pairs a route's From and To endpoints with its id and code as read from JSON. Every field
 * defaults to null, so Route() is valid.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Route(
    @SerializedName("code")
    var code: Any? = null,
    @SerializedName("from")
    var from: From? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("to")
    var to: To? = null
) : Serializable
