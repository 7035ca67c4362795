/*
 * Posts a successful invoice-detail response to observers as a one-shot data state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BookingInvoiceDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun InvoiceDetailLiveData.publishInvoiceDetails(it: Response<BookingInvoiceDetailByIdResponse?>) {
    // Because of the non-null cast, the body must carry invoice details; a null there throws
    // instead of posting.
    postState(DataState(data = SingleUseValue(it.body()?.bookingInvoiceDetailById as BookingInvoiceDetailById)))
}
