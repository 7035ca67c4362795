package com.cyrara.app.my_bookings

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubBookings
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.my_bookings.fragments.MyBookingsFragment
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.After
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

/** My bookings jobs, from Home's bottom-nav "Bookings" tab as a signed-in user would. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class MyBookingsJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected lateinit var app: AppDriver

    protected fun signIn(): String {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        return ann.id
    }

    /** A hotel stay booked by [owner], paid or still pending. */
    protected fun hotel(owner: String, n: Int, name: String, paid: Boolean, ref: String = "BB$n") {
        val invoice = Invoices.Invoice("$n", ref, owner, "HOTEL", "BDT", BigDecimal("5000"), LocalDate.now().plusDays(12))
        invoice.detail.addProperty("hotel_name", name)
        invoice.detail.addProperty("hotel_address", "Kolatoli, Cox's Bazar, Bangladesh")
        invoice.detail.addProperty("check_in", LocalDate.now().plusDays(10).toString())
        if (paid) {
            invoice.paymentStatus = 1
            invoice.bookingStatus = "CONFIRMED"
        }
        stub.server().invoices.add(invoice)
    }

    /** Signs in Ann, a verified user, on a fresh app. Her token. */
    protected fun signInVerified(): String {
        app = AppDriver()
        return StubBookings.signInVerified(stub.server())
    }

    protected fun openBookings() {
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment))
            .run(10_000) { fragment is MyBookingsFragment && visibleTexts().any { it.contains("Pearl") || it.contains("Hill") } }
    }

    /** Home's Bookings tab, until it lists a flight (from Dhaka); then taps that booking's card. */
    protected fun openFlightBooking(): AppDriver {
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { visibleTexts().any { it.contains("DAC") } }
        return app.click(clickableWith(app.visibleTexts().first { it.contains("DAC") }))
    }

    /** Home's Bookings tab, then its pending filter, until a booking's text [shows]. */
    protected fun openPending(shows: (String) -> Boolean) {
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { fragment is MyBookingsFragment }
        app.click(app.activity.findViewById(R.id.ds_rowTwo)).run(10_000) { visibleTexts().any(shows) }
    }

    protected fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** What the stub server answers [body] POSTed to the API [path] as the user of [token] (its "result"). */
    protected fun post(token: String, path: String, body: String): com.google.gson.JsonObject = StubBookings.post(stub.server(), token, path, body)

    /** A paid seat on the first Dhaka-Cox's Bazar coach [days] ahead, booked through the stub's bus routes. */
    protected fun bus(token: String, days: Long): Invoices.Invoice {
        val search = post(token, "bus_services/search_coach/", """{"from_station_id":1,"to_station_id":5,"date":"${LocalDate.now().plusDays(days)}"}""")
        val coach = search.getAsJsonArray("results")[0].asJsonObject
        val seat = coach.getAsJsonArray("seats").map { it.asJsonObject }.first { it.get("status")?.takeIf { s -> !s.isJsonNull }?.asString == "Available" }
        val cart = post(token, "bus_services/create_cart/", """{"search_id":${search.get("search_id")},"cart_info":{"coach_id":${coach.get("id")},
            "seat_id_list":[${seat.get("seatId")}],"boarding_point":${coach.getAsJsonArray("boardingPoints")[0].asJsonObject.get("reportingBranchId")},
            "dropping_point":${coach.getAsJsonArray("droppingPoints")[0].asJsonObject.get("reportingBranchId")},
            "passenger_list":[{"first_name":"Ann","last_name":"Rahman","phone":"1712345678"}]}}""")
        val booked = post(token, "bus_services/book_ticket/", """{"cart_id":${cart.get("id")}}""")
        val invoice = stub.server().invoices.get(booked.get("invoiceId").asString)
        invoice.paymentStatus = 1
        invoice.paid = invoice.total
        invoice.bookingStatus = "CONFIRMED"
        return invoice
    }

    /** A Dhaka-Chittagong flight on the (refundable) Biman fare, booked through the stub's own search and booking routes, [days] ahead; paid if [paid]. */
    protected fun flight(token: String, days: Long, paid: Boolean = false): Invoices.Invoice {
        val invoice = StubBookings.flight(stub.server(), token, days)
        if (paid) {
            invoice.paymentStatus = 1
            invoice.paid = invoice.total
            invoice.bookingStatus = "CONFIRMED"
        }
        return invoice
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

    /** The card a person taps to open the booking showing [text]: the list row's body. */
    protected fun clickableWith(text: String): View {
        var view: View = viewWith(text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view.findViewById(R.id.content)
    }
}

@LazyApplication(LazyLoad.ON)
class ListsBookingsAndFiltersPendingTest : MyBookingsJobsTest() {
    /** The list shows my confirmed bookings; the pending tab filters to the ones still to pay. */
    @Test
    fun listsBookingsAndFiltersPending() {
        val me = signIn()
        hotel(me, 7001, "Sea Pearl Resort", paid = true)
        hotel(me, 7002, "Hill View Inn", paid = false)
        openBookings()
        val before = app.visibleTexts()
        assertTrue(before.toString(), before.contains("Sea Pearl Resort"))
        assertFalse(before.toString(), before.contains("Hill View Inn"))

        app.click(app.activity.findViewById(R.id.ds_rowTwo)).run(10_000) { visibleTexts().contains("Hill View Inn") }

        assertFalse(app.visibleTexts().contains("Sea Pearl Resort"))
    }
}

@LazyApplication(LazyLoad.ON)
class SeesFlightBookingAndDownloadsTicketTest : MyBookingsJobsTest() {
    /** A ticketed flight booking opens from the list on its reference, route and status; "Download ticket" hands the e-ticket's address to the download manager, and can be tapped again. */
    @Test
    fun seesFlightBookingAndDownloadsTicket() {
        val server = stub.server()
        val token = signInVerified()
        val booking = flight(token, 12, paid = true)

        openFlightBooking().run(10_000) { activity is BookingDetailActivity && visibleTexts().contains(booking.bookingId) && visibleTexts().any { it.contains("CGP") } }
        app.click(viewWith("Download ticket")).run(10_000) {
            shadowOf(activity.getSystemService(android.app.DownloadManager::class.java)).requestCount > 0 }

        val url = shadowOf(shadowOf(app.activity.getSystemService(android.app.DownloadManager::class.java)).getRequest(0)).uri.toString()
        assertTrue(url, url.startsWith(server.url("/documents/")))

        assertTrue(viewWith("Download ticket").isEnabled)
        app.click(viewWith("Download ticket")).run(10_000) {
            shadowOf(activity.getSystemService(android.app.DownloadManager::class.java)).requestCount > 1 }
        assertTrue(shadowOf(app.activity.getSystemService(android.app.DownloadManager::class.java)).requestCount == 2)
    }
}

@LazyApplication(LazyLoad.ON)
class SeesBusBookingAndDownloadsTicketTest : MyBookingsJobsTest() {
    /** A bus booking, opened with the Intent the list builds for a non-flight booking, shows the coach and route;
     *  its ticket goes to the download manager; a journey days ahead can be cancelled from its options menu. */
    @Test
    fun seesBusBookingAndDownloadsTicket() {
        val server = stub.server()
        val token = signInVerified()
        val booking = bus(token, 6)
        app.launch().run(15_000) { activity is HomeActivity }
        app.activity.startActivity(android.content.Intent(app.activity, BookingDetailActivity::class.java)
            .putExtra("isHotel", true).putExtra("bookingId", booking.bookingId).putExtra("invoiceId", booking.id).putExtra("invoiceUUID", booking.id))

        app.run(10_000) { activity is BookingDetailActivity && visibleTexts().any { it.startsWith("Green Line") } }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf(booking.bookingId, "Gabtoli - Kolatoli")))
        app.click(viewWith(app.activity.getString(R.string.button_SeeDetails))).run(10_000) {
            shadowOf(activity.getSystemService(android.app.DownloadManager::class.java)).requestCount > 0 }

        val url = shadowOf(shadowOf(app.activity.getSystemService(android.app.DownloadManager::class.java)).getRequest(0)).uri.toString()
        assertTrue(url, url.startsWith(server.url("/documents/")))

        // The options button (shown once the server says the ticket is cancelable) opens a menu with "Cancel booking".
        val options = all(app.fragment!!.requireView()).single { it is androidx.appcompat.widget.AppCompatImageView && it.hasOnClickListeners() && it.isShown }
        app.click(options)
        val menu = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(app.activity.windowManager)
            .views.flatMap { all(it) }.filterIsInstance<android.widget.ListView>().last()
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        app.run(5_000) { fragment is com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment }
        val form = app.fragment!!.requireView()
        app.click(all(form).filterIsInstance<android.widget.CheckBox>().single())
        app.click(all(form).filterIsInstance<com.google.android.material.button.MaterialButton>().first { it.isEnabled && it.isShown })
            .run(10_000) { booking.bookingStatus == "CANCELLED" }

        assertTrue(booking.bookingStatus, booking.bookingStatus == "CANCELLED")
    }
}

