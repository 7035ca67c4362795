package com.cyrara.app.payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.flight.fragments.FlightErrorDialogFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.fragments.MyBookingsFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.Invoices

/**
 * The flight payment window (J29), in a class of its own: it lets 20 minutes of the app's clock pass, and fails when run
 * after the other flight payment tests in one JVM (the pending booking is then not listed to resume). Otherwise as
 * FlightPaymentJobsTest: flight payment jobs (FlightActivity, view/payment). Each test books a Dhaka-Chittagong flight on the stub server through
 * its own search and booking routes (the server then holds the unpaid invoice) and opens its payment as a person resumes a
 * pending booking: Home, the Bookings tab, the pending filter, "Pay now" on the booking's card, which opens FlightActivity
 * on PaymentHomeFragment (the flight review, where a new booking starts its payment, is another area's screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class FlightPaymentWindowTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    private lateinit var app: AppDriver
    private lateinit var invoice: Invoices.Invoice

    /** Signs in a verified user with a pending flight booking and opens its payment from My Bookings' "Pay now". */
    private fun flightPayment() {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        app = AppDriver()
        val token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        invoice = flight(token, 12)
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { fragment is MyBookingsFragment }
        app.click(app.activity.findViewById(R.id.ds_rowTwo)).run(10_000) { visibleTexts().any { it.contains("DAC") } }
        var row: View = viewWith(app.visibleTexts().first { it.contains("DAC") })
        while (row.parent !is RecyclerView) row = row.parent as View
        app.click(row.findViewById(R.id.subtitleText_01f4))
            .run(15_000) { fragment is PaymentHomeFragment && visibleTexts().contains("Internet banking") }
        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentHomeFragment && app.visibleTexts().contains("Internet banking"))
    }

    /** J29's 20-minute window: a pending booking resumed right after it was made shows the time left to pay, counting
     *  down from just under 20 minutes; when it runs out the app says the session has ended. */
    @Test
    fun thePaymentWindowClosesTwentyMinutesAfterBooking() {
        flightPayment()
        app.run(3_000) { visibleTexts().any { it.startsWith("19:") } }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("19:") })
        assertTrue(expiryDialog() == null)

        app.wait(20 * 60_000L)

        val dialog = expiryDialog()
        assertTrue(dialog != null && dialog.arguments?.getString("KEY_SUBTITLE") == app.activity.getString(R.string.search_session_waring))
    }

    /** The dialog FlightActivity shows when the payment window runs out, while it is shown. */
    private fun expiryDialog(): FlightErrorDialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("FlightErrorDialogFragment") as? FlightErrorDialogFragment

    /** What the stub server answers [body] POSTed to the API [path] as the user of [token] (its "result"). */
    private fun post(token: String, path: String, body: String): com.google.gson.JsonObject {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI(stub.server().apiUrl() + path))
            .header("Authorization", "Token $token").header("Content-Type", "application/json")
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build()
        val reply = java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
        return com.google.gson.JsonParser.parseString(reply.body()).asJsonObject.getAsJsonObject("result")
    }

    /** A Dhaka-Chittagong flight on the Biman fare, booked through the stub's own search and booking routes, [days] ahead, unpaid. */
    private fun flight(token: String, days: Long): Invoices.Invoice {
        val post = { path: String, body: String -> post(token, path, body) }
        val search = post("flight/search/", """{"trip_type":"ONE_WAY","adult":1,"child":0,"infant":0,"currency":"BDT",
            "trips":[{"origin":"DAC","destination":"CGP","preferred_time":"${LocalDate.now().plusDays(days)}"}]}""")
        val fare = search.getAsJsonArray("results").map { it.asJsonObject }
            .first { it.getAsJsonArray("flights")[0].asJsonObject.getAsJsonObject("plating_carrier").get("code").asString == "BG" }.get("id").asString
        val booked = post("flight/booking/", """{"search_key":"${search.get("id").asString}","flight_details":{"id":"$fare"},
            "paxes":[{"code":"ADT","first_name":"Ann","last_name":"Rahman","date_of_birth":"1990-01-01"}]}""")
        return stub.server().invoices.get(booked.get("invoiceId").asString)
    }

    /** The shown text view reading [text]. */
    private fun viewWith(text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.activity.window.decorView)!!
    }
}
