/*
 * Holds one advert as Gson maps it from JSON, binding snake_case keys such as image_app and
 * redirect_url to camelCase properties.
 */
package com.cyrara.app.data.models.responses.home

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a key missing from the JSON stays null.
 */
data class Advert(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image_app")
    val imageApp: String? = null,
    @SerializedName("image_web")
    val imageWeb: String? = null,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null
)
