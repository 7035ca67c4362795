/*
 * Holds one tag attached to a Facility: the tag text, its id, and a description whose JSON type is
 * not fixed.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacilityTag(
    @SerializedName("facility_tag") var facilityTag: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("tag_description") var tagDescription: Any? = null
) : Serializable
