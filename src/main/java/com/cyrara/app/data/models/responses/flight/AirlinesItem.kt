/*
 * Holds one airline entry that Gson fills from a flight response. Every field is nullable, and a
 * key that is missing keeps its default.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected is the only mutable field. It has no key name of its own, so Gson maps it under its
 * property name.
 */
data class AirlinesItem(

    @SerializedName("code")
    val code: String? = null,

    @field:SerializedName("min_price")
    val minPrice: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("count")
    val count: Int? = null,

    @field:SerializedName("logo")
    val logo: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @Expose
    var isSelected: Boolean = false
) : Serializable
