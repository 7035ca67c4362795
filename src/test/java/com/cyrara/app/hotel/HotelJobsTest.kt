package com.cyrara.app.hotel

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.google.android.material.navigation.NavigationView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Hotel jobs, driven from Home's drawer as a signed-in user would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class HotelJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    private var token = ""

    private fun hotelSearch(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = AppDriver()
        token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.hotelActivity, 0)
        return app.run(5_000) { activity is HotelActivity && fragment != null }
    }

    /** J39: Search hotels for the default destination (Cox's Bazar, 1 room, 2 guests) and see them listed with the night's price. */
    @Test
    fun searchListsHotels() {
        val app = searchResults()

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Sea Pearl Resort"))
        assertTrue(texts.toString(), texts.contains("9,800"))
    }

    /** J40: Heart a listed hotel; it is saved to the user's wishlist on the server. */
    @Test
    fun heartingAHotelSavesItToTheWishlist() {
        val app = searchResults()

        app.click(firstCard(app).binding.sectionOne).run(3_000) { false }

        val saved = wishlist()
        assertTrue(saved, saved.contains("\"product_ref_id\":102"))
    }

    /** J41: Tap a listed hotel to open its detail: its description and the night's rate of its rooms. */
    @Test
    fun openingAHotelShowsItsRooms() {
        val app = searchResults()

        app.click(firstCard(app).itemView).run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("9,800") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Sea Pearl Resort in Inani, Cox's Bazar."))
        assertTrue(texts.toString(), texts.contains("9,800") && texts.contains("for 1 night"))
    }

    private fun searchResults(): AppDriver {
        val app = hotelSearch()
        app.click(app.fragment!!.requireView().findViewById(R.id.action_save))
        return app.run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("Sea Pearl Resort") }
    }

    private fun firstCard(app: AppDriver): HotelListAdapter.HotelViewHolder {
        fun find(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { it.adapter is HotelListAdapter }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.fragment!!.requireView())!!.findViewHolderForAdapterPosition(0) as HotelListAdapter.HotelViewHolder
    }

    /** The user's wishlist as the server lists it to the app. */
    private fun wishlist(): String {
        val server = stub.server()
        val connection = URL(server.apiUrl() + "account_management/wishlist/").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Token " + token)
        return connection.inputStream.bufferedReader().readText()
    }
}
