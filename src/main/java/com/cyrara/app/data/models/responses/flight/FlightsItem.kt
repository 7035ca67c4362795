/*
 * Holds one origin-to-destination leg of a search result together with its selectable options.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both the options list and each entry in it may be null, and key is typed Any?, so its runtime
 * type follows whatever JSON value arrives.
 */
data class FlightsItem(

	@field:SerializedName("origin")
	val origin: String? = null,

	@field:SerializedName("destination")
	val destination: String? = null,

	@field:SerializedName("options")
	val options: List<OptionsItem?>? = null,

	@field:SerializedName("key")
	val key: Any? = null,

	@field:SerializedName("plating_carrier")
	val platingCarrier: PlatingCarrier? = null,

	) : Serializable
