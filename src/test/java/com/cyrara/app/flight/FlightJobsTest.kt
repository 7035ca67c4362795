package com.cyrara.app.flight

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightFilterFragment
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.pickers.flight.city_picker.CityPickerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.LocalDate
import stubserver.FlightRoutes

/** Flight jobs, from Home's flight tile as a signed-in user would. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class FlightJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** Signed in, on the flight search screen opened from Home's flight tile. */
    protected fun flightSearch(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.click(app.activity.findViewById(R.id.archive_section))
        return app.run(10_000) { activity is FlightActivity && fragment is FlightSearchFragment }
    }

    /** The search from Dhaka to Dubai (typed in the city picker), one way in five days, with all its results listed. */
    protected fun dubaiResults(): AppDriver {
        val app = flightSearch()
        chooseDestination(app, "Dub", "Dubai, United Arab Emirates")
        app.click(app.fragment!!.requireView().findViewById(R.id.btnSearchFlight))
            .run(15_000) { fragment is FlightSearchResultFragment && visibleTexts().contains("2 Flights") }
        // the rest of the search comes with the poll two seconds later
        return app.wait(2_000).run(10_000) { visibleTexts().contains("3 Flights") }
    }

    /** The sheet shown over the flight screen (the navigator's dialogs aren't its primary fragment). */
    protected fun dialog(app: AppDriver): DialogFragment? = (app.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    /** The flight screen's city picker: types [keyword] as the destination and taps the suggestion of [city]. */
    protected fun chooseDestination(app: AppDriver, keyword: String, city: String) {
        app.click(app.fragment!!.requireView().findViewById(R.id.layoutTo))
            .run(5_000) { fragment is CityPickerFragment }
        app.fragment!!.requireView().findViewById<EditText>(R.id.etTo).setText(keyword)
        app.run(10_000) { textView(app.fragment!!.requireView(), city) != null }
        app.click(clickable(textView(app.fragment!!.requireView(), city)!!))
            .run(5_000) { fragment is FlightSearchFragment }
    }

    protected fun textView(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    protected fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}

@LazyApplication(LazyLoad.ON)
class SearchListsTheRoutesFlightsTest : FlightJobsTest() {
    /** A one-way search from Dhaka to Dubai lists the route's flights, cheapest first. */
    @Test
    fun searchListsTheRoutesFlights() {
        val app = dubaiResults()

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("3 Flights"))
        // the cheapest, Air India's one-stop flight, comes first
        assertEquals(listOf("DAC", "DXB", "13:40", "14h 20m", "01:30", "AI", "45,000"), texts.subList(1, 8))
        val sent = stub.server().area(FlightRoutes::class.java).searches().single().params
        val trip = sent.getAsJsonArray("trips")[0].asJsonObject
        assertEquals("DXB", trip["destination"].asString)
        assertEquals(LocalDate.now().plusDays(5).toString(), trip["preferred_time"].asString)
    }
}

@LazyApplication(LazyLoad.ON)
class SortsByDurationAndFiltersNonStopTest : FlightJobsTest() {
    /** "Fastest" puts Emirates' 5h 25m flight first; the filter's non-stop choice drops the one-stop flight. */
    @Test
    fun sortsByDurationAndFiltersNonStop() {
        val app = dubaiResults()
        val results = app.fragment!!.requireView()
        app.click(results.findViewById(R.id.label_four)).run(5_000) { visibleTexts().getOrNull(6) == "EK" }
        assertEquals(listOf("DAC", "DXB", "10:35", "5h 25m", "16:00", "EK"), app.visibleTexts().subList(1, 7))

        app.click(results.findViewById(R.id.first_button)).run(5_000) { dialog(this) is FlightFilterFragment }
        val filter = dialog(app)!!.requireView()
        app.click(filter.findViewById(R.id.imageView_0210))
        app.click(filter.findViewById(R.id.primaryButton_01c9))
            .run(5_000) { dialog(this) == null && visibleTexts().contains("2 Flights") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("2 Flights"))
        assertFalse(texts.toString(), texts.contains("AI"))
    }
}

@LazyApplication(LazyLoad.ON)
class ShowsAFlightsDetailsAndFareTest : FlightJobsTest() {
    /** Tapping a listed flight shows its details; its fare summary breaks the fare down, the total with the convenience fee. */
    @Test
    fun showsAFlightsDetailsAndFare() {
        val app = dubaiResults()
        app.click(clickable(textView(app.fragment!!.requireView(), "AI")!!))
            .run(5_000) { fragment is FlightResultDetailFragment }

        app.click(clickable(textView(app.fragment!!.requireView(), "Fare Summary")!!))
            .run(2_000) { visibleTexts().contains("Base Fare") }

        val texts = app.visibleTexts()
        val fare = texts.indexOf("Adult x1")
        assertEquals(listOf("Adult x1", "Base Fare", "BDT", "36,000", "Taxes & Fees", "BDT", "9,000"), texts.subList(fare, fare + 7))
        // the payable: 45,000 with the convenience charge on top
        assertTrue(texts.toString(), texts.contains("45,945"))
    }
}
