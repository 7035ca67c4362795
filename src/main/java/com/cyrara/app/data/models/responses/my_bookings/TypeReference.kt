/*
 * Holds one booking's type reference as read by Gson from snake_case JSON keys, and is
 * Serializable so the whole object can be written with Java serialization.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties default to null, so absent keys stay null; tier is Any?, so Gson stores whatever
 * JSON value arrives, such as a map, number or string.
 */
data class TypeReference(

    @field:SerializedName("vendor")
    val vendor: String? = null,

    @field:SerializedName("product")
    val product: String? = null,

    @field:SerializedName("rate")
    val rate: Float? = null,

    @field:SerializedName("insurance_type")
    val insuranceType: String? = null,

    @field:SerializedName("tier")
    val tier: Any? = null
) : Serializable
