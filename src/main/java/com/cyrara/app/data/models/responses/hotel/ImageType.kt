/*
 * Image category attached to an ImagesItem. Only the numeric id is public.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageType(
    @SerializedName("image_type_name")
    private val imageTypeName: String? = null,

    @SerializedName("id")
    val id: Int? = null
) : Serializable
