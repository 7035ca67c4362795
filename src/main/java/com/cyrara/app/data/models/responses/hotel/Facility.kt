/*
 * Gson fills this hotel facility record from JSON, and it nests a group and a list of tags.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class Facility(

    @SerializedName("facility_tags")
    val facilityTags: List<FacilityTagsItem?>? = null,

    @SerializedName("facility_description")
    val facilityDescription: Any? = null,

    @SerializedName("ordering_priority")
    val orderingPriority: Any? = null,

    @SerializedName("facility_group")
    val facilityGroup: FacilityGroup? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("facility_name")
    val facilityName: String? = null,

    )
