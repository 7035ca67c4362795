/*
 * Models one step of a process from JSON, where each step may nest further steps of the same type.
 */
package com.cyrara.app.data.models.responses.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The JSON id lands in faqId, and sub_steps recurses into StepsResponse, so the tree depth follows
 * the JSON nesting, with null for leaves.
 */
data class StepsResponse(
    @SerializedName("id")
    var faqId: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("sub_steps")
    var subStepsResponse: ArrayList<StepsResponse>? = null
) : Serializable
