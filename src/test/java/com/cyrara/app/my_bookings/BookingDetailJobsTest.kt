/*
 * These tests drive the booking detail screen reached from Home's Bookings tab, building on the
 * sign-in, booking and view-finding helpers of MyBookingsJobsTest. Each test first calls signIn or
 * signInVerified, which creates the AppDriver that every later step uses. It then seeds bookings
 * on the stub server and drives the app, waiting in app.run with a timeout until a condition
 * holds. Last, it asserts on the texts shown or on the stub's invoice objects, which the server
 * updates in place.
 */
package com.cyrara.app.my_bookings

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.testing.StubBookings
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.adapters.BookingResultAdapter
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFlightFragmentExpanded
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.my_bookings.detail.fragments.HotelBookingChangeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.Invoices

/** Booking detail jobs on bookings made through the stub's own routes, from Home's "Bookings" tab. */
abstract class BookingDetailJobsTest : MyBookingsJobsTest() {
    /** Ann's paid booking of [rooms] rooms at Sea Pearl Resort, booked through the stub's hotel routes. */
    protected fun paidHotel(token: String, rooms: Int = 1): Invoices.Invoice {
        // StubBookings.hotel returns the booking id, and byBooking finds the stub's invoice for
        // it.
        val invoice = stub.server().invoices.byBooking(StubBookings.hotel(stub.server(), token, rooms))
        // The paid state is set on the stub's own invoice object before the app is launched, so
        // the first load of the list already sees it as paid.
        invoice.paymentStatus = 1
        invoice.paid = invoice.total
        invoice.bookingStatus = "CONFIRMED"
        return invoice
    }

    /** Home's Bookings tab, then the hotel booking's card, until its details show. */
    protected fun openHotelBooking() {
        // Waits up to 15 s for Home, then taps the Bookings tab and waits for the hotel's name, so
        // callers must seed a booking named "Sea Pearl Resort".
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { visibleTexts().contains("Sea Pearl Resort") }
        // clickableWith climbs from the name's text view to the list row and taps the row's
        // content view.
        app.click(clickableWith("Sea Pearl Resort"))
            .run(10_000) { fragment is BookingDetailHotelFragment && visibleTexts().contains("Sea Pearl Resort") }
    }

    /**
     * Only the child fragment managers of the activity's fragments are searched. A dialog that is
     * dismissing, or whose window is not showing, is skipped, so a closed dialog still held by its
     * manager does not count.
     */
    protected fun dialog(): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true && !it.isRemoving }
}

@LazyApplication(LazyLoad.ON)
class ListsEachBookingOnceTest : BookingDetailJobsTest() {
    /** "All Bookings" lists each of my bookings once. */
    @Test
    fun listsEachBookingOnce() {
        // Two paid hotels, so both belong on the "All Bookings" list.
        val me = signIn()
        hotel(me, 7011, "Sea Pearl Resort", paid = true)
        hotel(me, 7012, "Hill View Inn", paid = true)
        openBookings()

        // single() fails unless exactly one RecyclerView uses BookingResultAdapter, so the count
        // below is taken from the bookings list itself.
        val list = all(app.fragment!!.requireView()).filterIsInstance<RecyclerView>().single { it.adapter is BookingResultAdapter }
        // Two bookings seeded must give two rows, with no duplicates.
        assertEquals(2, list.adapter!!.itemCount)
    }
}

