/*
 * Wishlist entry returned by the server. Only id and productRefID are public, and productRefID
 * arrives as an Int while id stays a String.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelWishlistResult(
    val id: String? = null,

    @SerializedName("user_id")
    private val userID: String? = null,

    @SerializedName("product_type")
    private val productType: String? = null,

    @SerializedName("product_ref_id")
    val productRefID: Int? = null,

    @SerializedName("created_at")
    private val createdAt: String? = null
) : Serializable
