package com.cyrara.app.payment

import android.content.Intent
import com.cyrara.app.CyraRaApplication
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
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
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

/**
 * Payment jobs of the hotel/bus path (PaymentActivity, graph nav_graph_payment). Each test books a hotel room on the
 * stub server as the hotel review screen does (single search, price check, booking: the server now holds the unpaid
 * invoice), then starts PaymentActivity with the Intent the app itself builds after a hotel booking: HotelReviewFragment
 * navigates with ActionHotelReviewFragmentToPaymentActivity (origin HotelDetailActivity.className), whose arguments the
 * navigator puts in the Intent's extras. The route from Home through search, detail and review is long, so it starts there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class PaymentJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    private var token = ""

    private fun call(method: String, path: String, body: String? = null): JsonObject {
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

    /** Signs in a verified user, books one room of Sea Pearl Resort for two nights and opens its payment. */
    private fun hotelPayment(): AppDriver {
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
        return app.run(10_000) { activity is PaymentActivity && visibleTexts().contains("bKash") }
    }

    /** J44: A hotel booking's payment screen lists the gateways the server offers for its invoice, with the payable. */
    @Test
    fun hotelPaymentListsTheGateways() {
        val app = hotelPayment()

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Cards", "bKash", "Internet banking")))
    }
}
