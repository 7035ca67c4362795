package com.cyrara.app.payment

import android.content.Context
import android.os.Looper
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.view.payment_hotel.PaymentRepository
import org.koin.java.KoinJavaComponent
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.view.payment_hotel.HotelEmiFragment
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment
import java.math.BigDecimal
import java.math.RoundingMode
import stubserver.Invoices
import android.content.Intent
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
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
import com.cyrara.app.view.payment_hotel.PaymentActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyrara.app.R
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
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

/**
 * Payment jobs of the hotel/bus path (PaymentActivity, graph nav_graph_payment). Each test books a hotel room on the
 * stub server as the hotel review screen does (single search, price check, booking: the server now holds the unpaid
 * invoice), then starts PaymentActivity with the Intent the app itself builds after a hotel booking: HotelReviewFragment
 * navigates with ActionHotelReviewFragmentToPaymentActivity (origin HotelDetailActivity.className), whose arguments the
 * navigator puts in the Intent's extras. The route from Home through search, detail and review is long, so it starts there.
 */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class PaymentJobsTest {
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
        val app = hotelPayment(shown = "bKash")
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

    /** Signs in a verified user, books one room of [hotelId] (Sea Pearl Resort) for two nights [days] ahead and opens its
     *  payment, waiting for the gateway [shown]. The stub prices every hotel in BDT; a Pakistan stay ([pkr]) is priced
     *  and invoiced in PKR, so the test puts the room's rates and the booking's invoice in PKR as a Pakistan booking has them.
     *  A [coupon] is checked by the server and handed on as the review hands on the coupon taken there. */
    protected fun hotelPayment(hotelId: Int = 102, shown: String = "Cards", pkr: Boolean = false, days: Long = 10, coupon: String? = null): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        val app = AppDriver()
        token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity }

        val checkIn = LocalDate.now().plusDays(days)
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

        val selectedCoupon = coupon?.let {
            val body = """{"hotel_id":"$hotelId","promo_code":"$it","product_price":"${server.invoices.get(booking.invoiceId).total}"}"""
            gson.fromJson(call("POST", "business_rules/check_discount_coupon/", body).get("result"), Discount::class.java)
        }
        val directions = ActionHotelReviewFragmentToPaymentActivity(
            null, booking, detail, HotelDetailActivity.className, gson.fromJson(searchBody, HotelSearchBody::class.java),
            null, selectedCoupon, RateOptionsItems(arrayListOf(rate)),
            SelectedRoomAndRatesList(arrayListOf(SelectedRoomAndRates(0, detail.content!!.roomInfoList!![room.roomId.toString()]!!, rate))),
            1, null, 1.0f, null, null, null, null, AddOnInsuranceList(arrayListOf())
        )
        app.activity.startActivity(Intent(app.activity, PaymentActivity::class.java).putExtras(directions.arguments))
        app.run(15_000) { activity is PaymentActivity && visibleTexts().contains(shown) }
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

@LazyApplication(LazyLoad.ON)
class HotelPaymentListsTheGatewaysTest : PaymentJobsTest() {
    /** A hotel booking's payment screen lists the gateways the server offers for its invoice, with the payable. */
    @Test
    fun hotelPaymentListsTheGateways() {
        val app = hotelPayment(shown = "bKash")

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Cards", "bKash", "Internet banking")))
    }
}

