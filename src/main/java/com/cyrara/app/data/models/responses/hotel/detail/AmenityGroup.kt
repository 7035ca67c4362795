/*
 * Names the group an Amenity belongs to; Gson fills the name and id from JSON.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmenityGroup(
    @SerializedName("amenity_group_name")
	var amenityGroupName: String? = null,
    @SerializedName("id")
	var id: Int? = null
): Serializable
