/*
 * Models one Java-serializable rating record read from JSON. The rating value is a string, while
 * the id is an integer.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Rating(
    @SerializedName("category") var category: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("rating") var rating: String? = null,
    @SerializedName("remarks") var remarks: String? = null
): Serializable
