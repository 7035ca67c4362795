/*
 * A base class and five tests for account screens reached from Profile. Using ann for the first
 * time creates the account on the stub server. profile() signs that account in, saves its token so
 * the app starts signed in, and drives the app to the Profile tab. Each test then clicks into a
 * screen and calls networkUp once that screen has registered its listeners. It waits for the data
 * and asserts on the server record. Each test class gets its own StubServerRule, and ProcessReset
 * runs after every test.
 */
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
import com.cyrara.app.view.account_details.fragments.ChangePasswordPasswordEntryFragment
import com.cyrara.app.view.account_details.fragments.ChangePasswordResultFragment
import com.cyrara.app.view.emergency_contacts.EmergencyContactActivity
import com.cyrara.app.view.emergency_contacts.fragments.EmergencyContactEditFragment
import com.cyrara.app.view.home.fragments.NotificationFragment
import com.cyrara.app.view.home.fragments.PolicyWebViewFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_travelers.MyTravelersActivity
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.view.home.fragments.RegionCurrencyFragment
import com.google.android.material.navigation.NavigationView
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
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class AccountJobsTest {
    /**
     * The get: target puts the annotation on the generated getter, where JUnit looks for rules,
     * since a Kotlin property is not a public field.
     */
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        // Runs after each test, including one that failed.
        ProcessReset.run()
    }

    /**
     * Lazy, so the account is created on the stub server the first time a test uses it. That lets
     * a test add to the account, as ListsSavedTravellersTest adds a traveller, before profile()
     * signs in.
     */
    protected val ann by lazy {
        stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123").apply {
            primary().addProperty("first_name", "Ann")
            primary().addProperty("last_name", "Lee")
        }
    }

    /**
     * Set by profile() and empty until then.
     */
    protected var token = ""

    /** Signed in, on the Profile tab (the bottom bar's item, as a tap selects it). */
    protected fun profile(): AppDriver {
        val app = AppDriver()
        // Signs in on the server and stores the token before launch, so the app starts as a
        // signed-in user.
        token = stub.server().accounts.signIn(ann)
        PrefManager.saveToken(token)
        // Waits up to fifteen seconds for Home with a visible text containing "off", taken as
        // Home's content having loaded, before switching tabs.
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profileFragment
        // The account's email appearing on screen marks the Profile tab as loaded.
        return app.run(15_000) { visibleTexts().contains("ann@mail.test") }
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    protected fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Calls onAvailable on every callback registered at this moment, so it reaches only
        // screens already open; tests call it again after each new screen. The !! throws if no
        // network is active.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }


}

@LazyApplication(LazyLoad.ON)
class EditsTheNameInAccountDetailsTest : AccountJobsTest() {
    /** Profile > Account details shows the account's names and email; a changed name is saved. */
    @Test
    fun editsTheNameInAccountDetails() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value5_text))
            .run(10_000) { activity is AccountDetailsActivity }
        // The new activity's listeners exist only now, so the network report is sent after the
        // activity has opened.
        networkUp()
        app.run(10_000) { visibleTexts().contains("ann@mail.test") }

        // As the assertion shows, emailInput holds the first name.
        val first = app.activity.findViewById<EditText>(R.id.emailInput)
        assertEquals("Ann", first.text.toString())
        first.setText("Anna")
        app.click(app.activity.findViewById(R.id.submitButton))
            .run(10_000) { stub.server().accounts.byEmail("ann@mail.test").primary().get("first_name").asString == "Anna" }

        assertEquals("Anna", ann.primary().get("first_name").asString)
        // Only the first name changed; the last name is untouched.
        assertEquals("Lee", ann.primary().get("last_name").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class ListsSavedTravellersTest : AccountJobsTest() {
    /** Profile > Traveler details lists the saved travellers. */
    @Test
    fun listsSavedTravellers() {
        val bob = JsonObject().apply {
            addProperty("traveller_id", "t-1"); addProperty("first_name", "Bob"); addProperty("last_name", "Stone")
            addProperty("own_account", false); addProperty("is_primary", false)
        }
        // Added before profile(), so the traveller is already on the server when the app first
        // loads the list.
        ann.travellers["t-1"] = bob
        val app = profile()

        app.click(app.activity.findViewById(R.id.value17_text)).run(10_000) { activity is MyTravelersActivity }
        networkUp()
        app.run(10_000) { visibleTexts().any { it.contains("Bob") } }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.contains("Bob") })
    }
}

@LazyApplication(LazyLoad.ON)
class ChangesThePasswordTest : AccountJobsTest() {
    /** Account details > password: current and new password are sent, the server takes the new one; back to home then leaves. */
    @Test
    fun changesThePassword() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value5_text)).run(10_000) { activity is AccountDetailsActivity }
        networkUp()
        app.run(10_000) { visibleTexts().contains("ann@mail.test") }

        app.click(app.activity.findViewById(R.id.hintView)).run(5_000) { fragment is ChangePasswordPasswordEntryFragment }
        networkUp()
        // The condition never holds, so this waits out two seconds after the network report.
        app.run(2_000) { false }
        // The current password matches the one the account was created with; the new one is
        // entered twice.
        app.activity.findViewById<EditText>(R.id.input_email).setText("Secret123")
        app.activity.findViewById<EditText>(R.id.input_phone).setText("Better456")
        app.activity.findViewById<EditText>(R.id.input_name).setText("Better456")
        app.click(app.activity.findViewById(R.id.button_submit)).run(10_000) { fragment is ChangePasswordResultFragment }

        assertTrue(app.fragment.toString(), app.fragment is ChangePasswordResultFragment)
        // Checks on the server that the stored password is now the new one.
        assertTrue(stub.server().accounts.byEmail("ann@mail.test").passwordIs("Better456"))

        // After confirming, "back to home" leaves the result screen.
        app.click(app.activity.findViewById(R.id.btnConfirm)).run(2_000) { false }
        app.click(app.activity.findViewById(R.id.btBackToHome)).run(5_000) { activity is HomeActivity }
        assertTrue(app.activity.toString(), app.activity is HomeActivity)
    }
}

@LazyApplication(LazyLoad.ON)
class EmergencyContactIsSavedTest : AccountJobsTest() {
    /** Profile > Emergency contact: the contact's name, number and relationship are saved to the account. */
    @Test
    fun emergencyContactIsSaved() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value7_text)).run(10_000) { activity is EmergencyContactActivity }
        app.run(10_000) { visibleTexts().contains("Ann Lee") }

        // Lets two seconds pass after the tap before the edit form is opened.
        app.click(app.activity.findViewById(R.id.subtitle_text)).run(2_000) { false }
        app.click(app.activity.findViewById(R.id.primaryButton)).run(5_000) { fragment is EmergencyContactEditFragment }
        app.activity.findViewById<EditText>(R.id.nameInput).setText("Carl Lee")
        // The relationship is typed straight into the field, with no suggestion picked.
        app.activity.findViewById<EditText>(R.id.codeInput).setText("Brother")
        app.activity.findViewById<EditText>(R.id.phoneInput).setText("1712345679")
        // Waits until the server record has a contact name; then all three fields are checked.
        app.click(app.activity.findViewById(R.id.submitButton))
            .run(10_000) { ann.primary().has("emergency_contact_name") }

        assertEquals("Carl Lee", ann.primary().get("emergency_contact_name").asString)
        assertEquals("Brother", ann.primary().get("relation_with_emergency_contact").asString)
        assertEquals("1712345679", ann.primary().get("emergency_contact").asString)
    }
}
