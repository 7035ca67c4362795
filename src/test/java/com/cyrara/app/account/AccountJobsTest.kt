package com.cyrara.app.account

import android.content.Context
import android.net.ConnectivityManager
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.account_details.AccountDetailsActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_travelers.MyTravelersActivity
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Account jobs, driven from Home's Profile tab as a signed-in user would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class AccountJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    private val ann by lazy {
        stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123").apply {
            primary().addProperty("first_name", "Ann")
            primary().addProperty("last_name", "Lee")
        }
    }

    private var token = ""

    /** Signed in, on the Profile tab (the bottom bar's item, as a tap selects it). */
    private fun profile(): AppDriver {
        val app = AppDriver()
        token = stub.server().accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profileFragment
        return app.run(2_000) { false }
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    private fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** J12: Profile > Account details shows the account's names and email; a changed name is saved. */
    @Test
    fun editsTheNameInAccountDetails() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value5_text))
            .run(10_000) { activity is AccountDetailsActivity }
        networkUp()
        app.run(10_000) { visibleTexts().contains("ann@mail.test") }

        val first = app.activity.findViewById<EditText>(R.id.emailInput)
        assertEquals("Ann", first.text.toString())
        first.setText("Anna")
        app.click(app.activity.findViewById(R.id.submitButton))
            .run(10_000) { stub.server().accounts.byEmail("ann@mail.test").primary().get("first_name").asString == "Anna" }

        assertEquals("Anna", ann.primary().get("first_name").asString)
        assertEquals("Lee", ann.primary().get("last_name").asString)
    }

    /** J11: Profile > Log out ends the session on the server and tells the user. */
    @Test
    fun logsOut() {
        val app = profile()

        app.click(app.activity.findViewById(R.id.overlay_layout)).run(10_000) { visibleTexts().contains("Logged out!") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Logged out!"))
        assertNull(stub.server().accounts.byToken(token))
    }

    /** J13: Profile > Traveler details lists the saved travellers. */
    @Test
    fun listsSavedTravellers() {
        val bob = JsonObject().apply {
            addProperty("traveller_id", "t-1"); addProperty("first_name", "Bob"); addProperty("last_name", "Stone")
            addProperty("own_account", false); addProperty("is_primary", false)
        }
        ann.travellers["t-1"] = bob
        val app = profile()

        app.click(app.activity.findViewById(R.id.value17_text)).run(10_000) { activity is MyTravelersActivity }
        networkUp()
        app.run(10_000) { visibleTexts().any { it.contains("Bob") } }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains("Bob") })
    }
}
