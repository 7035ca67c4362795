/*
 * Groups image and room lists under an id. It is not Serializable, and every field is private.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("images")
    private val images: List<ImagesItem?>? = null,

    @SerializedName("rooms")
    private val rooms: List<RoomsItem?>? = null,

    @SerializedName("id")
    private val id: Int? = null
)
