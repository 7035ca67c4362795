package com.cyrara.app.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.bus.fragments.BusSearchFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.home.fragments.OfferFragment
import com.cyrara.app.view.home.fragments.SpecialOfferDetailsFragment
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.support.fragments.SupportFragment
import com.google.android.material.navigation.NavigationView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

// Home's sections, hot deals, support and links, driven from the launcher (steps: HomeJobsTest).

@LazyApplication(LazyLoad.ON)
class SpecialOfferBannerOpensAndBooksTest : HomeJobsTest() {
    /** Home scrolls down to the special offers; a banner opens its offer, and "Book" the hotel search. */
    @Test
    fun specialOfferBannerOpensAndBooks() {
        val app = signedInApp()
        app.run(10_000) { visibleTexts().contains("Cox's Bazar weekend") }

        app.click(textView(app, "Cox's Bazar weekend").parent as View).run(10_000) {
            fragment is SpecialOfferDetailsFragment && visibleTexts().contains("Beach weekend for two")
        }
        // the offer's validity (its date, formatted), details and terms
        val offer = app.visibleTexts()
        assertTrue(offer.toString(), offer.containsAll(listOf("31 December 2030", "Two nights at Cox's Bazar with breakfast.", "Subject to availability.")))
        app.click(app.activity.findViewById(R.id.header_action_button)).run(10_000) { activity is HotelActivity }

        val deals = app.activity.intent.getSerializableExtra("hotDeals") as DiscountCampaignList
        assertEquals(listOf("STAY15", "CARD20"), deals.list.map { it.campaignCode })
    }
}

@LazyApplication(LazyLoad.ON)
class SeeAllHotDealsFiltersByTagTest : HomeJobsTest() {
    /** Hot deals' "See all" lists every deal with its tags; the "bus" tag leaves the bus deal. */
    @Test
    fun seeAllHotDealsFiltersByTag() {
        val app = signedInApp()
        app.click(app.activity.findViewById(R.id.title_text_2)).run(10_000) {
            fragment is OfferFragment && visibleTexts().contains("All")
        }
        // The tags are a row of full-width cells: the user swipes to the last one, "bus", and taps it.
        val tags = generateSequence(textView(app, "All")) { it.parent as View }.first { it.parent is RecyclerView }.parent as RecyclerView
        tags.scrollToPosition(tags.adapter!!.itemCount - 1)
        app.run(2_000) { visibleTexts().contains("bus") }
        var row: View = textView(app, "bus")
        while (row.parent !is RecyclerView) row = row.parent as View

        app.click(row).run(5_000) { visibleTexts().contains("Tk 50 off bus tickets") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Tk 50 off bus tickets"))
        assertFalse(texts.toString(), texts.contains("10% off domestic flights"))
    }
}

@LazyApplication(LazyLoad.ON)
class SupportCallButtonOpensTheDialerTest : HomeJobsTest() {
    /** Support's call/chat button opens the call option, which opens the dialer with the support number. */
    @Test
    fun supportCallButtonOpensTheDialer() {
        val app = signedInApp()
        // the phone's dialer
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(app.activity.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.activity.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.supportFragment, 0)
        app.run(2_000) { fragment is SupportFragment }

        app.click(app.activity.findViewById(R.id.fabPrimary))
        val callUs = app.activity.findViewById<View>(R.id.fabTertiary)
        assertTrue(callUs.isShown)
        app.click(callUs)

        val dial = app.outside.single { it.action == Intent.ACTION_DIAL }
        assertTrue(dial.dataString, dial.dataString!!.startsWith("tel:"))
    }
}

@LazyApplication(LazyLoad.ON)
class FlightLinkSearchesItsRouteTest : HomeJobsTest() {
    /** A flight link searches its own route and travellers; back on the search screen its airports stand. */
    @Test
    fun flightLinkSearchesItsRoute() {
        val app = signedInApp()
        val date = LocalDate.now().plusDays(12)

        openLink(app, "https://cyrara.example/flight/list?trips=CGP,ZYL,$date&adult=2&child=1&child_age=7&cabin_class=Business")
        app.run(15_000) { activity is FlightActivity && fragment is FlightSearchResultFragment && visibleTexts().contains("CGP  to ZYL") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("CGP  to ZYL"))

        app.back().run(5_000) { fragment is FlightSearchFragment && visibleTexts().contains("ZYL") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("CGP", "Chittagong, Bangladesh", "ZYL", "Sylhet, Bangladesh", "Business")))
        assertFalse(texts.toString(), texts.contains("CXB"))
    }
}

@LazyApplication(LazyLoad.ON)
class BusDynamicLinkSearchesItsStationsTest : HomeJobsTest() {
    /** A bus dynamic link searches the stations it names; the search screen behind shows them. */
    @Test
    fun busDynamicLinkSearchesItsStations() {
        val app = signedInApp()
        val link = "https://cyrara.example/bus/list?from=2&to=6&date=${LocalDate.now().plusDays(9)}"

        openLink(app, Uri.parse("https://cyrara.page.link/").buildUpon().appendQueryParameter("link", link).build().toString())
        app.run(15_000) { activity is BusActivity && visibleTexts().contains("Sayedabad to Kadamtali") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Ena"))

        app.back().run(5_000) { fragment is BusSearchFragment }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Sayedabad", "Kadamtali")))
        assertFalse(texts.toString(), texts.contains("Dhaka"))
    }
}
