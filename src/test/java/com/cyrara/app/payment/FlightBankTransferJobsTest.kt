package com.cyrara.app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cyrara.app.R
import com.cyrara.app.view.payment.FlightBankTransferFragment
import com.cyrara.app.view.payment.FlightBankTransferFragmentDirections
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.PaymentCompletionFragmentArgs
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Flight payment by bank transfer (FlightBankTransferFragment), reached as FlightPaymentJobsTest reaches the payment home:
 * a pending Dhaka-Chittagong booking resumed from My Bookings, then the "Bank transfer" row. The slip comes from the image
 * picker (ImagePickerActivity), whose answer the test hands back as the system picker would.
 */
abstract class FlightBankTransferSteps : FlightPaymentJobsTest() {
    /** Opens the bank transfer screen for a pending flight booking and answers its root view. */
    protected fun bankTransfer(): View {
        flightPayment()
        chooseGateway("Bank transfer").run(10_000) { fragment is FlightBankTransferFragment }
        assertTrue(app.fragment.toString(), app.fragment is FlightBankTransferFragment)
        return app.fragment!!.requireView()
    }

    /** Taps Upload, picks a 40x30 PNG in the picker and waits until the screen enables Continue ([send]). */
    protected fun uploadSlip(screen: View, send: View) {
        val flight = app.activity
        app.click(screen.findViewById(R.id.btnUploadPhoto)).run(5_000) { activity is ImagePickerActivity }
        val picker = app.activity
        val slip = File(picker.cacheDir, "slip.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(slip)))
        val picked = shadowOf(picker).resultIntent
        app.run(5_000) { activity === flight }
        shadowOf(flight).receiveResult(shadowOf(flight).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, picked)
        app.run(10_000) { send.isEnabled }
        assertTrue(app.visibleTexts().toString(), send.isEnabled)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingAFlightByBankTransferSendsTheSlipTest : FlightBankTransferSteps() {
    /** Pay a pending flight by bank transfer: upload the deposit slip (picked from the device), continue;
     *  the server holds a transfer awaiting verification with the slip, and the app says the proof was received. */
    @Test
    fun payingAFlightByBankTransferSendsTheSlip() {
        val screen = bankTransfer()
        val send = screen.findViewById<View>(R.id.primaryButton)
        assertFalse(send.isEnabled)

        uploadSlip(screen, send)
        app.click(send).run(10_000) { fragment is PaymentCompletionFragment && visibleTexts().contains("Proof of payment received") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Proof of payment received"))
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("VERIFICATION_PENDING", trx.get("status").asString)
        assertEquals("BANK_TRANSFER", invoice.paymentMethod)
        val sent = ImageIO.read(URL(trx.get("doc_url").asString))
        assertEquals(listOf(40, 30), listOf(sent.width, sent.height))
    }
}

@LazyApplication(LazyLoad.ON)
class ARemovedSlipMustBeUploadedAgainTest : FlightBankTransferSteps() {
    /** Continue needs an uploaded slip; removing the slip brings back the upload prompt and disables
     *  Continue again, and a tap on it then sends nothing. */
    @Test
    fun aRemovedSlipMustBeUploadedAgain() {
        val screen = bankTransfer()
        val send = screen.findViewById<View>(R.id.primaryButton)
        uploadSlip(screen, send)
        assertTrue(screen.findViewById<View>(R.id.icon).isShown && !screen.findViewById<View>(R.id.btnUploadPhoto).isShown)

        app.click(screen.findViewById(R.id.avatar)).run(1_000) { !send.isEnabled }

        assertFalse(send.isEnabled)
        assertTrue(screen.findViewById<View>(R.id.btnUploadPhoto).isShown && !screen.findViewById<View>(R.id.icon).isShown)
        app.click(send).run(2_000) { invoice.transactions.size() > 0 }
        assertEquals(0, invoice.transactions.size())
        assertTrue(app.fragment is FlightBankTransferFragment)
    }
}

@LazyApplication(LazyLoad.ON)
class ARefusedTransferStaysOnTheScreenTest : FlightBankTransferSteps() {
    /** The booking was paid elsewhere meanwhile, so the server refuses the transfer; the app shows
     *  the server's message and stays on the transfer screen, with Continue usable again. */
    @Test
    fun aRefusedTransferStaysOnTheScreen() {
        val screen = bankTransfer()
        val send = screen.findViewById<View>(R.id.primaryButton)
        uploadSlip(screen, send)
        invoice.paymentStatus = 1

        app.click(send).run(10_000) { visibleTexts().any { it.contains("This invoice has been paid.") } }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains("This invoice has been paid.") })
        assertTrue(app.fragment is FlightBankTransferFragment)
        assertFalse(screen.findViewById<View>(R.id.progressBar).isShown)
        assertTrue(send.isEnabled)
        assertEquals(0, invoice.transactions.size())
    }
}

@LazyApplication(LazyLoad.ON)
class TheCompletionScreenGetsTheBookingIdTest : FlightBankTransferSteps() {
    /** The way from bank transfer to the completion screen hands the booking id on as bookingId, not as sub_state. */
    @Test
    fun theCompletionScreenGetsTheBookingId() {
        val args = FlightBankTransferFragmentDirections.actionFlightBankTransferToPaymentCompletion(
            true, "Proof of payment received", "B-1001", "R-77", true, false
        ).arguments

        assertEquals("B-1001", PaymentCompletionFragmentArgs.fromBundle(args).bookingId)
    }
}
