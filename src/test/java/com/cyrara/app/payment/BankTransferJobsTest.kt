package com.cyrara.app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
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
import com.cyrara.app.view.payment_hotel.BankTransferFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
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
 * Hotel payment by bank transfer (PaymentActivity, graph nav_graph_payment), apart from TransferAndCashJobsTest: run
 * after that class's tests in one JVM, its slip upload got a 401. As in
 * PaymentJobsTest, each test books a room on the stub server as the hotel review screen does, then starts
 * PaymentActivity with the Intent the app builds after a hotel booking (ActionHotelReviewFragmentToPaymentActivity's
 * arguments as extras); the route from Home through search, detail and review is long, so it starts there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class BankTransferJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    private var token = ""

    private fun call(method: String, path: String, body: String): JsonObject {
        val connection = URL(stub.server().apiUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Signs in a verified user, books one room of [hotelId] for two nights and opens its payment, waiting for the
     *  gateway [shown]. */
    private fun hotelPayment(hotelId: Int, shown: String): AppDriver {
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
        val gson = Gson()
        val detail = gson.fromJson(search.get("data"), HotelDetail::class.java)
        val room = detail.availability!!.rooms!!.first()!!
        val rate = room.rateOptions!!.first()!!
        val checked = call("POST", "user_journey/check_price/",
            """{"search_id":${search.get("id")},"hotel_id":"$hotelId","rooms":[{"rate_key":"${rate.rateKey}"}]}""").getAsJsonObject("result")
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
        return app.run(10_000) { activity is PaymentActivity && visibleTexts().contains(shown) }
    }

    /** J37: Pay by bank transfer: upload the deposit slip (picked from the device), send it; the server holds a
     *  transfer awaiting verification with the slip, and the screen says the proof was received. */
    @Test
    fun payingByBankTransferSendsTheSlip() {
        val app = hotelPayment(102, "Bank transfer")
        chooseGateway(app, "Bank transfer").run(10_000) { fragment is BankTransferFragment }
        val payment = app.activity
        val screen = app.fragment as BankTransferFragment

        app.click(screen.requireView().findViewById(R.id.btnUploadPhoto)).run(5_000) { activity is ImagePickerActivity }
        val picker = app.activity
        val slip = File(picker.cacheDir, "slip.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(slip)))
        val picked = shadowOf(picker).resultIntent
        app.run(5_000) { activity === payment }
        shadowOf(payment).receiveResult(shadowOf(payment).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, picked)
        val send = screen.requireView().findViewById<View>(R.id.sectionButton)
        app.run(10_000) { send.isEnabled }
        assertTrue(app.activity.toString() + app.visibleTexts(), send.isEnabled)
        app.click(send).run(10_000) { visibleTexts().contains("Proof payment received") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Proof payment received"))
        val trx = stub.server().invoices.byBooking("BB5001").transactions.single().asJsonObject
        assertEquals("VERIFICATION_PENDING", trx.get("status").asString)
        val sent = ImageIO.read(URL(trx.get("doc_url").asString))
        assertEquals(listOf(40, 30), listOf(sent.width, sent.height))
    }

    /** Scrolls the gateway list to the row showing [name], taps it and proceeds from the deals dialog (when the
     *  app shows one for the method) to the method's screen. */
    private fun chooseGateway(app: AppDriver, name: String): AppDriver {
        val home = app.fragment
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(app.fragment!!.requireView())!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.run(2_000) { clickableWithText(activity.window.decorView, name) != null }
        app.click(clickableWithText(app.activity.window.decorView, name)!!).run(5_000) { dialog(app) != null || fragment !== home }
        return dialog(app)?.let { app.click(it.requireView().findViewById(R.id.button)) } ?: app
    }

    private fun clickableWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun dialog(app: AppDriver): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
}
