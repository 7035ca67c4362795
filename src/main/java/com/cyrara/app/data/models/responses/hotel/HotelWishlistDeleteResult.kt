/*
 * Result of a wishlist delete, holding only a private message string.
 */
package com.cyrara.app.data.models.responses.hotel

import java.io.Serializable

data class HotelWishlistDeleteResult(
    private val msg: String? = null
) : Serializable