@LazyApplication(LazyLoad.ON)
class ACardTheServerRefusesStartsNoPaymentTest : PaymentJobsTest() {
    /** A card whose first digits the server doesn't accept stops at the BIN check: no transaction is started. */
    @Test
    fun aCardTheServerRefusesStartsNoPayment() {
        val app = hotelPayment(shown = "bKash")
        chooseGateway(app, "Cards").run(10_000) { fragment is HotelCardPaymentFragment }

        val card = app.fragment as HotelCardPaymentFragment
        typeInto(card.binding!!.otpView, "999999")
        app.click(card.binding!!.confirmButton).run(5_000) { visibleTexts().contains("Something went wrong! Please, try again") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Something went wrong! Please, try again"))
        assertTrue(app.fragment is HotelCardPaymentFragment && dialog(app) == null)
        assertEquals(0, stub.server().invoices.byBooking("BB5001").transactions.size())
    }
}

@LazyApplication(LazyLoad.ON)
class PayingByBkashConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by mobile wallet: choose bKash, pay from the wallet on the gateway's page; the booking is confirmed. */
    @Test
    fun payingByBkashConfirmsTheBooking() {
        val app = hotelPayment(shown = "bKash")
        chooseGateway(app, "bKash").run(10_000) { fragment is HotelMobileBankingFragment }

        app.click((app.fragment as HotelMobileBankingFragment).binding!!.statusBinding.btnNext)
            .run(20_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "wallet=01712345678").run(10_000) { visibleTexts().contains("Booking is Successful !") }

        val invoice = stub.server().invoices.byBooking("BB5001")
        assertEquals(1, invoice.paymentStatus)
        assertEquals("BKASH", invoice.gateway)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingByInternetBankingConfirmsTheBookingTest : PaymentJobsTest() {
    /** Pay by internet banking: the bank's page (SSLCOMMERZ in Bangladesh) takes the payment; the booking is confirmed. */
    @Test
    fun payingByInternetBankingConfirmsTheBooking() {
        val app = hotelPayment(shown = "bKash")
        chooseGateway(app, "Internet banking").run(10_000) { fragment is HotelNetBankingFragment }

        app.click((app.fragment as HotelNetBankingFragment).binding!!.infoBinding.btnNext)
            .run(10_000) { fragment is HotelWebPaymentFragment }
        payOnGateway(app, "wallet=01712345678").run(10_000) { visibleTexts().contains("Booking is Successful !") }

        assertEquals("INTERNET_BANKING", stub.server().invoices.byBooking("BB5001").paymentMethod)
        assertEquals(1, stub.server().invoices.byBooking("BB5001").paymentStatus)
    }
}

@LazyApplication(LazyLoad.ON)
class ACouponTheServerRefusesShowsItsWordsTest : PaymentJobsTest() {
    /** In a card's deals, a coupon the server doesn't know (COXS25) is refused with the server's own words. */
    @Test
    fun aCouponTheServerRefusesShowsItsWords() {
        val app = hotelPayment(shown = "bKash")
        chooseGateway(app, "Cards")
        app.run(10_000) { fragment is HotelCardPaymentFragment && dialog(app) == null }
        val card = app.fragment as HotelCardPaymentFragment
        typeInto(card.binding!!.otpView, "411111")
        app.click(card.binding!!.confirmButton).run(10_000) { dealsDialog(app) != null }

        val deals = dealsDialog(app)!!.requireView()
        deals.findViewById<EditText>(R.id.etCoupon).setText("COXS25")
        fun message() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        app.click(deals.findViewById(R.id.btnCoupon)).run(10_000) { !message().isNullOrEmpty() }
        assertEquals("Invalid coupon code.", message())
    }
}

@LazyApplication(LazyLoad.ON)
class AFailedDiscountListRequestIsReportedTest : PaymentJobsTest() {
    /** The hotel payment's discount list request throws (the server's answer can't be read): its
     *  observers are told of the failure instead of staying in the loading state. */
    @Test
    fun aFailedDiscountListRequestIsReported() {
        AppDriver()
        // The app's client turns network failures into responses; what still throws is a body Gson can't read.
        val unreadable = java.lang.reflect.Proxy.newProxyInstance(APIServices::class.java.classLoader, arrayOf(APIServices::class.java)) { _, _, _ ->
            throw com.google.gson.JsonSyntaxException("Expected BEGIN_OBJECT but was STRING")
        } as APIServices
        val states = ArrayList<DataState>()
        PaymentRepository(unreadable, KoinJavaComponent.get(DialogHelper::class.java)).getDiscountList(DiscountListBody(hotelId = "102"))
            .observeForever { states.add(it) }
        val end = System.currentTimeMillis() + 15_000
        while (states.lastOrNull()?.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(states.toString(), states.last().error != null && !states.last().isInProgress)
    }
}
