/*
 * Optional guest preferences for a hotel booking, mapped to snake_case JSON keys by Gson; every
 * field is nullable, so a request may be left unset.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName

data class AdditionalRequests(
    @SerializedName("airport_transfer") val airportTransfer: Boolean?,
    @SerializedName("bed_type") val bedType: String?,
    @SerializedName("extra_bed") val extraBed: Boolean?,
    @SerializedName("higher_room") val higherRoom: Boolean?,
    @SerializedName("room_decoration") val roomDecoration: Boolean?,
    @SerializedName("smoking_pref") val smokingPref: String?
)
