package com.cyrara.app.payment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelEmiFragment
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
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

/**
 * Card, EMI and international-card payment of a hotel booking (PaymentActivity, graph nav_graph_payment). Each test
 * books a hotel room on the stub server as the hotel review screen does (single search, price check, booking: the
 * server then holds the unpaid invoice) and starts PaymentActivity with the Intent the app itself builds after a hotel
 * booking (ActionHotelReviewFragmentToPaymentActivity), since the route from Home through search and review is long.
 * One class a test: each runs in a JVM of its own (pom: reuseForks=false).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class PayingByCardConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by card: choose Cards, enter the card's first six digits (the server names its bank), take the card's
     *  deals, pay on the gateway's page; the booking is confirmed and the invoice paid by card. */
    @Test
    fun payingByCardConfirmsTheBooking() {
        val app = cardCheckout()

        payOnGateway(app, "card=4111111111111111").run(10_000) { visibleTexts().contains("Booking is Successful !") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        val invoice = stub.server().invoices.byBooking("BB5001")
        assertEquals(1, invoice.paymentStatus)
        assertEquals("CARDS", invoice.paymentMethod)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class PayingByEmiConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by EMI: choose EMI, pick a bank and a tenure (the server's plans for the invoice), pay on the gateway's
     *  page; the server records the EMI plan with its interest and the booking is confirmed. */
    @Test
    fun payingByEmiConfirmsTheBooking() {
        val app = hotelPayment()
        chooseGateway(app, "EMI")
        app.run(10_000) { fragment is HotelEmiFragment && dialog(app) == null }
        pickBank(app, "City Bank")
        pickTenure(app, "6 months @ 3.5%")
        // The screen sends the plan's payable (the total it shows) to the invoice in the background; let it land before Next.
        val total = (app.fragment as HotelEmiFragment).binding.priceLayout.totalPrice.text.toString().replace(",", "")
        app.run(10_000) { stub.server().invoices.byBooking("BB5001").payable.toPlainString() == total }
        assertEquals(total, stub.server().invoices.byBooking("BB5001").payable.toPlainString())
        app.click((app.fragment as HotelEmiFragment).binding.priceLayout.btnNext).run(10_000) { fragment is HotelWebPaymentFragment }

        payOnGateway(app, "card=4111111111111111").run(10_000) { visibleTexts().contains("Booking is Successful !") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        val invoice = stub.server().invoices.byBooking("BB5001")
        assertEquals(1, invoice.paymentStatus)
        assertEquals("EMI", invoice.paymentMethod)
        assertEquals(6L, invoice.transactions.get(0).asJsonObject.get("emi_instalment").asLong)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class PayingByInternationalCardConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by international card: choose International card; the screen shows the invoice converted to US dollars
     *  by the server; pay that on the gateway's page; the booking is confirmed, paid in USD. */
    @Test
    fun payingByInternationalCardConfirmsTheBooking() {
        val app = hotelPayment()
        chooseGateway(app, "International card")
        // The screen sets the method's payable on the invoice, then shows the invoice's payable in US dollars.
        fun inUsd() = "USD " + stub.server().invoices.byBooking("BB5001").payable.multiply(BigDecimal("0.0084")).setScale(2, RoundingMode.HALF_UP)
        app.run(10_000) { fragment is InternationalPaymentFragment && stub.server().invoices.byBooking("BB5001").paymentMethod == "INT_PAYMENT" && visibleTexts().contains(inUsd()) }
        assertTrue(inUsd() + app.visibleTexts(), app.visibleTexts().contains(inUsd()))

        app.click((app.fragment as InternationalPaymentFragment).binding!!.footerInclude.btnNext).run(10_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "card=4242424242424242").run(10_000) { visibleTexts().contains("Booking is Successful !") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        val invoice = stub.server().invoices.byBooking("BB5001")
        assertEquals(1, invoice.paymentStatus)
        assertEquals("USD", invoice.transactions.get(0).asJsonObject.get("currency_code").asString)
    }
}

/** A card the gateway refuses, in a class of its own (run after the job tests in their JVM, later tests there failed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class RefusedCardPaymentTest : PaymentJobsTest() {
    /** A card the gateway refuses (its number fails the check) ends on the failure screen; the booking stays unpaid. */
    @Test
    fun aRefusedCardLeavesTheBookingUnpaid() {
        val app = cardCheckout()

        payOnGateway(app, "card=4111111111111112").run(10_000) { visibleTexts().contains("Payment is Failed !") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Payment is Failed !"))
        assertEquals(0, stub.server().invoices.byBooking("BB5001").paymentStatus)
    }
}

/** Changing the EMI bank, in a class of its own (run with the job tests in their JVM, the tests after it failed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class EmiBankChangeTest : PaymentJobsTest() {
    /** Choosing another bank drops the tenure chosen for the first: the prompt is back and Next is off until a new one. */
    @Test
    fun anotherBankAsksForTheTenureAgain() {
        val app = hotelPayment()
        chooseGateway(app, "EMI")
        app.run(10_000) { fragment is HotelEmiFragment && dialog(app) == null }
        pickBank(app, "City Bank")
        pickTenure(app, "6 months @ 3.5%")

        pickBank(app, "Eastern Bank")
        val emi = app.run(10_000) { !visibleTexts().contains("6 months @ 3.5%") }.fragment as HotelEmiFragment

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Eastern Bank", "Select your preferred tenure")))
        assertTrue(!emi.binding.priceLayout.btnNext.isEnabled)
    }
}

/** A coupon and no deal on EMI, in a class of its own (one class a test). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class ACouponStaysOnTheEmiPlanTest : PaymentJobsTest() {
    /** The coupon taken on the review (HOTEL10, good for every method) with no deal stays when paying by EMI:
     *  the invoice the plan updates carries it. */
    @Test
    fun aCouponStaysOnTheEmiPlan() {
        val app = hotelPayment(coupon = "HOTEL10")
        chooseGateway(app, "EMI")
        app.run(10_000) { fragment is HotelEmiFragment && dialog(app) == null }
        pickBank(app, "City Bank")
        pickTenure(app, "6 months @ 3.5%")
        // The plan's update (the total the screen shows) lands in the background, as in PayingByEmiConfirmsTheBookingTest.
        val total = (app.fragment as HotelEmiFragment).binding.priceLayout.totalPrice.text.toString().replace(",", "")
        app.run(10_000) { stub.server().invoices.byBooking("BB5001").payable.toPlainString() == total }

        assertEquals(total, stub.server().invoices.byBooking("BB5001").payable.toPlainString())
        assertEquals(2, stub.server().invoices.byBooking("BB5001").aggregatedDiscount)
    }
}

/** The steps the card payment tests share: a hotel booking's payment opened, a gateway chosen, the gateway's page paid. */
