package com.cyrara.app.data.models.responses.loyalty_program

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A loyalty tier as the public tier settings list it: its name and point ratio. */
data class LoyaltyTireStettingResultItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("ratio")
    val ratio: String? = null
) : Serializable