@LazyApplication(LazyLoad.ON)
class BusBookingWithNoSeatsOpensTest : MyBookingsJobsTest() {
    /** A bus booking whose seat list comes back empty still opens and shows its coach and route. */
    @Test
    fun busBookingWithNoSeatsOpens() {
        val token = signInVerified()
        val booking = bus(token, 6)
        booking.detail.add("seat_id_list", com.google.gson.JsonArray())
        app.launch().run(15_000) { activity is HomeActivity }
        app.activity.startActivity(android.content.Intent(app.activity, BookingDetailActivity::class.java)
            .putExtra("isHotel", true).putExtra("bookingId", booking.bookingId).putExtra("invoiceId", booking.id).putExtra("invoiceUUID", booking.id))

        app.run(10_000) { activity is BookingDetailActivity && visibleTexts().any { it.startsWith("Green Line") } }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf(booking.bookingId, "Gabtoli - Kolatoli")))
    }
}

@LazyApplication(LazyLoad.ON)
class CancelsFlightBookingOnlineTest : MyBookingsJobsTest() {
    /** A refundable ticket days before departure offers online cancellation: the form shows the airline's quote, a swipe
     *  and "Confirm" cancel the booking on the server and the screen tells the user it is done. */
    @Test
    fun cancelsFlightBookingOnline() {
        val token = signInVerified()
        val booking = flight(token, 12, paid = true)
        openFlightBooking().run(10_000) { activity is BookingDetailActivity && visibleTexts().contains("Confirmed") && activity.findViewById<View>(R.id.appCompatButton)?.isShown == true }

        val refund = java.text.DecimalFormat("#,###").format(booking.total.multiply(java.math.BigDecimal("0.9")).setScale(0, java.math.RoundingMode.CEILING))
        app.click(app.activity.findViewById(R.id.appCompatButton)).run(10_000) { visibleTexts().any { it.contains(refund) } }
        val track = app.fragment!!.requireView().findViewById<View>(R.id.swipeButton)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains(refund) })
        listOf(android.view.MotionEvent.ACTION_DOWN to 1f, android.view.MotionEvent.ACTION_MOVE to track.width - 2f, android.view.MotionEvent.ACTION_UP to track.width - 2f)
            .forEach { (action, x) -> track.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 5f, 0)) }
        app.run(0) { true }
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.run(10_000) { booking.bookingStatus == "CANCELLED" && fragment is com.cyrara.app.view.my_bookings.detail.fragments.PtrCancellationSuccessfulFragment }

        assertTrue(booking.bookingStatus, booking.bookingStatus == "CANCELLED")
        assertTrue(app.fragment.toString(), app.fragment is com.cyrara.app.view.my_bookings.detail.fragments.PtrCancellationSuccessfulFragment)
    }
}

