/*
 * Identifies a wishlist product by its type string and its integer reference id, both optional.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WishlistBody(
    @SerializedName("product_type") var productType: String? = null,
    @SerializedName("product_ref_id") var productRefId: Int? = null
) : Serializable
