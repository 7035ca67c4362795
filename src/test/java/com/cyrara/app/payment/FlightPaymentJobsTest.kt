package com.cyrara.app.payment

import androidx.fragment.app.FragmentActivity
import com.cyrara.app.view.flight.fragments.FlightErrorDialogFragment
import android.os.Looper
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.roomdb.FlightSearchResultsDB
import com.cyrara.app.data.repositories.FlightRepository
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import kotlinx.coroutines.Job
import org.koin.java.KoinJavaComponent
import com.cyrara.app.data.models.responses.Error
import com.cyrara.app.data.models.responses.FlightPaymentDetailsResponse
import com.cyrara.app.data.repositories.FlightPaymentDetailsLiveData
import retrofit2.Response
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubBookings
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.fragments.MyBookingsFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment.WebPaymentFragment
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Flight payment jobs (FlightActivity, view/payment). Each test books a Dhaka-Chittagong flight on the stub server through
 * its own search and booking routes (the server then holds the unpaid invoice) and opens its payment as a person resumes a
 * pending booking: Home, the Bookings tab, the pending filter, "Pay now" on the booking's card, which opens FlightActivity
 * on PaymentHomeFragment (the flight review, where a new booking starts its payment, is another area's screen).
 */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class FlightPaymentJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected lateinit var app: AppDriver
    protected lateinit var invoice: Invoices.Invoice

    /** Signs in a verified user with a pending [carrier] flight [origin]-[destination] [days] ahead, searched in
     *  [currency], and opens its payment from My Bookings' "Pay now", waiting for the gateway [shown]. A user with a
     *  [region] (PK: Pakistan) has the region and currency the app stored at its first start from the IP country (OpenAppTest). */
    protected fun flightPayment(origin: String = "DAC", destination: String = "CGP", carrier: String = "BG", currency: String = "BDT",
                                shown: String = "Internet banking", region: Region? = null, days: Long = 12) {
        val server = stub.server()
        app = AppDriver()
        val token = StubBookings.signInVerified(server)
        region?.let {
            PrefManager.saveRegion(it)
            PrefManager.saveCurrency(if (it == Region.PK) Currency.PKR else Currency.BDT)
        }
        invoice = StubBookings.flight(server, token, days, origin, destination, carrier, currency)
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { fragment is MyBookingsFragment }
        app.click(app.activity.findViewById(R.id.ds_rowTwo)).run(10_000) { visibleTexts().any { it.contains(origin) } }
        var row: View = viewWith(app.visibleTexts().first { it.contains(origin) })
        while (row.parent !is RecyclerView) row = row.parent as View
        app.click(row.findViewById(R.id.subtitleText_01f4)).run(15_000) { fragment is PaymentHomeFragment && gateways()?.adapter?.itemCount ?: 0 > 0 }
        // The list is longer than the screen: scroll it to the gateway, as the user would.
        val list = gateways()!!
        (0 until list.adapter!!.itemCount).firstOrNull { position ->
            list.scrollToPosition(position)
            app.run(0) { true }
            clickableWithText(app.activity.window.decorView, shown) != null
        }
        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentHomeFragment && app.visibleTexts().contains(shown)
            && clickableWithText(app.activity.window.decorView, shown) != null)
    }

    private fun gateways(): RecyclerView? = (app.fragment as? PaymentHomeFragment)?.binding?.gridView as? RecyclerView

    /** Chooses internet banking, starts its transaction, and on the gateway's page does [action] (pay or cancel). */
    protected fun payByInternetBanking(action: String): AppDriver {
        chooseGateway("Internet banking").run(10_000) { fragment is NetBankingFragment }
        assertTrue(app.fragment.toString(), app.fragment is NetBankingFragment)
        app.click((app.fragment as NetBankingFragment).binding.includedFooter.btnNext).run(10_000) { fragment is WebPaymentFragment }
        return onGateway(action)
    }

    /** Taps the gateway row showing [name]; the deals screen opens, or is skipped when no deal applies. */
    protected fun chooseGateway(name: String): AppDriver = app.click(clickableWithText(app.activity.window.decorView, name)!!)

    protected fun clickableWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** What the stub server answers [body] POSTed to the API [path] as the user of [token] (its "result"). */
    protected fun post(token: String, path: String, body: String): com.google.gson.JsonObject = StubBookings.post(stub.server(), token, path, body)

    /** A Dhaka-Chittagong flight on the Biman fare, booked through the stub's own search and booking routes, [days] ahead, unpaid. */
    protected fun flight(token: String, days: Long): Invoices.Invoice = StubBookings.flight(stub.server(), token, days)

    /** Does on the gateway's page what the payer does in the WebView ([action]: "pay?" with what they enter, or
     *  "cancel"), and hands the page it ends on to the WebView's client, as the WebView would. */
    protected fun onGateway(action: String): AppDriver {
        assertTrue(app.fragment.toString(), app.fragment is WebPaymentFragment)
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(app.fragment!!.requireView())!!
        val page = shadowOf(web).lastLoadedUrl
        val answer = URL("$page/$action").readText()
        val next = Regex("url=([^\"]+)").find(answer)!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(stub.server().url(next))
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
        return app.run(0) { true }
    }

    /** The shown text view reading [text]. */
    protected fun viewWith(text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.activity.window.decorView)!!
    }

    /** The dialog FlightActivity shows when the payment window runs out, while it is shown. */
    protected fun expiryDialog(): FlightErrorDialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("FlightErrorDialogFragment") as? FlightErrorDialogFragment
}

