/*
 * Holds the primary contact's first and last name and remarks as mutable strings, each defaulting
 * to null when absent.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelBookingPrimaryContact(

	@SerializedName("first_name")
	var firstName: String? = null,

	@SerializedName("last_name")
	var lastName: String? = null,

	@SerializedName("remarks")
	var remarks: String? = null,
): Serializable
