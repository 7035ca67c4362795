/*
 * Holds one passenger type's price breakdown as read from JSON by Gson. Every field is nullable
 * and null by default, so a missing key stays null, and the prices are strings.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PassengersItem(
    @SerializedName("total_base_price")
    val totalBasePrice: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("total_price")
    val totalPrice: String? = null,
    @SerializedName("tax_info")
    val taxInfo: List<TaxInfoItem?>? = null,
    @SerializedName("total_taxes")
    val totalTaxes: String? = null,
    @SerializedName("count")
    val count: Int? = null
) : Serializable
