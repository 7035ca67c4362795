/*
 * Describes one switchable service: a private id, a required isActive flag and an optional name
 * that AppServiceList matches against.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppService(
    @SerializedName("id") private var id: Int? = null,
    @SerializedName("is_active") var isActive: Boolean,
    @SerializedName("name") var name: String? = null
) : Serializable