@LazyApplication(LazyLoad.ON)
class ResumesPaymentOfPendingFlightBookingTest : MyBookingsJobsTest() {
    /** On the pending tab, a flight booking still inside its 20-minute window offers "Pay now", which hands the booking to the flight payment screen. */
    @Test
    fun resumesPaymentOfPendingFlightBooking() {
        val token = signInVerified()
        flight(token, 12, paid = false)
        openPending { it.contains("DAC") }
        var row: View = viewWith(app.visibleTexts().first { it.contains("DAC") })
        while (row.parent !is RecyclerView) row = row.parent as View

        app.click(row.findViewById(R.id.subtitleText_01f4)).run(15_000) { fragment is com.cyrara.app.view.payment.PaymentHomeFragment && visibleTexts().contains("DAC - CGP") }

        assertTrue(app.fragment.toString(), app.fragment is com.cyrara.app.view.payment.PaymentHomeFragment)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("DAC - CGP", "for 1 Traveler")))
    }
}

@LazyApplication(LazyLoad.ON)
class SeesHotelBookingTest : MyBookingsJobsTest() {
    /** Tapping a hotel booking's card opens its details: the hotel, and the booking reference. */
    @Test
    fun seesHotelBooking() {
        val me = signIn()
        hotel(me, 7003, "Sea Pearl Resort", paid = true, ref = "BB7003")
        openBookings()

        app.click(clickableWith("Sea Pearl Resort"))
            .run(10_000) { activity is BookingDetailActivity && fragment is BookingDetailHotelFragment && visibleTexts().contains("Sea Pearl Resort") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains("BB7003") })
    }
}

