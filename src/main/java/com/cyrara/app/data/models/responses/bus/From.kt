/*
 * Gson-filled code, id and name triple; all are nullable, so missing keys stay null.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class From(
    @SerializedName("code") val code: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Serializable
