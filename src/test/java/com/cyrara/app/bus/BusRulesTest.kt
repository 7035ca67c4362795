package com.cyrara.app.bus

import app.pricing.RateCalculator
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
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
}
