/*
 * Holds a country code, IP address and country name; only country can be read outside the class.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IPCountryResponse(
    @SerializedName("country_code")
    private val countryCode: String? = null,

    @SerializedName("ip")
    private val ip: String? = null,

    @SerializedName("country")
    val country: String? = null
) : Serializable
