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
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class TransferAndCashJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected var token = ""

    protected fun call(method: String, path: String, body: String): JsonObject {
        val connection = URL(stub.server().apiUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Signs in a verified user, books one room of [hotelId] for two nights and opens its payment, waiting for the
     *  gateway [shown]. The stub prices every hotel in BDT; a Pakistan stay ([pkr]) is priced and invoiced in PKR,
     *  so the test puts the room's rates and the booking's invoice in PKR as a Pakistan booking has them. */
    protected fun hotelPayment(hotelId: Int, shown: String, pkr: Boolean = false): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        val app = AppDriver()
        token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity }

        val checkIn = LocalDate.now().plusDays(10)
        val searchBody = """{"hotel_id":$hotelId,"check_in_date":"$checkIn","check_out_date":"${checkIn.plusDays(2)}","occupancies":[{"adults":2,"children":0}]}"""
        val search = call("POST", "hotel/single_search/", searchBody).getAsJsonObject("result")
        if (pkr) search.getAsJsonObject("data").getAsJsonObject("availability").addProperty("currency", "PKR")
        val gson = Gson()
        val detail = gson.fromJson(search.get("data"), HotelDetail::class.java)
        val room = detail.availability!!.rooms!!.first()!!
        val rate = room.rateOptions!!.first()!!
        val checked = call("POST", "user_journey/check_price/",
            """{"search_id":${search.get("id")},"hotel_id":"$hotelId","rooms":[{"rate_key":"${rate.rateKey}"}]}""").getAsJsonObject("result")
        val booking = gson.fromJson(call("POST", "user_journey/book_hotel/",
            """{"check_price_Id":"${checked.get("check_price_id").asString}","holderFirstName":"Ann","holderLastName":"Lee"}""")
            .get("result"), HotelBookingResult::class.java)
        if (pkr) {
            val bdt = server.invoices.get(booking.invoiceId)
            server.invoices.add(Invoices.Invoice(bdt.id, bdt.bookingId, bdt.ownerId, bdt.product, "PKR", bdt.total, bdt.journeyEnd)
                .apply { this.detail = bdt.detail })
        }

        val directions = ActionHotelReviewFragmentToPaymentActivity(
            null, booking, detail, HotelDetailActivity.className, gson.fromJson(searchBody, HotelSearchBody::class.java),
            null, null, RateOptionsItems(arrayListOf(rate)),
            SelectedRoomAndRatesList(arrayListOf(SelectedRoomAndRates(0, detail.content!!.roomInfoList!![room.roomId.toString()]!!, rate))),
            1, null, 1.0f, null, null, null, null, AddOnInsuranceList(arrayListOf())
        )
        app.activity.startActivity(Intent(app.activity, PaymentActivity::class.java).putExtras(directions.arguments))
        return app.run(10_000) { activity is PaymentActivity && visibleTexts().contains(shown) }
    }

    /** Scrolls the gateway list to the row showing [name], taps it and proceeds from the deals dialog (when the
     *  app shows one for the method) to the method's screen. */
    protected fun chooseGateway(app: AppDriver, name: String): AppDriver {
        val home = app.fragment
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(app.fragment!!.requireView())!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.run(2_000) { clickableWithText(activity.window.decorView, name) != null }
        app.click(clickableWithText(app.activity.window.decorView, name)!!).run(5_000) { dialog(app) != null || fragment !== home }
        return dialog(app)?.let { app.click(it.requireView().findViewById(R.id.button)) } ?: app
    }

    protected fun clickableWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWithText(view.getChildAt(it), text) }
        else -> null
    }

    protected fun dialog(app: AppDriver): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    /** Does on the gateway's page what the payer does in the WebView ([form] is what they enter), and hands the page
     *  it ends on to the WebView's client, as the WebView would. */
    protected fun payOnGateway(app: AppDriver, form: String): AppDriver {
        assertTrue(app.fragment.toString() + app.visibleTexts(), app.fragment is HotelWebPaymentFragment)
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(app.fragment!!.requireView())!!
        val answer = URL("${shadowOf(web).lastLoadedUrl}/pay?$form").readText()
        val next = Regex("url=([^\"]+)").find(answer)!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, stub.server().url(next))
        return app.run(0) { true }
    }
}

@LazyApplication(LazyLoad.ON)
class PayingByJazzCashConfirmsTheBookingTest : TransferAndCashJobsTest() {
    /** J35: Pay by JazzCash (Pakistan): a Lahore stay lists JazzCash; its screen starts a JazzCash transaction,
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
class PayingInCashBooksTheCourierTest : TransferAndCashJobsTest() {
    /** J38: Pay in cash: choose the area the courier serves, give the name, phone and address; the server books
     *  the courier to collect the payable there, and the screen shows the booking is done. */
    @Test
    fun payingInCashBooksTheCourier() {
        val app = hotelPayment(102, "Pay in cash")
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
