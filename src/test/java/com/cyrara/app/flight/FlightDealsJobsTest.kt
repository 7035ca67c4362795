package com.cyrara.app.flight

import com.cyrara.app.R
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class HotDealTakesItsShareOffTest : FlightBookingJobsTest() {
    /**
     * J28: on the fare summary opened from the review, the server's hot deals for the flight are listed; picking
     * Air India's 3% deal takes 3% of the base fare off and the payable follows.
     */
    @Test
    fun hotDealTakesItsShareOff() {
        val app = review()
        app.run(10_000) { visibleTexts().contains("45,945") }
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && textView(fragment!!.requireView(), "AIR3") != null }
        app.click(clickable(textView(app.fragment!!.requireView(), "AIR3")!!)).run(10_000) { visibleTexts().contains("1,080") }

        val texts = app.visibleTexts()
        val deal = texts.indexOf("AIR3")
        assertEquals(texts.toString(), listOf("AIR3", "BDT", "1,080"), texts.subList(deal, deal + 3))
        // 43,920 after 3% of the 36,000 base fare, with its 923 convenience fee (945 before)
        assertEquals(texts.toString(), "44,843", texts[texts.indexOf("Continue") - 1])

        app.back().run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("44,843") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("AIR3", "44,843")))
    }
}
