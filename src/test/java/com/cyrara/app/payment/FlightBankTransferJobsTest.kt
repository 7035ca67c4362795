package com.cyrara.app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cyrara.app.R
import com.cyrara.app.view.payment.FlightBankTransferFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class PayingAFlightByBankTransferSendsTheSlipTest : FlightPaymentJobsTest() {
    /** J37 (flight): pay a pending flight by bank transfer: upload the deposit slip (picked from the device), continue;
     *  the server holds a transfer awaiting verification with the slip, and the app says the proof was received. */
    @Test
    fun payingAFlightByBankTransferSendsTheSlip() {
        flightPayment()
        chooseGateway("Bank transfer").run(10_000) { fragment is FlightBankTransferFragment }
        assertTrue(app.fragment.toString(), app.fragment is FlightBankTransferFragment)
        val flight = app.activity
        val screen = app.fragment!!.requireView()
        val send = screen.findViewById<View>(R.id.primaryButton)
        assertTrue(!send.isEnabled)

        app.click(screen.findViewById(R.id.btnUploadPhoto)).run(5_000) { activity is ImagePickerActivity }
        val picker = app.activity
        val slip = File(picker.cacheDir, "slip.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(slip)))
        val picked = shadowOf(picker).resultIntent
        app.run(5_000) { activity === flight }
        shadowOf(flight).receiveResult(shadowOf(flight).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, picked)
        app.run(10_000) { send.isEnabled }
        assertTrue(app.visibleTexts().toString(), send.isEnabled)
        app.click(send).run(10_000) { fragment is PaymentCompletionFragment && visibleTexts().contains("Proof payment received") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Proof payment received"))
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("VERIFICATION_PENDING", trx.get("status").asString)
        assertEquals("BANK_TRANSFER", invoice.paymentMethod)
        val sent = ImageIO.read(URL(trx.get("doc_url").asString))
        assertEquals(listOf(40, 30), listOf(sent.width, sent.height))
    }
}
