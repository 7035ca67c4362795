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
@LazyApplication(LazyLoad.ON)
class BankTransferJobsTest : PaymentJobsTest() {
    /** Pay by bank transfer: upload the deposit slip (picked from the device), send it; the server holds a
     *  transfer awaiting verification with the slip, and the screen says the proof was received. */
    @Test
    fun payingByBankTransferSendsTheSlip() {
        val app = hotelPayment(shown = "Bank transfer")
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
        app.click(send).run(10_000) { visibleTexts().contains("Proof of payment received") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Proof of payment received"))
        val trx = stub.server().invoices.byBooking("BB5001").transactions.single().asJsonObject
        assertEquals("VERIFICATION_PENDING", trx.get("status").asString)
        val sent = ImageIO.read(URL(trx.get("doc_url").asString))
        assertEquals(listOf(40, 30), listOf(sent.width, sent.height))
    }
}
