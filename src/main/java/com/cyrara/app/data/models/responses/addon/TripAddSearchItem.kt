/*
 * Models one add-on search result with its fee, passengers and offered TripAddProductsDetails
 * list; every field is nullable and stays null when its JSON key is absent.
 */
package com.cyrara.app.data.models.responses.addon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * tripAddProducts is a var, so the product list can be replaced after parsing while the other
 * fields stay fixed.
 */
data class TripAddSearchItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("fee")
    val fee: Fee? = null,

    @SerializedName("passengers")
    val passengers: List<TripAddPassenger>? = null,

    @SerializedName("passengers_count")
    val passengersCount: Int? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("products")
    var tripAddProducts: List<TripAddProductsDetails>? = null,

    @SerializedName("expires_at")
    val expiresAt: String? = null,

    @SerializedName("terms_url")
    val termsURL: String? = null
) : Serializable
