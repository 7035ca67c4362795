/*
 * Repository that hands booking screens one live data object per request: booking lists, details,
 * invoices, tickets, vouchers, PTR actions, changes and cancellations. Every factory method first
 * replaces the shared job with a new Job, then builds the live data from this repository and the
 * caller's argument. Through that reference the live data can reach apiServices and errorHandler.
 * Only the most recently created Job is held, so cancelJob reaches only the request started last.
 * Earlier jobs are no longer referenced from here. Before any factory call, job is null and
 * cancelJob does nothing.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.APIServices
import com.cyrara.app.data.models.bodies.flight.SendFlightTicketingMailBody
import com.cyrara.app.data.models.bodies.my_bookings.BusCancelBody
import com.cyrara.app.data.models.bodies.my_bookings.HotelBookingInfoChangeBody
import com.cyrara.app.data.models.bodies.my_bookings.HotelCancelBody
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody
import com.cyrara.app.data.models.responses.booking.PtrStatusBody
import com.cyrara.app.utils.DialogHelper
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * errorHandler is internal so the bus-cancel failure helpers in this module can pass it to
 * ErrorParser.
 */
class MyBookingsRepository(
    val apiServices: APIServices,
    internal val errorHandler: DialogHelper
) {
    /**
     * Written only by the factory methods below and read by cancelJob; a later call overwrites it,
     * so two live requests never share one stored job.
     */
    var job: CompletableJob? = null
        private set

    /**
     * Safe call: a no-op while job is still null.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * The cast is unchecked because generics are erased, so entries are not checked here. Callers
     * must pass String keys and values, or the mismatch surfaces only when an entry is read.
     */
    fun getMyBookingList(bookingListQueryParams: HashMap<*, *>): MyBookingListLiveData {
        job = Job()
        return MyBookingListLiveData(this, bookingListQueryParams as HashMap<String, String>)
    }

    fun getBookingDetailsById(bookingId: String): BookingDetailsLiveData {
        job = Job()
        return BookingDetailsLiveData(this, bookingId)
    }


    fun getHotelBookingDetailsById(bookingId: String): HotelBookingDetailByIdLiveData {
        job = Job()
        return HotelBookingDetailByIdLiveData(this, bookingId)
    }

    fun downloadInvoice(invoiceId: String): InvoiceDownloadLiveData {
        job = Job()
        return InvoiceDownloadLiveData(this, invoiceId)
    }

    fun getInvoiceDetailsById(invoiceId: String): InvoiceDetailLiveData {
        job = Job()
        return InvoiceDetailLiveData(this, invoiceId)
    }

    fun getTransactionDetailsById(invoiceUUID: String): TransactionDetailLiveData {
        job = Job()
        return TransactionDetailLiveData(this, invoiceUUID)
    }

    fun getBusBookingDetailsById(bookingId: String): BusBookingDetailsLiveData {
        job = Job()
        return BusBookingDetailsLiveData(this, bookingId)
    }

    fun downloadBusTicket(invoiceId: String): DownloadBusTicketLiveData {
        job = Job()
        return DownloadBusTicketLiveData(this, invoiceId)
    }

    /**
     * The failure helpers for this request take this repository as a parameter in order to read
     * errorHandler.
     */
    fun cancelBusBooking(busCancelBody: BusCancelBody): CancelBusBookingLiveData {
        job = Job()
        return CancelBusBookingLiveData(this, busCancelBody)
    }

    fun checkBusBookingCancelable(bookingId: String): CheckBusBookingCancelableLiveData {
        job = Job()
        return CheckBusBookingCancelableLiveData(this, bookingId)
    }

    fun downloadFlightTicket(sendTicketingMailBody: SendFlightTicketingMailBody): FlightTicketLiveData {
        job = Job()
        return FlightTicketLiveData(this, sendTicketingMailBody)
    }

    fun downloadVoucher(invoiceId: String): DownloadVoucherLiveData {
        job = Job()
        return DownloadVoucherLiveData(this, invoiceId)
    }

    fun getHotelBookingDetails(bookingId: String): HotelBookingDetailsLiveData {
        job = Job()
        return HotelBookingDetailsLiveData(this, bookingId)
    }


    /**
     * The four PTR factories below follow the same pattern. confirmPtr and rejectPtr even take the
     * same PtrConfirmBody type and differ only in the live data class they return.
     */
    fun getPtrStatusById(ptrStatusBody: PtrStatusBody): PtrStatusLiveData {
        job = Job()
        return PtrStatusLiveData(this, ptrStatusBody)
    }

    fun getPtrServiceById(bookingId: String): PtrServiceLiveData {
        job = Job()
        return PtrServiceLiveData(this, bookingId)
    }

    fun confirmPtr(confirmBody: PtrConfirmBody): ConfirmPtrLiveData {
        job = Job()
        return ConfirmPtrLiveData(this, confirmBody)
    }

    fun rejectPtr(rejectPtrBody: PtrConfirmBody): RejectPtrLiveData {
        job = Job()
        return RejectPtrLiveData(this, rejectPtrBody)
    }

    fun makePTRQuote(makeQuoteBody: MakeQuoteBody): PtrQuoteLiveData {
        job = Job()
        return PtrQuoteLiveData(this, makeQuoteBody)
    }

    fun hotelBookingChange(hotelBookingChangeBody: HotelBookingInfoChangeBody): HotelBookingChangeLiveData {
        job = Job()
        return HotelBookingChangeLiveData(this, hotelBookingChangeBody)
    }

    /**
     * Cancelling a hotel booking also resets job, so a bus cancel or detail load started earlier
     * can no longer be cancelled through cancelJob.
     */
    fun cancelHotelBooking(hotelCancelBody: HotelCancelBody): CancelHotelBookingLiveData {
        job = Job()
        return CancelHotelBookingLiveData(this, hotelCancelBody)
    }

    /**
     * Like every factory here, this one is not synchronized. Concurrent calls race on job, and the
     * last write decides which Job cancelJob cancels.
     */
    fun getTourBookingDetailsById(bookingId: String): TourBookingDetailsLiveData {
        job = Job()
        return TourBookingDetailsLiveData(this, bookingId)
    }
}
