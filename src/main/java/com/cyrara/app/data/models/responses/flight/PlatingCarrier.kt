/*
 * Describes a carrier by code, name, logo and numeric id read from JSON; every field is nullable
 * and read-only.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlatingCarrier(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("id")
    val id: Int? = null
) : Serializable
