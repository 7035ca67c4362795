/*
 * These tests cover "Pay now" on a pending hotel booking opened from the pending filter. One
 * follows the payment from the payment home through card entry and the gateway's web page until
 * the booking is paid. The other signs the session out on the server first and checks that the app
 * ends up on the booking detail screen. The private helpers search the view tree depth-first for
 * the first RecyclerView, a clickable ancestor of a shown text, and a showing dialog fragment.
 * dealsDialog narrows that dialog to the deals picker by its text.
 */
package com.cyrara.app.my_bookings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.testing.StubBookings
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class ResumesPaymentOfPendingHotelBookingTest : MyBookingsJobsTest() {
    /** A pending hotel booking's "Pay now" opens its payment home on the booked hotel; paying there by card
     *  pays the booking. */
    @Test
    fun resumesPaymentOfPendingHotelBooking() {
        val server = stub.server()
        val token = signInVerified()
        // The booking stays unpaid, so it is listed under the pending filter.
        val bookingId = StubBookings.hotel(server, token)
        openPending { it == "Sea Pearl Resort" }
        app.click(clickableWith("Sea Pearl Resort"))
            .run(10_000) { activity is BookingDetailActivity && visibleTexts().contains(activity.getString(R.string.pay_now)) }

        app.click(viewWith(app.activity.getString(R.string.pay_now)))
            .run(15_000) { activity is PaymentActivity && fragment is HotelPaymentHomeFragment && visibleTexts().containsAll(listOf("Sea Pearl Resort", "Cards")) }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Sea Pearl Resort", "Cards")))
        payByCard()

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        // Payment status 1 is the paid value the tests set elsewhere.
        assertEquals(1, server.invoices.byBooking(bookingId).paymentStatus)
    }

    /** Cards, the card's first six digits and its deals, then the card's number on the gateway's page. */
    private fun payByCard() {
        val list = recycler(app.activity.window.decorView)!!
        (0 until list.adapter!!.itemCount).firstOrNull { list.scrollToPosition(it); app.run(0) { true }; clickableWithText("Cards") != null }
        // Tapping Cards may first show the deals picker or may go straight to the card form, so
        // either outcome ends the wait.
        app.click(clickableWithText("Cards")!!).run(10_000) { dealsDialog() != null || fragment is HotelCardPaymentFragment }
        if (dealsDialog() != null) app.click(dealsDialog()!!.requireView().findViewById(R.id.button))
        app.run(10_000) { fragment is HotelCardPaymentFragment && dialog() == null }
        val card = app.fragment as HotelCardPaymentFragment
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        // The first EditText inside otpView takes the card's first six digits.
        field(card.binding!!.otpView)!!.setText("411111")
        // Confirming the digits brings up the deals picker, which is closed through its button.
        app.click(card.binding!!.confirmButton).run(10_000) { dealsDialog() != null }
        app.click(dealsDialog()!!.requireView().findViewById(R.id.button))
        val next = card.binding!!.footerBinding.statusBinding.btnNext
        app.run(10_000) { dialog() == null && fragment is HotelCardPaymentFragment && next.isEnabled }
        assertTrue(app.visibleTexts().toString(), next.isEnabled)
        app.click(next).run(10_000) { fragment is HotelWebPaymentFragment }

        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = web(app.fragment!!.requireView())!!
        // Fetches the gateway page directly from the address the WebView last loaded.
        val answer = URL(shadowOf(page).lastLoadedUrl + "/pay?card=4111111111111111").readText()
        // The regex takes the text after "url=" up to the next double quote. The stub turns that
        // into a full address, which is handed to the WebView's client as a redirect would be.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, stub.server().url(Regex("url=([^\"]+)").find(answer)!!.groupValues[1]))
        app.run(10_000) { visibleTexts().contains("Booking is Successful !") }
    }

    private fun recycler(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    private fun clickableWithText(text: String, view: View = app.activity.window.decorView): View? = when {
        !view.isShown -> null
        // Walks from the matching text view up through its parents to the first one with a click
        // listener, so a label inside a clickable row gives back the row.
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWithText(text, view.getChildAt(it)) }
        else -> null
    }

    private fun dialog(): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true && !it.isRemoving }

    private fun dealsDialog(): DialogFragment? = dialog()?.takeIf {
        // The view check comes first because requireView throws when the dialog has no view yet.
        it.view != null && app.visibleTexts(it.requireView()).any { text -> text.startsWith("Select from available deals for") }
    }
}

@LazyApplication(LazyLoad.ON)
class AnEndedSessionLeavesThePendingPaymentTest : MyBookingsJobsTest() {
    /** When the session has ended on the server (signed out elsewhere), "Pay now" on a pending hotel booking
     *  can't load its payment: after one fresh try the payment screen closes, back on the booking. */
    @Test
    fun anEndedSessionLeavesThePendingPayment() {
        val server = stub.server()
        val token = signInVerified()
        StubBookings.hotel(server, token)
        openPending { it == "Sea Pearl Resort" }
        app.click(clickableWith("Sea Pearl Resort"))
            .run(10_000) { activity is BookingDetailActivity && visibleTexts().contains(activity.getString(R.string.pay_now)) }
        // Signing out only on the server after the detail has loaded leaves the app holding a
        // token the server no longer accepts when payment starts.
        server.accounts.signOut(token)

        app.click(viewWith(app.activity.getString(R.string.pay_now))).run(10_000) { activity is BookingDetailActivity }
        assertTrue(app.activity.toString(), app.activity is BookingDetailActivity)
    }
}
