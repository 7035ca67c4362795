package com.cyrara.app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.fragments.OfferDetailsFragment
import com.cyrara.app.view.support.fragments.SupportDetailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import stubserver.HomeRoutes
import stubserver.StartRoutes

/**
 * Home jobs, driven from the launcher as a signed-in user would. Kept in src/test/pending until
 * HomeActivity and its screens compile (see the home helper's report for what blocks them).
 */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class HomeJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected fun signedInApp(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        return app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
    }

    /** The system opening [url] in the app: the activity whose intent filter takes the link (HomeActivity). */
    protected fun openLink(app: AppDriver, url: String) {
        app.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app.activity, HomeActivity::class.java))
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    protected fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** The deal card (the row's clickable container) holding [view]. */
    protected fun cardOf(view: View): View {
        var v: View = view
        while (v.id != R.id.carousel_item_media) v = v.parent as View
        return v
    }

    protected fun textView(app: AppDriver, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.activity.window.decorView)!!
    }
}

@LazyApplication(LazyLoad.ON)
class ReturningUserSeesHotDealsOfTheirCurrencyTest : HomeJobsTest() {
    /** A returning user: Home opens with the hot deals listed for the user's currency. */
    @Test
    fun returningUserSeesHotDealsOfTheirCurrency() {
        val app = signedInApp()

        assertTrue(app.activity is HomeActivity)
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.any { it.contains("10% off domestic flights") })
        assertFalse(texts.toString(), texts.any { it.contains("Rs 1000 off flights") })
    }
}

@LazyApplication(LazyLoad.ON)
class FailingHotDealsShowTheServerErrorTest : HomeJobsTest() {
    /** The hot deals list fails on the server (500): Home says so instead of loading them for ever. */
    @Test
    fun failingHotDealsShowTheServerError() {
        val server = stub.server()
        server.area(HomeRoutes::class.java).setOffersFailing(true)
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        val failed = "The request was not completed. The server met an unexpected condition."

        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().contains(failed) }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(failed))
    }
}

@LazyApplication(LazyLoad.ON)
class SupportListsTheFlightFaqTest : HomeJobsTest() {
    /** Drawer > Support > Flight lists the flight FAQ. */
    @Test
    fun supportListsTheFlightFaq() {
        val app = signedInApp()
        val drawer = app.activity.findViewById<NavigationView>(R.id.navDrawer)
        drawer.menu.performIdentifierAction(R.id.supportFragment, 0)
        app.run(2_000) { visibleTexts().contains("Flight") }

        app.click(textView(app, "Flight")).run(2_000) { fragment is SupportDetailsFragment }

        assertTrue(app.visibleTexts().contains("I want to cancel my ticket"))
    }
}

@LazyApplication(LazyLoad.ON)
class OpensAHotDealAndBooksItTest : HomeJobsTest() {
    /** Home's hot deals, "hotel" chip: a deal opens its terms; "Book" opens the hotel search with the hotel deals. */
    @Test
    fun opensAHotDealAndBooksIt() {
        val app = signedInApp()
        app.click(textView(app, "hotel"))

        app.click(cardOf(textView(app, "15% off hotel stays")))
        networkUp()
        app.run(10_000) { fragment is OfferDetailsFragment && visibleTexts().any { it.startsWith("Valid till") } }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("STAY15"))
        assertTrue(texts.toString(), texts.any { it.contains("Minimum stay two nights.") })

        app.click(app.activity.findViewById(R.id.content_01ae)).run(10_000) { activity is HotelActivity }
        val deals = app.activity.intent.getSerializableExtra("hotDeals") as DiscountCampaignList
        assertEquals(listOf("STAY15", "CARD20"), deals.list.map { it.campaignCode })
    }
}

@LazyApplication(LazyLoad.ON)
class CampaignLinkOpensTheDealTest : HomeJobsTest() {
    /** A campaign link (https://cyrara.example/campaign?campaign-id=2) opens Home, then that deal's details. */
    @Test
    fun campaignLinkOpensTheDeal() {
        val app = signedInApp()

        openLink(app, "https://cyrara.example/campaign?campaign-id=2")
        app.run(15_000) { fragment is OfferDetailsFragment }
        networkUp()
        app.run(10_000) { visibleTexts().contains("STAY15") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains("Minimum stay two nights.") })
    }
}

