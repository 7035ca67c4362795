/*
 * Maps one FAQ entry from JSON through Gson, with the JSON id key stored in faqId.
 */
package com.cyrara.app.data.models.responses.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property is a mutable, nullable var defaulting to null, so callers must handle missing
 * keys.
 */
data class FAQResponse(
    @SerializedName("id")
    var faqId: Int? = null,
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("index")
    var index: Int? = null,
) : Serializable