@LazyApplication(LazyLoad.ON)
class SeesTourBookingTest : MyBookingsJobsTest() {
    /** A tour booking (sold on the website) opens, with the Intent the list builds, on its tour and invoice. */
    @Test
    fun seesTourBooking() {
        val me = signIn()
        val tour = Invoices.Invoice("7004", "TB7004", me, "TOUR", "BDT", BigDecimal("3200"), LocalDate.now().plusDays(5))
        tour.paymentStatus = 1
        tour.bookingStatus = "CONFIRMED"
        tour.detail = com.google.gson.JsonParser.parseString(
            """{"availability":[{"adult":2,"child":0,"parent_availability":{"date":"${LocalDate.now().plusDays(5)}",
            "option":{"tour":{"name":"Sundarbans Day Cruise","location":{"name":"Khulna","country":{"country_name":"Bangladesh"}}}}}}]}"""
        ).asJsonObject
        stub.server().invoices.add(tour)
        app.launch().run(15_000) { activity is HomeActivity }
        val intent = android.content.Intent(app.activity, BookingDetailActivity::class.java)
            .putExtra("isHotel", true).putExtra("bookingId", "TB7004").putExtra("invoiceId", "7004").putExtra("invoiceUUID", "7004")
        app.activity.startActivity(intent)

        app.run(10_000) { activity is BookingDetailActivity && visibleTexts().contains("Sundarbans Day Cruise") && visibleTexts().any { it.contains("3,200") || it.contains("3200") } }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Khulna,Bangladesh") && texts.contains("2 Adults") && texts.any { it.contains("3,200") || it.contains("3200") })
    }
}

@LazyApplication(LazyLoad.ON)
class SeesTourBookingForAdultsAndAChildTest : MyBookingsJobsTest() {
    /** A tour booked for two adults and a child shows both counts, apart. */
    @Test
    fun seesTourBookingForAdultsAndAChild() {
        val me = signIn()
        val tour = Invoices.Invoice("7005", "TB7005", me, "TOUR", "BDT", BigDecimal("4100"), LocalDate.now().plusDays(5))
        tour.paymentStatus = 1
        tour.bookingStatus = "CONFIRMED"
        tour.detail = com.google.gson.JsonParser.parseString(
            """{"availability":[{"adult":2,"child":1,"parent_availability":{"date":"${LocalDate.now().plusDays(5)}",
            "option":{"tour":{"name":"Sundarbans Day Cruise","location":{"name":"Khulna","country":{"country_name":"Bangladesh"}}}}}}]}"""
        ).asJsonObject
        stub.server().invoices.add(tour)
        app.launch().run(15_000) { activity is HomeActivity }
        app.activity.startActivity(android.content.Intent(app.activity, BookingDetailActivity::class.java)
            .putExtra("isHotel", true).putExtra("bookingId", "TB7005").putExtra("invoiceId", "7005").putExtra("invoiceUUID", "7005"))

        app.run(10_000) { activity is BookingDetailActivity && visibleTexts().contains("Sundarbans Day Cruise") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("2 Adults, 1 Child"))
    }
}

@LazyApplication(LazyLoad.ON)
class SeesEachFlightsSegmentsOfRoundTripTest : MyBookingsJobsTest() {
    /** A paid Dhaka-Chittagong round trip's itinerary lists, under each flight, that flight's own segments. */
    @Test
    fun seesEachFlightsSegmentsOfRoundTrip() {
        val token = signInVerified()
        val search = post(token, "flight/search/", """{"trip_type":"ROUND_TRIP","adult":1,"child":0,"infant":0,"currency":"BDT",
            "trips":[{"origin":"DAC","destination":"CGP","preferred_time":"${LocalDate.now().plusDays(12)}"},
            {"origin":"CGP","destination":"DAC","preferred_time":"${LocalDate.now().plusDays(15)}"}]}""")
        val fare = search.getAsJsonArray("results")[0].asJsonObject.get("id").asString
        val booked = post(token, "flight/booking/", """{"search_key":"${search.get("id").asString}","flight_details":{"id":"$fare"},
            "paxes":[{"code":"ADT","first_name":"Ann","last_name":"Rahman","date_of_birth":"1990-01-01"}]}""")
        val invoice = stub.server().invoices.get(booked.get("invoiceId").asString)
        invoice.paymentStatus = 1
        invoice.paid = invoice.total
        invoice.bookingStatus = "CONFIRMED"
        openFlightBooking().run(10_000) { activity is BookingDetailActivity && visibleTexts().contains("Ann Rahman") }
        val route = app.activity.findViewById<RecyclerView>(R.id.rvOrderItems)
        fun flights() = (app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFlightFragmentExpanded>()
            .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rvDetailParent) }
        app.click(route.getChildAt(0)).run(10_000) { flights()?.childCount == 2 }

        val flights = flights()!!
        val firstShown = (0 until flights.childCount).map { row ->
            app.visibleTexts(all(flights.getChildAt(row)).filterIsInstance<RecyclerView>().first()).first { it == "DAC" || it == "CGP" } }
        assertTrue(firstShown.toString(), firstShown == listOf("DAC", "CGP"))
    }
}