@LazyApplication(LazyLoad.ON)
class DynamicLinkWithPastDatesOpensTheHotelSearchLaterTest : HomeJobsTest() {
    /**
     * A received dynamic link whose hotel search dates have passed opens the
     * hotel search five days ahead and tells the user the date was updated.
     */
    @Test
    fun dynamicLinkWithPastDatesOpensTheHotelSearchLater() {
        val app = signedInApp()
        val link = "https://cyrara.example/hotel/list?location=1&checkin=2024-03-01&checkout=2024-03-03&rooms=120&search=Dhaka"

        openLink(app, Uri.parse("https://cyrara.page.link/").buildUpon()
            .appendQueryParameter("link", link).appendQueryParameter("utm_source", "mail").build().toString())
        app.run(15_000) { activity is HotelActivity && visibleTexts().contains("Your date was updated") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Your date was updated"))
        val search = app.activity.intent.getSerializableExtra("hotelSearchBody") as HotelSearchBody
        assertEquals(LocalDate.now().plusDays(5).toString(), search.checkInDate)
        assertEquals(LocalDate.now().plusDays(6).toString(), search.checkOutDate)
    }
}

@LazyApplication(LazyLoad.ON)
class ReadsTheInboxTest : HomeJobsTest() {
    /** The Inbox tab lists the account's notifications; its Support tab opens the support conversation. */
    @Test
    fun readsTheInbox() {
        val server = stub.server()
        val app = signedInApp()
        server.area(HomeRoutes::class.java).notify(server.accounts.byEmail("ann@mail.test"), "Booking confirmed", "Your hotel booking H-1 is confirmed.", 1, "H-1", null)

        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.inboxFragment
        app.run(10_000) { visibleTexts().contains("Your hotel booking H-1 is confirmed.") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Your account is ready. Search flights, hotels and buses in one place."))
        assertTrue(texts.toString(), texts.contains("Today"))

        // The support address comes with the first page in a call of its own; until it has come, a tap opens
        // an empty tab, so the user taps again.
        val web = app.activity.findViewById<WebView>(R.id.webView_0ca5)
        app.run(5_000) { textView(this, "Support").performClick(); shadowOf(web).lastLoadedUrl != null }
        assertTrue(web.isShown)
        assertEquals(server.url("/support/inbox/?customer_code=" + server.accounts.byEmail("ann@mail.test").id), shadowOf(web).lastLoadedUrl)
    }
}

@LazyApplication(LazyLoad.ON)
class OpensTheVideoGuideInChromeTest : HomeJobsTest() {
    /** Drawer > Video guide > Open in Chrome opens the guide's playlist in Chrome. */
    @Test
    fun opensTheVideoGuideInChrome() {
        val app = signedInApp()
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.ovcOpenOptionDialogFragment, 0)
        app.run(2_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<View>(R.id.checkBox_0271).performClick()
        app.click(dialog.findViewById(R.id.primaryText))

        val opened = app.outside.single { it.action == Intent.ACTION_VIEW }
        assertEquals("com.android.chrome", opened.`package`)
        assertEquals("https://www.youtube.com/playlist?list=PLAYLIST_ID", opened.dataString)
        assertFalse(dialog.isShowing)
    }
}

@LazyApplication(LazyLoad.ON)
class DisabledHotelServiceBlocksAHotelLinkTest : HomeJobsTest() {
    /**
     * The server turns hotel search off; once the flight screen has fetched the service flags, a hotel
     * search link shows the hotel service error instead of opening the hotel search.
     */
    @Test
    fun disabledHotelServiceBlocksAHotelLink() {
        stub.server().area(StartRoutes::class.java).setService("hotel_search_android", false)
        val app = signedInApp()
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.flightActivity, 0)
        app.run(30_000) { activity is FlightActivity && PrefManager.serviceList?.isHotelSearchAndroid() == false }
        app.back().run(10_000) { activity is HomeActivity }

