/*
 * Describes one amenity as Gson decodes it: a name, a nested AmenityGroup, a list of tag items, an
 * ordering priority and flags. Every property is nullable with a null default, so keys missing
 * from the JSON stay null.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.AmenityTagListItem
import java.io.Serializable

data class Amenity(
    @SerializedName("amenity_description")
	var amenityDescription: Any? = null,
    @SerializedName("amenity_group")
	var amenityGroup: AmenityGroup? = null,
    @SerializedName("amenity_name")
	var amenityName: String? = null,
    @SerializedName("amenity_tag")
	var amenityTag: List<AmenityTagListItem>? = null,
    @SerializedName("id")
	var id: Int? = null,
    @SerializedName("is_for_gz_hotel")
	var isForGzHotel: Boolean? = null,
    @SerializedName("ordering_priority")
	var orderingPriority: Int? = null
): Serializable
