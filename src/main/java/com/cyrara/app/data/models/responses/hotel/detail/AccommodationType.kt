/*
 * Holds one accommodation type decoded by Gson from JSON: a name, an integer list under
 * accommodation_types, and an id.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccommodationType(
    @SerializedName("accommodation_type_name")
	var accommodationTypeName: String? = null,
    @SerializedName("accommodation_types")
	var accommodationTypes: List<Int>? = null,
    @SerializedName("id")
	var id: Int? = null
): Serializable
