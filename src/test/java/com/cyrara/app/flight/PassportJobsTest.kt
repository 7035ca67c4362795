/*
 * Two Robolectric tests drive the app from a flight's review screen, which review() opens, through
 * the passenger form and the confirmation sheet to payment, then read the stub server's invoice
 * for what the app sent. One test attaches a passport image through the image picker and checks
 * the passenger's passport fields and image on the invoice. The other pays by internet banking,
 * playing the gateway's redirect back to the app's WebView by hand, and checks the booking screen
 * and the invoice's payment. Each step waits until its next screen shows before acting on it.
 */
package com.cyrara.app.flight

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.flight.fragments.PaxReviewBottomSheetFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment.WebPaymentFragment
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
import stubserver.FlightRoutes

@LazyApplication(LazyLoad.ON)
class AttachesThePassengersPassportImageTest : FlightBookingJobsTest() {
    /**
     * On the Dhaka-Dubai flight a Pakistan-region user (the passport photo slot shows outside the BD region) fills
     * the passenger from her saved profile, attaches her passport image (picked from the device) and books: the server
     * holds the uploaded image, and the booking's passenger carries her passport number, expiry and the image's url.
     */
    @Test
    fun attachesThePassengersPassportImage() {
        val app = review()
        // The region is saved before the passenger form opens.
        PrefManager.saveRegion(Region.PK)
        addSavedTravellerOnForm(app)
        val flight = app.activity
        val form = app.fragment!!.requireView()
        // The picker opens its own source activity for a result, so two results must be delivered,
        // innermost first.
        app.click(form.findViewById<View>(R.id.headerBlock).findViewById(R.id.labelView)).run(5_000) { activity is ImagePickerActivity }
        val picker = app.activity
        // A 60×40 RGB PNG in the picker's cache directory stands in for the chosen photo; its size
        // is checked against the uploaded copy below.
        val image = File(picker.cacheDir, "passport.png").apply { ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Robolectric doesn't return activity results by itself: this answers the picker's pending
        // request with the file's uri, and the picker then sets its own result.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val picked = shadowOf(picker).resultIntent
        app.run(5_000) { activity === flight }
        // The picker's result code and intent are handed to the flight activity's request, as the
        // system would once the picker finished.
        shadowOf(flight).receiveResult(shadowOf(flight).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, picked)
        app.run(10_000) { form.findViewById<View>(R.id.profileImage).isShown }
        assertTrue(form.findViewById<View>(R.id.profileImage).isShown)

        app.click(form.findViewById(R.id.completeButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("1/1 Added") }
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton)).run(20_000) { fragment is PaymentHomeFragment }

        val server = stub.server()
        // The cast to FlightRoutes.Invoice is needed to reach the passengers the booking sent.
        val invoice = server.invoices.of(server.accounts.byEmail("ann@mail.test")!!.id).single() as FlightRoutes.Invoice
        val pax = invoice.paxes.single().asJsonObject
        // Number and expiry come from her saved profile on the stub server, not from the form.
        assertEquals("EB1234567", pax.get("passport_number").asString)
        assertEquals("2031-01-31", pax.get("passport_expiry_date").asString)
        // Reading the image back from the passenger's url shows the server holds the upload; its
        // 60×40 size ties it to the file made above.
        val sent = ImageIO.read(URL(pax.get("passport_img").asString))
        assertEquals(listOf(60, 40), listOf(sent.width, sent.height))
    }

    /** Opens passenger 1's form and fills it from her saved profile (the form stays open). */
    private fun addSavedTravellerOnForm(app: com.cyrara.app.start.AppDriver) {
        app.click(clickable(textView(app.fragment!!.requireView(), "Add Traveler 1")!!))
            .run(10_000) { fragment is PaxFormFragment }
        val saved = app.fragment!!.requireView().findViewById<android.widget.AutoCompleteTextView>(R.id.countryDropdown)
        // Two entries, her profile second (index 1).
        app.run(10_000) { saved.adapter != null && saved.adapter.count == 2 }
        assertEquals("Ann Rahman (me)", saved.adapter.getItem(1))
        // The listener is called directly with the row's position, as a tap on that row would,
        // without a parent or row view.
        saved.onItemClickListener.onItemClick(null, null, 1, 1)
        app.run(1_000) { false }
    }
}

@LazyApplication(LazyLoad.ON)
class PaysForAFlightAbroadTest : FlightBookingJobsTest() {
    /**
     * A flight abroad (Dhaka-Dubai): booked from the review, paid by internet banking on the gateway's page;
     * the server's invoice is paid and the app confirms the booking.
     */
    @Test
    fun paysForAFlightAbroad() {
        val app = review()
        addSavedTraveller(app)
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton))
            .run(20_000) { fragment is PaymentHomeFragment && visibleTexts().contains("Internet banking") }
        // The text is searched from the window's root view, not only from the fragment.
        app.click(clickable(textView(app.activity.window.decorView, "Internet banking")!!))
            .run(10_000) { fragment is NetBankingFragment || dialog(this) is FlightDiscountValidationFragment }
        // Air India's deal abroad is offered; she goes on without it
        dialog(app)?.let { app.click(it.requireView().findViewById(R.id.button)).run(10_000) { fragment is NetBankingFragment } }
        assertTrue(app.fragment.toString(), app.fragment is NetBankingFragment)
        app.click((app.fragment as NetBankingFragment).binding.includedFooter.btnNext).run(10_000) { fragment is WebPaymentFragment }
        assertTrue(app.fragment.toString(), app.fragment is WebPaymentFragment)

        // Depth-first search of the view tree for the first WebView.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(app.fragment!!.requireView())!!
        // Robolectric's WebView loads no pages, so the gateway page's pay step is fetched directly
        // from the last loaded url, with a wallet number.
        val answer = URL(shadowOf(web).lastLoadedUrl + "/pay?wallet=01712345678").readText()
        // Takes the text after "url=" up to the next quote; an answer holding url=/done?x=1"
        // yields /done?x=1.
        val next = Regex("url=([^\"]+)").find(answer)!!.groupValues[1]
        // The gateway's redirect is handed to the app's WebViewClient as though the page
        // navigated, letting the app see the payment end.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            // The redirect path is resolved against the stub server's address.
            override fun getUrl() = Uri.parse(stub.server().url(next))
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        app.run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        val server = stub.server()
        val invoice = server.invoices.of(server.accounts.byEmail("ann@mail.test")!!.id).single()
        assertEquals(1, invoice.paymentStatus)
        assertEquals("INTERNET_BANKING", invoice.paymentMethod)
    }
}
