/*
 * Gson model for an accommodation type id and name; absent keys stay null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class AccommodationType(
    @SerializedName("id") val id: Int? = null,

    @SerializedName("accommodation_type_name") val accommodationTypeName: String? = null,


)
