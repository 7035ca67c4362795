/*
 * Models one hotel facility from JSON: its name, id, group and tags, plus two loosely typed fields
 * for the description and the ordering priority.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * facilityDescription and orderingPriority are Any?, so Gson stores any JSON value there, such as
 * a Double or a map. Callers must check the type before using them.
 */
data class Facility(
    @SerializedName("facility_description") var facilityDescription: Any? = null,
    @SerializedName("facility_group") var facilityGroup: FacilityGroup? = null,
    @SerializedName("facility_name") var facilityName: String? = null,
    @SerializedName("facility_tags") var facilityTags: List<FacilityTag>? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("ordering_priority") var orderingPriority: Any? = null
) : Serializable
