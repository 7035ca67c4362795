/*
 * Image category as parsed from JSON: a nullable numeric id and its display name.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageType(

    @SerializedName("id") val id: Int? = null,
    @SerializedName("image_type_name") val imageTypeName: String? = null

) : Serializable