@LazyApplication(LazyLoad.ON)
class SeesFlightTravellersAndItineraryTest : BookingDetailJobsTest() {
    /** A flight booking shows its traveller; its route, further down the screen, opens the itinerary with the
     *  flight's times. */
    @Test
    fun seesFlightTravellersAndItinerary() {
        val token = signInVerified()
        val booking = flight(token, 12, paid = true)
        openFlightBooking().run(10_000) { activity is BookingDetailActivity && visibleTexts().contains("Ann Rahman") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Ann Rahman"))

        val route = app.activity.findViewById<RecyclerView>(R.id.rvOrderItems)
        assertTrue(route.childCount > 0 && route.height > 0)
        // Characters 11 to 15 of an ISO local date-time are its HH:MM part, which is how the
        // itinerary is expected to show the time.
        val departs = booking.detail.getAsJsonArray("flights")[0].asJsonObject.getAsJsonArray("options")[0].asJsonObject
            .get("departure_time").asString.substring(11, 16)
        // orEmpty() keeps the wait condition false until the expanded flight dialog exists and has
        // a view.
        app.click(route.getChildAt(0)).run(10_000) { (dialog() as? BookingDetailFlightFragmentExpanded)?.view?.let { visibleTexts(it) }.orEmpty().contains(departs) }

        val itinerary = dialog() as BookingDetailFlightFragmentExpanded
        assertTrue(app.visibleTexts(itinerary.requireView()).toString(), app.visibleTexts(itinerary.requireView()).contains(departs))
    }
}

@LazyApplication(LazyLoad.ON)
class DownloadsHotelVoucherTest : BookingDetailJobsTest() {
    /** A paid hotel booking's voucher goes to the download manager. */
    @Test
    fun downloadsHotelVoucher() {
        paidHotel(signInVerified())
        openHotelBooking()

        app.click(app.activity.findViewById(R.id.appCompatButton)).run(10_000) {
            shadowOf(activity.getSystemService(android.app.DownloadManager::class.java)).requestCount > 0 }

        // The inner shadowOf reaches the DownloadManager's recorded requests; the outer one reads
        // the URI of the first request.
        val url = shadowOf(shadowOf(app.activity.getSystemService(android.app.DownloadManager::class.java)).getRequest(0)).uri.toString()
        // The voucher must come from the stub server's documents route.
        assertTrue(url, url.startsWith(stub.server().url("/documents/")))
    }
}

@LazyApplication(LazyLoad.ON)
class HotelCancelFormCountsGuestsAndRoomsTest : BookingDetailJobsTest() {
    /** The cancel form of a two-room hotel booking counts its guests and rooms; ten days ahead, it charges no fee. */
    @Test
    fun hotelCancelFormCountsGuestsAndRooms() {
        paidHotel(signInVerified(), rooms = 2)
        openHotelBooking()

        // The chip with this id opens the cancellation form.
        app.click(app.activity.findViewById(R.id.timeStatusChip)).run(10_000) { fragment is BookingCancellationFragment }

        // StubBookings.hotel is expected to book two guests a room, so two rooms read as "4 Guests
        // | 2 Rooms".
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("4 Guests | 2 Rooms"))
        // The fee label fills in after the form first appears, so the test waits until it has text
        // before checking it.
        app.run(5_000) { activity.findViewById<android.widget.TextView>(R.id.seventhLabel).text.isNotEmpty() }
        assertEquals("0", app.activity.findViewById<android.widget.TextView>(R.id.seventhLabel).text.toString())
    }
}

@LazyApplication(LazyLoad.ON)
class RequestsHotelBookingChangeTest : BookingDetailJobsTest() {
    /** "Change booking" opens the form with the lead guest; a new name and a remark reach the server. */
    @Test
    fun requestsHotelBookingChange() {
        val booking = paidHotel(signInVerified())
        openHotelBooking()

        // The view with this id opens the change form as a dialog.
        app.click(app.activity.findViewById(R.id.clPayMethodTop)).run(10_000) { dialog() is HotelBookingChangeFragment }
        val form = (dialog() as HotelBookingChangeFragment).binding
        // The form's etNote and tvReason fields hold the lead guest's first and last names.
        assertEquals("Ann Lee", "${form.etNote.text} ${form.tvReason.text}")
        form.tvReason.setText("Khan")
        (form.llEditText as android.widget.EditText).setText("Name as on the passport")
        // The stub writes the new holder name into the same invoice object, so waiting on
        // booking.detail proves the change reached the server.
        app.click(form.actionView).run(10_000) { booking.detail.get("holder_name").asString == "Ann Khan" }

        assertEquals("Ann Khan", booking.detail.get("holder_name").asString)
    }
}
