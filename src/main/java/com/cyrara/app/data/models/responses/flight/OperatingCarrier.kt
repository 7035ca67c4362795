/*
 * Describes the carrier that operates a segment: its code, name, logo and numeric id.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a default, so a carrier object missing some keys still parses,
 * leaving those values null.
 */
data class OperatingCarrier(

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("logo")
    val logo: String? = null,

    @field:SerializedName("id")
    val id: Int? = null
):Serializable
