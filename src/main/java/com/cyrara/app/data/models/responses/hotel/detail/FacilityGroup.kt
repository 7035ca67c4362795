/*
 * Names the group that a Facility belongs to, along with its numeric id, as read from JSON.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacilityGroup(
    @SerializedName("facility_group_name") var facilityGroupName: String? = null,
    @SerializedName("id") var id: Int? = null
) : Serializable
