/*
 * Holds a bed size as text and a bed_type value kept as a plain Int, both read by Gson.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BedSizeItem(
    @SerializedName("bed_size")
	var bedSize: String? = null,
    @SerializedName("bed_type")
	var bedType: Int? = null
) : Serializable
