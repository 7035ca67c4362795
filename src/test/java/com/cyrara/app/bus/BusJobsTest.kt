package com.cyrara.app.bus

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.cyrara.app.view.bus.adapters.CoachListAdapter
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import android.view.ViewGroup
import android.widget.TextView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment
import com.cyrara.app.view.bus.fragments.BusSearchFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.cyrara.app.view.pickers.bus.city_picker.BusCityPickerFragment
import app.view.handlers.CalendarDayViewHolder
import app.view.handlers.ViewClickListener
import com.kizitonwose.calendarview.CalendarView
import com.google.android.material.navigation.NavigationView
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
import org.threeten.bp.LocalDate

/**
 * Bus jobs. Home's bus tile and the drawer's Bus item are hidden in every region, so the search is
 * opened through the drawer item's own action (HomeActivity builds the Intent with the bus offers).
 */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class BusJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected fun busSearch(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        // What the app keeps from the login of a user whose email is verified.
        PrefManager.saveEmailVerified(true)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.drawerBus, 0)
        return app.run(5_000) { activity is BusActivity && fragment is BusSearchFragment }
    }

    /** Opens a point field's list and taps its first counter. */
    protected fun pick(app: AppDriver, field: Int) {
        val view = app.fragment!!.requireView().findViewById<AutoCompleteTextView>(field)
        view.showDropDown()
        app.run(2_000) { view.isPopupShowing }
        view.listSelection = 0
        view.performCompletion()
        app.run(0) { true }
    }

    protected fun recycler(view: View, adapter: Class<*>): androidx.recyclerview.widget.RecyclerView {
        fun find(v: View): androidx.recyclerview.widget.RecyclerView? = when {
            v is androidx.recyclerview.widget.RecyclerView && adapter.isInstance(v.adapter) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)!!
    }

    /** The journey day searched: tomorrow. */
    protected open val journey: LocalDate = LocalDate.now().plusDays(1)

    /** Gabtoli to Kolatoli on [journey], chosen on the search screen as a person would, and searched. */
    protected fun searchResults(): AppDriver {
        // A person's pauses on the search screen let the stations load (the picker lists what has loaded).
        val app = busSearch().run(2_000) { false }
        app.click(app.activity.findViewById(R.id.secondContainer)).run(5_000) { fragment is BusCityPickerFragment && visibleTexts().contains("Gabtoli") }
        app.click(text(app, "Gabtoli")).run(2_000) { false }
        app.click(app.activity.findViewById(R.id.thirdContainer)).run(5_000) { fragment is BusCityPickerFragment && visibleTexts().contains("Kolatoli") }
        app.click(text(app, "Kolatoli")).run(5_000) { fragment is BusSearchFragment }
        app.click(app.activity.findViewById(R.id.firstContainer)).run(5_000) { fragment is BusDatePickerFragment }
        app.fragment!!.requireView().findViewById<CalendarView>(R.id.calendarView_0236).scrollToDate(journey)
        app.click(day(app.run(0) { true }, journey))
        app.click(app.activity.findViewById(R.id.button)).run(5_000) { fragment is BusSearchFragment }
        return app.click(app.activity.findViewById(R.id.secondButton))
            .run(10_000) { fragment is BusSearchResultFragment && visibleTexts().contains("Green Line") }
    }

    protected fun text(app: AppDriver, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.activity.window.decorView)!!
    }

    /** The calendar cell of [date]. */
    protected fun day(app: AppDriver, date: LocalDate): View {
        fun find(view: View): View? {
            val listener = shadowOf(view).onClickListener as? ViewClickListener
            if (listener != null && (listener.param as CalendarDayViewHolder).day.date == date) return view
            return if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) } else null
        }
        return find(app.fragment!!.requireView())!!
    }
}

@LazyApplication(LazyLoad.ON)
class SearchListsCoachesTest : BusJobsTest() {
    /** Pick from and to stations and a date, search, and see the day's coaches listed. */
    @Test
    fun searchListsCoaches() {
        val app = searchResults()

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Green Line", "09:30 PM", "Gabtoli", "Kolatoli", "2,500", "Gabtoli to Kolatoli")))
    }
}

@LazyApplication(LazyLoad.ON)
class BooksASeatTest : BusJobsTest() {
    /** Choose a coach's seat and counters, give the passenger's details, and book; the server holds the ticket to pay. */
    @Test
    fun booksASeat() {
        val app = searchResults()
        val coaches = recycler(app.fragment!!.requireView(), CoachListAdapter::class.java)
        app.click(coaches.findViewHolderForAdapterPosition(0)!!.itemView).run(10_000) { visibleTexts().contains("A1") }
        app.click(text(app, "A1").parent as View)
        app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(5_000) { fragment is BusSelectPointFragment }
        pick(app, R.id.etSpinnerBoarding)
        pick(app, R.id.etSpinnerDropOff)
        app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(10_000) { fragment is BusReviewFragment }
        val review = app.fragment!!.requireView()
        review.findViewById<EditText>(R.id.bus_review_first_name).setText("Ann")
        review.findViewById<EditText>(R.id.bus_review_last_name).setText("Lee")
        review.findViewById<EditText>(R.id.bus_review_phone).setText("1712345678")
        review.findViewById<EditText>(R.id.bus_review_email).setText("ann@mail.test")
        app.click(review.findViewById(R.id.bus_review_male))
        app.click(review.findViewById(R.id.bus_review_terms))
        app.click(review.findViewById(R.id.bus_review_book)).run(10_000) { activity is PaymentActivity }

        assertTrue(app.activity is PaymentActivity)
        val ticket = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        assertEquals("BUS", ticket.product)
        assertEquals("[1]", ticket.detail["seat_id_list"].toString())
        assertEquals("Gabtoli", ticket.detail.getAsJsonObject("boarding_point")["counterName"].asString)
        assertEquals("Ann", ticket.detail.getAsJsonArray("passengers")[0].asJsonObject["first_name"].asString)
    }
}
