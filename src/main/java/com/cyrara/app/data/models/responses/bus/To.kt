/*
 * Holds a route endpoint's code, id and name from JSON. Each field defaults to null, so To() is
 * allowed.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class To(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
