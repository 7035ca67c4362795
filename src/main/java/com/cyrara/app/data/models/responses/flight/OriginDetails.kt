/*
 * Gives the country, city, airport name and IATA code of an origin point.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "iata_code" key fills the property spelled ietaCode; every value is nullable and stays null
 * when its key is absent.
 */
data class OriginDetails(

	@field:SerializedName("country")
	val country: String? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("iata_code")
	val ietaCode: String? = null
)  : Serializable
