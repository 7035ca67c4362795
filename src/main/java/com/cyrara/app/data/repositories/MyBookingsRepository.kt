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
 * Builds one flow object per request. Each flow gets this repository rather than the service, so
 * it reaches apiServices and errorHandler through it. errorHandler is internal so module-level
 * failure handlers can pass it to ErrorParser.
 */
class MyBookingsRepository(
    val apiServices: APIServices,
    internal val errorHandler: DialogHelper
) {
    /**
     * Holds only the Job of the latest request. Every factory method below overwrites it, so
     * earlier Jobs stop being referenced here.
     */
    private var job: CompletableJob? = null

    /**
     * Cancels only the latest Job, not earlier ones. Does nothing until some request method has
     * run.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Star-projected map: any key and value types are accepted, and through this type the map can
     * only be read.
     */
    fun getMyBookingList(bookingListQueryParams: HashMap<*, *>): GetMyBookingListFlow {
        // Replaces the previous Job before the flow is built. Every method below repeats this
        // step.
        job = Job()
        return GetMyBookingListFlow(this, bookingListQueryParams)
    }

    fun getBookingDetailsById(bookingId: String): GetBookingDetailsByIdFlow {
        job = Job()
        return GetBookingDetailsByIdFlow(this, bookingId)
    }


    fun getHotelBookingDetailsById(bookingId: String): GetHotelBookingDetailsByIdFlow {
        job = Job()
        return GetHotelBookingDetailsByIdFlow(this, bookingId)
    }

    fun downloadInvoice(invoiceId: String): DownloadInvoiceFlow {
        job = Job()
        return DownloadInvoiceFlow(this, invoiceId)
    }

    fun getInvoiceDetailsById(invoiceId: String): GetInvoiceDetailsByIdFlow {
        job = Job()
        return GetInvoiceDetailsByIdFlow(this, invoiceId)
    }

    fun getTransactionDetailsById(invoiceUUID: String): GetTransactionDetailsByIdFlow {
        job = Job()
        return GetTransactionDetailsByIdFlow(this, invoiceUUID)
    }

    fun getBusBookingDetailsById(bookingId: String): GetBusBookingDetailsByIdFlow {
        job = Job()
        return GetBusBookingDetailsByIdFlow(this, bookingId)
    }

    fun downloadBusTicket(invoiceId: String): DownloadBusTicketFlow {
        job = Job()
        return DownloadBusTicketFlow(this, invoiceId)
    }

    fun cancelBusBooking(busCancelBody: BusCancelBody): CancelBusBookingFlow {
        job = Job()
        return CancelBusBookingFlow(this, busCancelBody)
    }

    fun checkBusBookingCancelable(bookingId: String): CheckBusBookingCancelableFlow {
        job = Job()
        return CheckBusBookingCancelableFlow(this, bookingId)
    }

    fun downloadFlightTicket(sendTicketingMailBody: SendFlightTicketingMailBody): DownloadFlightTicketFlow {
        job = Job()
        return DownloadFlightTicketFlow(this, sendTicketingMailBody)
    }

    fun downloadVoucher(invoiceId: String): DownloadVoucherFlow {
        job = Job()
        return DownloadVoucherFlow(this, invoiceId)
    }

    fun getHotelBookingDetails(bookingId: String): GetHotelBookingDetailsFlow {
        job = Job()
        return GetHotelBookingDetailsFlow(this, bookingId)
    }


    fun getPtrStatusById(ptrStatusBody: PtrStatusBody): GetPtrStatusByIdFlow {
        job = Job()
        return GetPtrStatusByIdFlow(this, ptrStatusBody)
    }

    fun getPtrServiceById(bookingId: String): GetPtrServiceByIdFlow {
        job = Job()
        return GetPtrServiceByIdFlow(this, bookingId)
    }

    fun confirmPtr(confirmBody: PtrConfirmBody): ConfirmPtrFlow {
        job = Job()
        return ConfirmPtrFlow(this, confirmBody)
    }

    fun rejectPtr(rejectPtrBody: PtrConfirmBody): RejectPtrFlow {
        job = Job()
        return RejectPtrFlow(this, rejectPtrBody)
    }

    fun makePTRQuote(makeQuoteBody: MakeQuoteBody): MakePtrQuoteFlow {
        job = Job()
        return MakePtrQuoteFlow(this, makeQuoteBody)
    }

    fun hotelBookingChange(hotelBookingChangeBody: HotelBookingInfoChangeBody): HotelBookingChangeFlow {
        job = Job()
        return HotelBookingChangeFlow(this, hotelBookingChangeBody)
    }

    fun cancelHotelBooking(hotelCancelBody: HotelCancelBody): CancelHotelBookingFlow {
        job = Job()
        return CancelHotelBookingFlow(this, hotelCancelBody)
    }

    fun getTourBookingDetailsById(bookingId: String): GetTourBookingDetailsByIdFlow {
        job = Job()
        return GetTourBookingDetailsByIdFlow(this, bookingId)
    }
}