@LazyApplication(LazyLoad.ON)
class PayingByInternetBankingConfirmsTheFlightTest : FlightPaymentJobsTest() {
    /** Pay a pending flight by a web gateway (internet banking, SSLCOMMERZ in Bangladesh): the gateway's page takes
     *  the payment, the app validates it and confirms the booking; the server's invoice is paid and the app says so. */
    @Test
    fun payingByInternetBankingConfirmsTheFlight() {
        flightPayment()
        payByInternetBanking("pay?wallet=01712345678").run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        assertEquals("INTERNET_BANKING", invoice.paymentMethod)
    }
}

@LazyApplication(LazyLoad.ON)
class ACancelledPaymentLeavesTheBookingToResumeTest : FlightPaymentJobsTest() {
    /** A payment cancelled on the gateway's page is refused by the server's validation; the app
     *  says the payment was cancelled and where to get help, and the booking stays unpaid (to resume from Bookings). */
    @Test
    fun aCancelledPaymentLeavesTheBookingToResume() {
        flightPayment()
        payByInternetBanking("cancel").run(15_000) { fragment is PaymentCompletionFragment && visibleTexts().contains("Payment has been Cancelled") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Payment has been Cancelled"))
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Need help? Call +880") })
        assertEquals(0, invoice.paymentStatus)
    }
}

@LazyApplication(LazyLoad.ON)
class RatesTheBookingAndSeesHotelsAtTheDestinationTest : FlightPaymentJobsTest() {
    /** On the confirmation the traveller rates the booking (five stars are chosen for them; they pick four and
     *  add a remark, then Confirm): the server keeps the rating; below, hotels at the destination (Chittagong) are offered. */
    @Test
    fun ratesTheBookingAndSeesHotelsAtTheDestination() {
        flightPayment()
        payByInternetBanking("pay?wallet=01712345678")
            .run(15_000) { fragment is PaymentCompletionFragment && visibleTexts().contains("Radisson Blu Chattogram Bay View") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Radisson Blu Chattogram Bay View", "Lalkhan Bazar, Chittagong", "14,500")))
        assertFalse(texts.toString(), texts.contains("Sayeman Beach Resort"))

        val screen = app.fragment!!.requireView()
        app.click(screen.findViewById(R.id.fourthSlot))
        screen.findViewById<EditText>(R.id.codeInput).setText("Smooth booking")
        app.click(screen.findViewById(R.id.confirmButton_0213)).run(10_000) { invoice.rating != null }

        val rating = invoice.rating!!.getAsJsonArray("ratings")[0].asJsonObject
        assertEquals("4", rating.get("rating").asString)
        assertEquals("Smooth booking", rating.get("remarks").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class NoHotelsAtTheDestinationLeaveNoCrossSellHeaderTest : FlightPaymentJobsTest() {
    /** Where the destination has no hotels to offer (a Dhaka-Kuala Lumpur flight): once the hotel search has
     *  answered, the confirmation shows nothing of the cross-sell section, not even its header. */
    @Test
    fun noHotelsAtTheDestinationLeaveNoCrossSellHeader() {
        flightPayment("DAC", "KUL", "MH")
        payByInternetBanking("pay?wallet=01712345678")
            .run(15_000) { fragment is PaymentCompletionFragment && fragment!!.view?.findViewById<View>(R.id.shimmerLayout)?.isShown == false }

        val screen = app.fragment!!.requireView()
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        assertFalse(screen.findViewById<View>(R.id.shimmerLayout).isShown)
        assertFalse(screen.findViewById<View>(R.id.headerLayout_0295).isShown)
    }
}

@LazyApplication(LazyLoad.ON)
class ThePaymentWindowClosesTwentyMinutesAfterBookingTest : FlightPaymentJobsTest() {
    /** The 20-minute window: a pending booking resumed right after it was made shows the time left to pay, counting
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
}

@LazyApplication(LazyLoad.ON)
class APaymentDetailsRefusalIsReportedTest : FlightPaymentJobsTest() {
    /** The server answers the booking's payment details with HTTP 200 but status false and its reason: the observers
     *  get that reason as an error, not the answer as data. */
    @Test
    fun aPaymentDetailsRefusalIsReported() {
        AppDriver()
        val refusing = java.lang.reflect.Proxy.newProxyInstance(APIServices::class.java.classLoader, arrayOf(APIServices::class.java)) { _, method, _ ->
            if (method.name == "getFlightPaymentDetails")
                Response.success(FlightPaymentDetailsResponse(error = Error(message = "No such invoice."), status = false))
            else throw UnsupportedOperationException(method.name)
        } as APIServices
        val repository = FlightRepository(refusing, KoinJavaComponent.get(NetworkChecker::class.java),
            KoinJavaComponent.get(DialogHelper::class.java), KoinJavaComponent.get(FlightSearchResultsDB::class.java))
        repository.job = Job()
        val states = ArrayList<DataState>()
        FlightPaymentDetailsLiveData(repository, "INV1").observeForever { states.add(it) }
        val end = System.currentTimeMillis() + 15_000
        while (states.lastOrNull()?.isInProgress != false && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(states.toString(), "No such invoice.", states.last().error?.value)
        assertTrue(states.toString(), states.last().data == null)
    }
}
