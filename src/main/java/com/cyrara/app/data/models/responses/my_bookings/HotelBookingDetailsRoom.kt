/*
 * Holds one booked room's guest name, stay dates, adult count, smoking flag, remarks and status.
 * Every constructor value is required and non-null, and each is kept as a private mutable
 * property.
 */
package com.cyrara.app.data.models.responses.my_bookings

import java.io.Serializable

data class HotelBookingDetailsRoom(

	private var check_in_date: String,

	private var check_out_date: String,

	private var first_name: String,

	private var id: String,

	private var last_name: String,

	private var number_of_adults: Int,

	private var remarks: Any,

	private var smoking: Boolean,

	private var status: String
): Serializable
