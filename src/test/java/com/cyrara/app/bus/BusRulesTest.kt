package com.cyrara.app.bus

import android.content.Intent
import app.pricing.RateCalculator
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.home.HomeActivity
import java.time.LocalDate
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

/** Rules the bus search rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class BusRulesTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** A coach's trip time reads its times as 12-hour clock times: 09:30 PM to 08:30 AM is 11 hours overnight. */
    @Test
    fun durationReadsTwelveHourTimes() {
        assertEquals("11h 0m", RateCalculator.getDuration("09:30 PM", "08:30 AM"))
    }

    /**
     * A bus search opened with the Intent Home builds for a bus link (Gabtoli to Kolatoli) keeps the link's
     * stations once the station list loads, and its search lists that route's coaches.
     */
    @Test
    fun linkSearchKeepsItsStations() {
        val server = stub.server()
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")))
        app.launch().run(15_000) { activity is HomeActivity }
        app.activity.startActivity(Intent(app.activity, BusActivity::class.java)
            .putExtra("busSearchBody", BusSearchBody(LocalDate.now().plusDays(2).toString(), 1, 5)))
        app.run(10_000) { activity is BusActivity && fragment is BusSearchResultFragment && visibleTexts().contains("Green Line") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Green Line", "Gabtoli to Kolatoli")))
    }
}
