/*
 * Holds one tax line from the response. The amount stays a string, so summing amounts means
 * parsing each one first.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaxInfoItem(

    @field:SerializedName("amount")
    val amount: String? = null,

    @field:SerializedName("category")
    val category: String? = null,

    @field:SerializedName("key")
    val key: String? = null
) : Serializable
