/*
 * Serializable amenity tag with an id and a name; the description is untyped, so Gson stores
 * whatever JSON value arrives.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmenityTagListItem(

    @SerializedName("amenity_tag")
    val amenityTag: String? = null,

    @SerializedName("amenity_tag_description")
    val amenityTagDescription: Any? = null,

    @SerializedName("id")
    val id: Int? = null): Serializable
