/*
 * Holds one parent availability's id, tour option and date string.
 */
package com.cyrara.app.data.models.responses.my_bookings

import java.io.Serializable

data class ParentAvailability(
    private val id: Int? = 0,
    val option: TourOption? = null,
    val date: String? = null
) : Serializable
