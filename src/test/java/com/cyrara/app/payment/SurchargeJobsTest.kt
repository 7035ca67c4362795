/*
 * Checks that choosing internet banking on a hotel payment leaves the server's invoice payable at
 * the invoice total plus 1%, rounded up to a whole unit.
 */
package com.cyrara.app.payment

import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import java.math.BigDecimal
import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class InternetBankingTakesItsOwnSurchargeTest : PaymentJobsTest() {
    /** Internet banking adds the surcharge the server's gateways table gives it (1.0%), not another rate. */
    @Test
    fun internetBankingTakesItsOwnSurcharge() {
        val app = hotelPayment(shown = "bKash")
        chooseGateway(app, "Internet banking").run(10_000) { fragment is HotelNetBankingFragment }
        val invoice = stub.server().invoices.byBooking("BB5001")
        // Waits until the invoice records internet banking as its method, so the payable is read
        // only after that.
        app.run(10_000) { invoice.paymentMethod == "INTERNET_BANKING" }

        // For example, a total of 1234 gives 1246.34, which rounds up to 1247; setScale(0) on the
        // payable has no rounding mode, so it throws if the payable has a fraction.
        assertEquals(invoice.total.multiply(BigDecimal("1.01")).setScale(0, RoundingMode.CEILING), invoice.payable.setScale(0))
    }
}
