package com.cyrara.app.payment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.ui.binding.OtpVerificationBinding
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.WebPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Flight card payment (CardPaymentFragment), reached from the flight payment home as [FlightPaymentJobsTest] does. */
abstract class FlightCardPaymentJobsTest : FlightPaymentJobsTest() {
    /** Chooses Cards on the flight payment home and enters [bin], the card's first six digits, on the card screen. */
    protected fun cardWithBin(bin: String): OtpVerificationBinding {
        chooseGateway("Cards").run(10_000) { fragment is CardPaymentFragment }
        assertTrue(app.fragment.toString(), app.fragment is CardPaymentFragment)
        val card = (app.fragment as CardPaymentFragment).binding
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(card.otpInput)!!.setText(bin)
        return card
    }
}

@LazyApplication(LazyLoad.ON)
class PayingAFlightByCardConfirmsItTest : FlightCardPaymentJobsTest() {
    /** Pay a pending flight by card: choose Cards, enter the card's first six digits and have the server
     *  check them, pay on the gateway's page; the booking is confirmed and the invoice paid by that card. */
    @Test
    fun payingAFlightByCardConfirmsIt() {
        flightPayment()
        val card = cardWithBin("411111")
        val next = card.footerInclude.btnNext
        app.click(card.cancelButton).run(10_000) { fragment is CardPaymentFragment && next.isEnabled }
        assertTrue(app.visibleTexts().toString(), next.isEnabled)

        app.click(next).run(10_000) { fragment is WebPaymentFragment }
        onGateway("pay?card=4111111111111111").run(15_000) { fragment is PaymentCompletionFragment && visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        assertEquals("CARDS", invoice.paymentMethod)
        assertEquals("411111", invoice.transactions.get(0).asJsonObject.get("bin_number").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class AFlightCardTheServerRefusesStartsNoPaymentTest : FlightCardPaymentJobsTest() {
    /** The BIN check: first digits the server doesn't accept leave the flight's Next off and start no transaction; the
     *  user is asked to try again. */
    @Test
    fun aFlightCardTheServerRefusesStartsNoPayment() {
        flightPayment()
        val card = cardWithBin("999999")
        app.click(card.cancelButton).run(10_000) { visibleTexts().contains("Something went wrong! Please, try again") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Something went wrong! Please, try again"))
        assertTrue(app.fragment is CardPaymentFragment && !card.footerInclude.btnNext.isEnabled)
        assertEquals(0, invoice.transactions.size())
    }
}
