/*
 * Bus operator id and name, mapped from JSON keys of the same names.
 */
package com.cyrara.app.data.models.responses.my_bookings

import java.io.Serializable

data class BusOperator(
    val id: Int? = 0,
    val name: String? = null
) : Serializable
