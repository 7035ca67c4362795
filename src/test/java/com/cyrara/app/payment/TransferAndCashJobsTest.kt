package com.cyrara.app.payment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.fragments.ActionHotelReviewFragmentToPaymentActivity
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.Invoices

/**
 * Hotel payment by JazzCash and pay in cash (PaymentActivity, graph nav_graph_payment). As in
 * PaymentJobsTest, each test books a room on the stub server as the hotel review screen does, then starts
 * PaymentActivity with the Intent the app builds after a hotel booking (ActionHotelReviewFragmentToPaymentActivity's
 * arguments as extras); the route from Home through search, detail and review is long, so it starts there.
 */

@LazyApplication(LazyLoad.ON)
class PayingByJazzCashConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by JazzCash (Pakistan): a Lahore stay lists JazzCash; its screen starts a JazzCash transaction,
     *  the payer pays from the wallet on the gateway's page, and the booking is confirmed. */
    @Test
    fun payingByJazzCashConfirmsTheBooking() {
        val app = hotelPayment(201, "JazzCash", pkr = true)
        chooseGateway(app, "JazzCash").run(10_000) { fragment is HotelJazzCashFragment }

        app.click((app.fragment as HotelJazzCashFragment).binding!!.toolbar.btnNext).run(20_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "wallet=03001234567").run(10_000) { visibleTexts().contains("Booking is Successful !") }

        val invoice = stub.server().invoices.byBooking("BB5001")
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("JAZZCASH", trx.get("mfs_wallet").asString)
        assertEquals("PKR", trx.get("currency_code").asString)
        assertEquals(1, invoice.paymentStatus)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingInCashBooksTheCourierTest : PaymentJobsTest() {
    /** Pay in cash: choose the area the courier serves, give the name, phone and address; the server books
     *  the courier to collect the payable there, and the screen shows the booking is done. */
    @Test
    fun payingInCashBooksTheCourier() {
        val app = hotelPayment(shown = "Pay in cash")
        chooseGateway(app, "Pay in cash").run(10_000) { fragment is HotelPayInCashFragment }
        val form = (app.fragment as HotelPayInCashFragment).binding!!
        app.run(10_000) { form.cityInput.adapter?.count ?: 0 > 1 }

        form.nameEditText.setText("Ann Lee")
        form.phoneEditText.setText("01712345678")
        form.emailEditText.setText("House 5, Road 12")
        form.cityInput.setText("Banani")
        app.click(form.headerBinding.statusBinding.btnNext).run(10_000) { fragment is HotelPaymentCompletionFragment }

        val invoice = stub.server().invoices.byBooking("BB5001")
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("COLLECTION_PENDING", trx.get("status").asString)
        assertEquals(invoice.payable.toInt().toString(), trx.get("amount").asString)
        assertEquals("PAY_IN_CASH", invoice.bookingStatus)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Your booking ID: BB5001") })
    }
}
