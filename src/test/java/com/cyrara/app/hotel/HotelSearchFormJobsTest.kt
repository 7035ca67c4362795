/*
 * Drives the hotel search screen, reached through HotelJobsTest's sign-in and drawer steps, and
 * checks what the result list shows for the search that was run. One test fills the form through
 * its city, date and room pickers. Another opens the app from a hotel link and checks both the
 * screen and the search parameters the stub server received. A third closes the city picker right
 * after a tap on its heading and then waits. Each step waits through app.run for the screen it
 * expects before the next step acts on that screen.
 */
package com.cyrara.app.hotel

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.hotel.search.fragments.HotelSearchFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment
import com.cyrara.app.view.pickers.hotel.date_picker.HotelDatePickerFragment
import com.cyrara.app.view.pickers.hotel.traveler_picker.HotelTravelerPickerFragment
import com.kizitonwose.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit
import stubserver.HotelRoutes

@LazyApplication(LazyLoad.ON)
class SearchFormFindsHotelsForTheChosenStayTest : HotelJobsTest() {
    /** Fill the search form as a user would (type "dhak" and pick Dhaka, 3-6 Jan 2027, add a second room) and see Dhaka's hotels listed. */
    @Test
    fun searchFormFindsHotelsForTheChosenStay() {
        val app = hotelSearch()
        // Reads the current fragment's view at each call, so every use sees the fragment shown at
        // that moment rather than one captured earlier.
        fun form() = app.fragment!!.requireView()

        // The picker counts as loaded only once its result list has rows; typing before that could
        // race the first load.
        app.click(form().findViewById(R.id.type_row)).run(10_000) {
            fragment is HotelCityPickerFragment && activity.findViewById<RecyclerView>(R.id.resultList).childCount > 0
        }
        // Focus is requested before the text is set, and the assertion fails the test early if the
        // field cannot take focus.
        app.activity.findViewById<EditText>(R.id.queryInput).apply { assertTrue(requestFocus()); setText("dhak") }
        app.run(10_000) { activity.findViewById<RecyclerView>(R.id.recentList).childCount > 0 }
        val recent = app.activity.findViewById<RecyclerView>(R.id.recentList)
        // Picks the row by its visible "Dhaka" text rather than by position, so the order of
        // matches does not matter.
        val dhaka = (0 until recent.childCount).map { recent.getChildAt(it) }.first { "Dhaka" in app.visibleTexts(it) }
        app.click(dhaka).run(5_000) { fragment is HotelSearchFragment }

        app.click(form().findViewById(R.id.price_row)).run(5_000) { fragment is HotelDatePickerFragment }
        app.click(app.activity.findViewById(R.id.header_layout))
        // The 3rd and the 6th make a three-night stay, which the result header later shows as "for
        // 03 nights".
        app.click(day(app.activity.findViewById(R.id.calendarView), LocalDate.of(2027, 1, 3)))
        app.click(day(app.activity.findViewById(R.id.calendarView), LocalDate.of(2027, 1, 6)))
        app.click(app.activity.findViewById(R.id.confirm_button)).run(5_000) { fragment is HotelSearchFragment }

        app.click(form().findViewById(R.id.size_row))
        // The room picker is not app.fragment: it is found among the parent manager's fragments,
        // and single() fails if there is none or more than one.
        val rooms = app.fragment!!.parentFragmentManager.fragments.filterIsInstance<HotelTravelerPickerFragment>().single().requireView()
        app.click(rooms.findViewById(R.id.headerView_01c6))
        app.click(rooms.findViewById(R.id.button)).run(5_000) { visibleTexts().contains("2 Rooms") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Dhaka", "3 Jan", "6 Jan", "2 Rooms")))

        // Sea Pearl Resort is the default destination's hotel, so its absence below shows that the
        // search used the chosen city.
        app.click(form().findViewById(R.id.action_save))
            .run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("Gulshan Grand") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Gulshan Grand", "for 03 nights, 2 rooms", "03 Jan 27 to 06 Jan 27")))
        assertFalse(texts.toString(), texts.contains("Sea Pearl Resort"))
    }

    /** The day cell of [date] in the picker's calendar, scrolled to as a user would. */
    private fun day(calendar: CalendarView, date: LocalDate): View {
        // Scrolling alone does not lay the month out; measuring and laying out at the current size
        // creates the month's view holders.
        calendar.scrollToDate(date)
        calendar.measure(View.MeasureSpec.makeMeasureSpec(calendar.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(calendar.height, View.MeasureSpec.EXACTLY))
        calendar.layout(calendar.left, calendar.top, calendar.right, calendar.bottom)
        // The position counts months from the current month, so the calendar's first month is
        // taken to be the current one. For example, with today in November 2026, January 2027 is
        // position 2.
        val month = calendar.findViewHolderForAdapterPosition(ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date)).toInt())!!.itemView as ViewGroup
        // Child 0 of the month view is skipped. The rows after it are flattened into day cells,
        // and the first cell whose day text equals the date's day, "3" for 3 Jan, is taken.
        return (1 until month.childCount).flatMap { row -> (month.getChildAt(row) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }
            .first { it.findViewById<TextView>(R.id.tvCalendarDay).text == date.dayOfMonth.toString() }
    }
}

@LazyApplication(LazyLoad.ON)
class HotelLinkListsTheLinkedSearchTest : HotelJobsTest() {
    /** A hotel link (a hotel, 5-8 Jan 2027, two rooms with two children) opens the hotel screen, runs the link's search and lists its hotel. */
    @Test
    fun hotelLinkListsTheLinkedSearch() {
        val app = AppDriver()
        // Signs in without opening the hotel screen, because the link alone must bring the user
        // there.
        PrefManager.saveToken(stub.server().accounts.signIn(stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123")))
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }

        // The %2C escapes separate the room and child-age list values. The check-in and check-out
        // dates span three nights, as the header below shows.
        val link = "https://cyrara.example/hotel/list?location=106&checkin=2027-01-05&checkout=2027-01-08&rooms=130%2C112&child_ages=5%2C11&search=Hillside%20Lodge"
        // setClass makes the intent explicit, so Home receives the link and routes it, instead of
        // intent resolution choosing a screen.
        app.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app.activity, HomeActivity::class.java))
        // the header names the search at once: wait for the hotel's row (its area, Jaflong)
        app.run(15_000) { activity is HotelActivity && visibleTexts().containsAll(listOf("Hillside Lodge", "Jaflong")) }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), app.fragment is HotelSearchResultFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hillside Lodge", "for 03 nights, 2 rooms", "05 Jan 27 to 08 Jan 27")))
        // The last search recorded by the stub's hotel routes must carry the link's search text as
        // search_string.
        assertEquals("Hillside Lodge", stub.server().area(HotelRoutes::class.java).searches().last().params["search_string"].asString)
    }
}

@LazyApplication(LazyLoad.ON)
class CityPickerClosedRightAfterATabTapTest : HotelJobsTest() {
    /** The city picker's destinations heading, tapped just before Back: the form is shown again, and the heading's delayed scroll reset does nothing. */
    @Test
    fun cityPickerClosedRightAfterATabTap() {
        val app = hotelSearch()
        app.click(app.fragment!!.requireView().findViewById(R.id.type_row)).run(10_000) {
            fragment is HotelCityPickerFragment && activity.findViewById<RecyclerView>(R.id.resultList).childCount > 0
        }
        // The tap on the heading and the Back tap run without a wait between them.
        app.click(app.fragment!!.requireView().findViewById(R.id.empty_title))
        app.click(app.fragment!!.requireView().findViewById(R.id.back_button)).run(5_000) { fragment is HotelSearchFragment }

        // Lets 300 ms of delayed work run after the form is back, so any action posted by the
        // heading tap would have fired before the check.
        app.wait(300)
        assertTrue(app.fragment.toString(), app.fragment is HotelSearchFragment)
    }
}