        openLink(app, "https://cyrara.example/hotel/list?location=1&rooms=120")
        app.run(10_000) { visibleTexts().contains("Hotels are not available right now. Please try again later.") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Hotels are not available right now. Please try again later."))
        assertTrue(app.activity is HomeActivity)
    }
}

@LazyApplication(LazyLoad.ON)
class HotelLinkSplitsTheChildAgesAcrossRoomsTest : HomeJobsTest() {
    /**
     * A hotel link: each room is three digits (rooms, adults, children) and the child ages are handed out
     * to the rooms in order; dates still ahead are kept.
     */
    @Test
    fun hotelLinkSplitsTheChildAgesAcrossRooms() {
        val app = signedInApp()
        val checkIn = LocalDate.now().plusDays(10)

        openLink(app, "https://cyrara.example/hotel/list?location=1&checkin=$checkIn&checkout=${checkIn.plusDays(2)}" +
            "&rooms=111%2C122&child_ages=4%2C7%2C9&search=Dhaka")
        app.run(15_000) { activity is HotelActivity }

        val search = app.activity.intent.getSerializableExtra("hotelSearchBody") as HotelSearchBody
        assertEquals(listOf(1 to listOf(4), 2 to listOf(7, 9)), search.occupancies!!.map { it.adults to it.childAgeList })
        assertEquals(checkIn.toString(), search.checkInDate)
        assertFalse(app.activity.intent.getBooleanExtra("isPastDateDynamicLink", false))
    }
}

@LazyApplication(LazyLoad.ON)
class FlightLinkMovesPastLegsAheadInOrderTest : HomeJobsTest() {
    /** A flight link (BD): past legs move to five and six days ahead, in their order, and the user is told. */
    @Test
    fun flightLinkMovesPastLegsAheadInOrder() {
        val app = signedInApp()

        openLink(app, "https://cyrara.example/flight/list?trips=DAC%2CCXB%2C2024-01-10%2CCXB%2CDAC%2C2024-01-12&adult=2")
        app.run(15_000) { activity is FlightActivity }

        val search = app.activity.intent.getSerializableExtra("flightSearchBody") as SearchParams
        val today = LocalDate.now()
        assertEquals(listOf("DAC-CXB ${today.plusDays(5)}", "CXB-DAC ${today.plusDays(6)}"),
            search.trips!!.map { "${it.origin}-${it.destination} ${it.preferredTime}" })
        assertEquals(2, search.adult)
        assertTrue(app.activity.intent.getBooleanExtra("isPastDateDynamicLink", false))
    }
}

/** What the app parses from the server and hands on as Serializable (in bundles and intents): each, as parsed,
 *  serializes and reads back. */
class ParsedResultsSerializeTest {
    private fun copied(value: java.io.Serializable): Any? {
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { out -> out.writeObject(value) } }
        return java.io.ObjectInputStream(bytes.toByteArray().inputStream()).readObject()
    }

    private val image = """{"base_url":"https://cdn.test/","file_name":"a.jpg","file_size":["original-"],"id":3,"title":"Deal"}"""

    @Test
    fun aSpecialOfferWithItsImagesSerializes() {
        val offer = com.google.gson.Gson().fromJson("""{"id":7,"offer_title":"10% off domestic flights","card_image_app":$image,
            "card_image_web":$image,"offer_image_app":$image,"offer_image_web":$image}""",
            com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem::class.java)
        assertEquals(offer, copied(offer))
    }

    @Test
    fun aTravellerWithFrequentFlyerNumbersSerializes() {
        val traveller = com.google.gson.Gson().fromJson("""{"traveller_id":"t1","first_name":"Ann","frequent_flyer":[{"airline":"BG","number":"BG123"}]}""",
            com.cyrara.app.data.models.responses.auth.PrimaryTraveller::class.java)
        assertEquals(traveller, copied(traveller))
    }

    @Test
    fun aHotelImageWithItsTypeSerializes() {
        val item = com.google.gson.Gson().fromJson("""{"image_url":"https://cdn.test/a.jpg","image_type":{"id":2,"image_type_name":"Room"}}""",
            com.cyrara.app.data.models.responses.hotel.ImagesItem::class.java)
        assertEquals(item, copied(item))
    }
}
