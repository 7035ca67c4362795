/*
 * Gson fills a tag on a facility, and the tag's description is kept as any JSON type.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class FacilityTagsItem(

    @SerializedName("facility_tag")
    val facilityTag: String? = null,

    @SerializedName("tag_description")
    val tagDescription: Any? = null,

    @SerializedName("id")
    val id: Int? = null,

    )
