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
class PayingByCardConfirmsTheBookingTest : HotelPaymentSteps() {
    /** J31: Pay by card: choose Cards, enter the card's first six digits (the server names its bank), take the card's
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
class PayingByEmiConfirmsTheBookingTest : HotelPaymentSteps() {
    /** J32: Pay by EMI: choose EMI, pick a bank and a tenure (the server's plans for the invoice), pay on the gateway's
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
class PayingByInternationalCardConfirmsTheBookingTest : HotelPaymentSteps() {
    /** J36: Pay by international card: choose International card; the screen shows the invoice converted to US dollars
     *  by the server; pay that on the gateway's page; the booking is confirmed, paid in USD. */
    @Test
    fun payingByInternationalCardConfirmsTheBooking() {
        val app = hotelPayment()
        chooseGateway(app, "International card")
        // The screen sets the method's payable on the invoice, then shows the invoice's payable in US dollars.
        fun inUsd() = "USD " + stub.server().invoices.byBooking("BB5001").payable.multiply(BigDecimal("0.0084")).setScale(2, RoundingMode.HALF_UP)
        app.run(10_000) { fragment is InternationalPaymentFragment && visibleTexts().contains(inUsd()) }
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
class RefusedCardPaymentTest : HotelPaymentSteps() {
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
class EmiBankChangeTest : HotelPaymentSteps() {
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

/** The steps the card payment tests share: a hotel booking's payment opened, a gateway chosen, the gateway's page paid. */
abstract class HotelPaymentSteps {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** On the EMI screen: opens the bank picker and taps [bank] in the server's list. */
    protected fun pickBank(app: AppDriver, bank: String) {
        app.click((app.fragment as HotelEmiFragment).binding.btnBottomNavHome).run(10_000) { fragment is BankSelectFragment }
        networkUp()
        // The picker's search box takes the focus (as the window gives it to the first text field), which lists every bank.
        app.activity.findViewById<View>(R.id.et_bank_search).requestFocus()
        app.run(10_000) { clickableWithText(activity.window.decorView, bank) != null }
        app.click(clickableWithText(app.activity.window.decorView, bank)!!).run(10_000) { fragment is HotelEmiFragment }
        assertTrue(app.fragment.toString(), app.fragment is HotelEmiFragment)
    }

    /** On the EMI screen: opens the tenure picker, taps [tenure] and waits for Next to be enabled. */
    protected fun pickTenure(app: AppDriver, tenure: String) {
        app.click((app.fragment as HotelEmiFragment).binding.flBankPicker)
            .run(10_000) { dialog(app)?.view?.let { clickableWithText(it, tenure) } != null }
        app.click(clickableWithText(dialog(app)!!.requireView(), tenure)!!)
        app.run(10_000) { dialog(app) == null && (fragment as? HotelEmiFragment)?.binding?.priceLayout?.btnNext?.isEnabled == true }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(tenure))
    }

    /** Cards, the card's first six digits checked by the server, its deals taken: the gateway's page is open. */
    protected fun cardCheckout(): AppDriver {
        val app = hotelPayment()
        chooseGateway(app, "Cards")
        app.run(10_000) { fragment is HotelCardPaymentFragment && dialog(app) == null }
        val card = app.fragment as HotelCardPaymentFragment

        typeInto(card.binding!!.otpView, "411111")
        app.click(card.binding!!.confirmButton).run(10_000) { dealsDialog(app) != null }
        app.click(dealsDialog(app)!!.requireView().findViewById(R.id.button))
        val next = card.binding!!.footerBinding.statusBinding.btnNext
        app.run(10_000) { dialog(app) == null && fragment is HotelCardPaymentFragment && next.isEnabled }
        assertTrue(app.visibleTexts().toString(), next.isEnabled)
        return app.click(next).run(10_000) { fragment is HotelWebPaymentFragment }
    }

    // ------------------------------------------------------------------ helpers

    protected var token = ""

    protected fun call(method: String, path: String, body: String? = null): JsonObject {
        val connection = URL(stub.server().apiUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return JsonParser.parseString(text).asJsonObject
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    protected fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** Signs in a verified user, books one room of Sea Pearl Resort for two nights and opens its payment. */
    protected fun hotelPayment(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        val app = AppDriver()
        token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity }

        val checkIn = LocalDate.now().plusDays(10)
        val searchBody = """{"hotel_id":102,"check_in_date":"$checkIn","check_out_date":"${checkIn.plusDays(2)}","occupancies":[{"adults":2,"children":0}]}"""
        val search = call("POST", "hotel/single_search/", searchBody).getAsJsonObject("result")
        val gson = Gson()
        val detail = gson.fromJson(search.get("data"), HotelDetail::class.java)
        val room = detail.availability!!.rooms!!.first()!!
        val rate = room.rateOptions!!.first()!!
        val checked = call("POST", "user_journey/check_price/",
            """{"search_id":${search.get("id")},"hotel_id":"102","rooms":[{"rate_key":"${rate.rateKey}"}]}""").getAsJsonObject("result")
        val booking = gson.fromJson(call("POST", "user_journey/book_hotel/",
            """{"check_price_Id":"${checked.get("check_price_id").asString}","holderFirstName":"Ann","holderLastName":"Lee"}""")
            .get("result"), HotelBookingResult::class.java)

        val directions = ActionHotelReviewFragmentToPaymentActivity(
            null, booking, detail, HotelDetailActivity.className, gson.fromJson(searchBody, HotelSearchBody::class.java),
            null, null, RateOptionsItems(arrayListOf(rate)),
            SelectedRoomAndRatesList(arrayListOf(SelectedRoomAndRates(0, detail.content!!.roomInfoList!![room.roomId.toString()]!!, rate))),
            1, null, 1.0f, null, null, null, null, AddOnInsuranceList(arrayListOf())
        )
        app.activity.startActivity(Intent(app.activity, PaymentActivity::class.java).putExtras(directions.arguments))
        app.run(15_000) { activity is PaymentActivity && clickableWithText(activity.window.decorView, "Cards") != null }
        assertTrue(app.visibleTexts().toString(), app.activity is PaymentActivity)
        return app
    }

    /** Taps the gateway row showing [name] and, once the deals dialog shows, proceeds to the method's screen. */
    protected fun chooseGateway(app: AppDriver, name: String): AppDriver {
        // The list is longer than the screen: scroll it to the row, as the user would.
        val list = recycler(app.activity.window.decorView)!!
        val row = (0 until list.adapter!!.itemCount).firstOrNull { position ->
            list.scrollToPosition(position)
            app.run(0) { true }
            clickableWithText(app.activity.window.decorView, name) != null
        }
        assertTrue(app.visibleTexts().toString(), row != null)
        val home = app.fragment
        // A method with deals for this booking shows them first (proceed past them); others open at once.
        app.click(clickableWithText(app.activity.window.decorView, name)!!).run(10_000) { dealsDialog(app) != null || fragment !== home }
        return if (dealsDialog(app) != null) app.click(dealsDialog(app)!!.requireView().findViewById(R.id.button)) else app
    }

    protected fun recycler(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    protected fun clickableWithText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** The dialog the payment graph shows on top, if any. */
    protected fun dialog(app: AppDriver): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true && !it.isRemoving }

    /** The deals dialog of a payment method, once it shows its title. */
    protected fun dealsDialog(app: AppDriver): DialogFragment? = dialog(app)?.takeIf {
        it.view != null && app.visibleTexts(it.requireView()).any { text -> text.startsWith("Select from available deals for") }
    }

    protected fun typeInto(view: View, text: String) {
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(view)!!.setText(text)
    }

    /** Does on the gateway's page what the payer does in the WebView ([form] is what they enter), and hands the page it
     *  ends on to the WebView's client, as the WebView would. */
    protected fun payOnGateway(app: AppDriver, form: String): AppDriver {
        assertTrue(app.fragment.toString() + app.visibleTexts(), app.fragment is HotelWebPaymentFragment)
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(app.fragment!!.requireView())!!
        val page = shadowOf(web).lastLoadedUrl
        val answer = URL("$page/pay?$form").readText()
        val next = Regex("url=([^\"]+)").find(answer)!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, stub.server().url(next))
        return app.run(0) { true }
    }
}
