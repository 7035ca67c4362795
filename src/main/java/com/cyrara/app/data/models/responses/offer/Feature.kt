/*
 * Describes one promotional feature parsed by Gson, with image, placement, category and search
 * fields.
 */
package com.cyrara.app.data.models.responses.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unannotated properties such as id, title, priority, placement and category only bind when the
 * JSON key exactly matches the Kotlin name; every property defaults to null, so mismatched or
 * absent keys leave null.
 */
data class Feature(

    val id: Int? = null,

    val title: String? = null,

    @field:SerializedName("sub_title")
    val subTitle: String? = null,

    @field:SerializedName("background_img")
    val backgroundImg: String? = null,

    @field:SerializedName("tag_img")
    val tagImg: String? = null,

    val priority: Int? = null,

    @field:SerializedName("is_active")
    val isActive: Boolean? = null,

    @field:SerializedName("feature_type")
    val featureType: String? = null,

    val placement: String? = null,

    val category: String? = null,

    @field:SerializedName("search_word")
    val searchWord: String? = null
) : Serializable
