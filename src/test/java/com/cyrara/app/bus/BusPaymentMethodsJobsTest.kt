package com.cyrara.app.bus

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A bus ticket paid by the methods whose screens set nothing up for a bus, as they waited for hotel rate options:
 * booked from the drawer's Bus item through seat, counters and review, as BusFilterAndReviewJobsTest
 * does. One class a job.
 */
abstract class BusPaymentMethodsJobsTest : BusFilterAndReviewJobsTest() {
    /** Taps the payment home's row [name] (scrolled to: the list is longer than the screen) and proceeds past its deals. */
    protected fun choose(app: AppDriver, name: String): AppDriver {
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val rows = list(app.activity.window.decorView)!!
        (0 until rows.adapter!!.itemCount).firstOrNull { rows.scrollToPosition(it); app.run(0) { true }; clickable(app.activity.window.decorView, name) != null }
        val home = app.fragment
        app.click(clickable(app.activity.window.decorView, name)!!).run(10_000) { dialog(app) != null || fragment !== home }
        dialog(app)?.let { app.click(it.requireView().findViewById(R.id.button)) }
        return app.run(10_000) { fragment !== home && dialog(app) == null }
    }

    /** Pays on the gateway's page ([form] is what the payer enters) and hands the page it ends on to the WebView's client. */
    protected fun payOnGateway(app: AppDriver, form: String): AppDriver {
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = web(app.fragment!!.requireView())!!
        val answer = URL(shadowOf(page).lastLoadedUrl + "/pay?" + form).readText()
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, stub.server().url(Regex("url=([^\"]+)").find(answer)!!.groupValues[1]))
        return app.run(10_000) { visibleTexts().contains("Booking is Successful !") }
    }

    protected fun ticket() = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
}

@LazyApplication(LazyLoad.ON)
class PayingTheTicketByBkashTest : BusPaymentMethodsJobsTest() {
    /** A booked ticket paid from a bKash wallet on the gateway's page; booked. */
    @Test
    fun payingTheTicketByBkash() {
        val app = choose(book(review()), "bKash")
        app.click((app.fragment as HotelMobileBankingFragment).binding!!.statusBinding.btnNext).run(20_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "wallet=01712345678")

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, ticket().paymentStatus)
        assertEquals("BKASH", ticket().gateway)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingTheTicketByInternetBankingTest : BusPaymentMethodsJobsTest() {
    /** A booked ticket paid on the bank's page; booked. */
    @Test
    fun payingTheTicketByInternetBanking() {
        val app = choose(book(review()), "Internet banking")
        app.click((app.fragment as HotelNetBankingFragment).binding!!.infoBinding.btnNext).run(20_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "wallet=01712345678")

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, ticket().paymentStatus)
        assertEquals("INTERNET_BANKING", ticket().paymentMethod)
    }
}
