package com.cyrara.app.bus

import com.cyrara.app.view.payment_hotel.BankTransferFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.threeten.bp.LocalDate

/**
 * A bus ticket whose search, made on the search form, goes with it to the payment screens:
 * booked from the drawer's Bus item through seat, counters and review, as BusPaymentMethodsJobsTest does. One class
 * a job.
 */
abstract class BusSearchCarriesJobsTest : BusPaymentMethodsJobsTest()

@LazyApplication(LazyLoad.ON)
class PayingTheTicketInCashTest : BusSearchCarriesJobsTest() {
    override val journey: LocalDate = LocalDate.now().plusDays(4)

    /** A ticket four days ahead (the payment names its route) paid in cash: the courier is booked, and
     *  the screen gives the booking's id. */
    @Test
    fun payingTheTicketInCash() {
        val app = book(review())
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Gabtoli - Kolatoli | ") })
        choose(app, "Pay in cash")
        val form = (app.fragment as HotelPayInCashFragment).binding!!
        app.run(10_000) { form.cityInput.adapter?.count ?: 0 > 1 }
        form.nameEditText.setText("Ann Lee")
        form.phoneEditText.setText("01712345678")
        form.emailEditText.setText("House 5, Road 12")
        form.cityInput.setText("Banani")
        app.click(form.headerBinding.statusBinding.btnNext).run(10_000) { fragment is HotelPaymentCompletionFragment }

        assertEquals("PAY_IN_CASH", ticket().bookingStatus)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Your booking ID: " + ticket().bookingId))
    }
}

@LazyApplication(LazyLoad.ON)
class BankTransferOpensWithNoErrorTest : BusSearchCarriesJobsTest() {
    /** The bank transfer screen opens for a ticket with no slip picked, and uploads nothing. */
    @Test
    fun bankTransferOpensWithNoError() {
        val app = choose(book(review()), "Bank transfer").run(3_000) { false }

        assertTrue(app.fragment is BankTransferFragment)
        assertFalse(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Something went terribly wrong") })
    }
}
