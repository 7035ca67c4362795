package com.cyrara.app.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.WebPaymentFragment
import java.math.BigDecimal
import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class PayingAFlightByInternationalCardTest : FlightPaymentJobsTest() {
    /** Pay a pending flight by international card: the screen shows the invoice's payable converted to US
     *  dollars by the server; that amount is paid on the gateway's page; the booking is confirmed, paid in USD. */
    @Test
    fun payingAFlightByInternationalCard() {
        flightPayment()
        chooseInternationalCard()
        // The price block shows the payable in US dollars for the travellers, and so does the note above the pay button.
        fun inUsd() = invoice.payable.multiply(BigDecimal("0.0084")).setScale(2, RoundingMode.HALF_UP).toPlainString()
        fun shown() = app.visibleTexts().containsAll(listOf("USD", inUsd(), "for 1 Traveler", "USD " + inUsd()))
        app.run(15_000) { fragment is FlightInternationalPaymentFragment && shown() }
        assertTrue(inUsd() + app.visibleTexts(), app.fragment is FlightInternationalPaymentFragment && shown())

        val shownAmount = inUsd()
        val pay = (app.fragment as FlightInternationalPaymentFragment).binding.footerInclude.btnNext
        assertTrue(pay.isShown)
        app.click(pay).run(10_000) { fragment is WebPaymentFragment }
        onGateway("pay?card=4242424242424242").run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        assertEquals("INT_PAYMENT", invoice.paymentMethod)
        val paid = invoice.transactions.get(0).asJsonObject
        assertEquals("USD", paid.get("currency_code").asString)
        assertEquals(shownAmount, paid.get("amount").asString)
    }

    /** Scrolls the gateway list to "International card" (below the screen's end) and taps it; no deal applies to the
     *  method on this booking, so the deals screen passes straight on to the method's screen. */
    private fun chooseInternationalCard() {
        val gateways = generateSequence(viewWith("Cards")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        gateways.scrollToPosition(gateways.adapter!!.itemCount - 1)
        app.run(5_000) { clickableWithText(activity.window.decorView, "International card") != null }
        chooseGateway("International card").run(10_000) { fragment is FlightInternationalPaymentFragment }
    }
}
