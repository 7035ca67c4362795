/*
 * Holds one add-on product as Gson reads it from JSON, each field bound by @SerializedName to its
 * key; every field is nullable and defaults to null, so a key missing from the payload leaves that
 * field null.
 */
package com.cyrara.app.data.models.responses.addon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TripAddProductsDetails(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("pricing_type")
    val pricingType: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("bundled_price")
    val bundledPrice: String? = null,
    @SerializedName("icon_url")
    val iconURL: String? = null,
    @SerializedName("images")
    val images: List<TripAddAddonsImage>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("age_categories")
    val ageCategories: List<String>? = null,
    @SerializedName("cancellation_policy")
    val cancellationPolicy: String? = null,
    @SerializedName("refundable_until")
    val refundableUntil: String? = null,
    @Transient
    var isSelected: Boolean = false
) : Serializable
