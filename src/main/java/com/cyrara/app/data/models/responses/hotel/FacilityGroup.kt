/*
 * Gson fills this facility group, an id and a name, from JSON.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class FacilityGroup(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("facility_group_name")
    val facilityGroupName: String? = null,

    )
