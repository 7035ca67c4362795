/*
 * Gives a bed type its display name and id, decoded from JSON by Gson.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BedTypeItem(
    @SerializedName("bed_type_name")
	var bedTypeName: String? = null,
    @SerializedName("id")
	var id: Int? = null
) : Serializable
