package com.cyrara.app.flight

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class FlightJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** Signed in, on the flight search screen opened from Home's flight tile. */
    private fun flightSearch(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.click(app.activity.findViewById(R.id.archive_section))
        return app.run(10_000) { activity is FlightActivity && fragment is FlightSearchFragment }
    }

    /** J24: the default one-way search (Dhaka to Cox's Bazar, in five days) lists the flights of that route. */
    @Test
    fun searchListsTheRoutesFlights() {
        val app = flightSearch()
        val search = app.fragment!!.requireView()
        app.click(search.findViewById(R.id.btnSearchFlight))
            .run(15_000) { fragment is FlightSearchResultFragment && visibleTexts().contains("1 Flights") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("DAC", "CXB", "08:15", "09:20", "BDT 5,200")))
        val sent = stub.server().area(FlightRoutes::class.java).searches().single().params
        assertEquals(LocalDate.now().plusDays(5).toString(), sent.getAsJsonArray("trips")[0].asJsonObject["preferred_time"].asString)
    }
}
