/*
 * Describes one web offer image file parsed by Gson, held by HomeSpecialOfferItem.offerImageWeb
 * and Serializable along with it.
 */
package com.cyrara.app.data.models.responses.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are nullable vars; description and title are Any?, so Gson picks their runtime
 * type from the JSON.
 */
data class OfferImageWeb(
    @SerializedName("base_url")
    var baseUrl: String?,
    @SerializedName("description")
    var description: Any?,
    @SerializedName("file_name")
    var fileName: String?,
    @SerializedName("file_size")
    var fileSize: List<String>?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("start_with_name")
    var startWithName: Boolean?,
    @SerializedName("title")
    var title: Any?
) : Serializable
