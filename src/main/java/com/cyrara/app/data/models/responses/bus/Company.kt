/*
 * Gson-filled operator record; CoachDetailResult compares its name exactly to decide the seat
 * column count.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Company(
    @SerializedName("companySKU") val companySKU: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("tenantId") val tenantId: String?
) : Serializable
