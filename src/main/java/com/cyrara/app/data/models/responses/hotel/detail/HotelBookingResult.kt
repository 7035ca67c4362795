/*
 * Holds the ids returned for a hotel booking: search, booking and invoice. It replaces the
 * generated toString and hashCode with its own.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No property has a default, so code that builds one must pass all four. bookingId and booking_Id
 * read the id from two different JSON keys.
 */
data class HotelBookingResult(
    @SerializedName("searchId") var searchId: Int?,
    @SerializedName("bookingId") var bookingId: String?,
    @SerializedName("booking_id") var booking_Id: String?,
    @SerializedName("invoiceId") var invoiceId: String?
) : Serializable {

    // Fields are listed in declaration order, not constructor order
    override fun toString(): String =
        "HotelBookingResult(bookingId=$bookingId, booking_Id=$booking_Id, invoiceId=$invoiceId, searchId=$searchId)"

    /**
     * Folds the four fields with factor 31, counting null as 0. With only searchId = 5 set, the
     * result is 5. It uses the same fields as the generated equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = bookingId?.hashCode() ?: 0
        result = result * 31 + (booking_Id?.hashCode() ?: 0)
        result = result * 31 + (invoiceId?.hashCode() ?: 0)
        result = result * 31 + (searchId?.hashCode() ?: 0)
        return result
    }
}
