package com.cyrara.app.payment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.WebPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class PayingAFlightByCardConfirmsItTest : FlightPaymentJobsTest() {
    /** J31 (flight): pay a pending flight by card: choose Cards, enter the card's first six digits and have the server
     *  check them, pay on the gateway's page; the booking is confirmed and the invoice paid by that card. */
    @Test
    fun payingAFlightByCardConfirmsIt() {
        flightPayment()
        chooseGateway("Cards").run(10_000) { fragment is CardPaymentFragment }
        assertTrue(app.fragment.toString(), app.fragment is CardPaymentFragment)
        val card = (app.fragment as CardPaymentFragment).binding
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(card.otpInput)!!.setText("411111")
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
