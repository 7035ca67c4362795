/*
 * Drives settings screens from a signed-in Home: each class is one job that starts from profile(),
 * inherited from AccountJobsTest, taps a Profile row or a drawer item, waits through the AppDriver
 * for the expected fragment, then checks what is on screen or saved in PrefManager. The region and
 * currency jobs share PrefManager as their state: two of them write Global and USD into it after
 * Home is up, so the Region - Currency picker has to be opened after those writes for it to show
 * them.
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
import com.cyrara.app.data.models.local.Currency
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

// Settings, static pages and region jobs, driven from Home as a signed-in user would (steps: AccountJobsTest).

@LazyApplication(LazyLoad.ON)
class ShowsTheNotificationPreferencesTest : AccountJobsTest() {
    /** Profile > Notifications lists the four notification preferences. */
    @Test
    fun showsTheNotificationPreferences() {
        val app = profile()
        // The Profile row with id value12_text opens the notification settings; the run returns
        // once the driver's current fragment is a NotificationFragment, within 5 seconds.
        app.click(app.activity.findViewById(R.id.value12_text)).run(5_000) { fragment is NotificationFragment }

        // containsAll passes only when all four labels show at once; the visible-text list is the
        // failure message, so a miss shows what was on screen.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Travel Update", "Reminders", "Promotions", "App Update")))
    }
}

@LazyApplication(LazyLoad.ON)
class OpensTheTermsPageTest : AccountJobsTest() {
    /** Profile > Terms and conditions opens the terms page inside the app. */
    @Test
    fun opensTheTermsPage() {
        val app = profile()
        // The terms row opens the page inside the app, so the wait is for a PolicyWebViewFragment
        // and not for another activity.
        app.click(app.activity.findViewById(R.id.value16_text)).run(5_000) { fragment is PolicyWebViewFragment }

        val page = app.fragment!!.requireView().findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow keeps the last URL given to loadUrl, so this checks the
        // address the fragment asked for, query included.
        assertEquals("https://www.tripbooker.example/terms?source=app", shadowOf(page).lastLoadedUrl)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(app.activity.getString(R.string.terms_and_condition)))
    }
}

@LazyApplication(LazyLoad.ON)
class SwitchesRegionAndCurrencyTest : AccountJobsTest() {
    /** Drawer > Region - Currency: picking Pakistan brings its currency, and Home's drawer shows the choice. */
    @Test
    fun switchesRegionAndCurrency() {
        val app = profile()
        // performIdentifierAction runs the drawer item's action as a tap would, without opening
        // the drawer first.
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.drawerRegionCurrency, 0)
        app.run(5_000) { fragment is RegionCurrencyFragment }

        val region = app.activity.findViewById<AutoCompleteTextView>(R.id.selectorTwo)
        // Setting the text alone does not fire the dropdown's item listener, so the listener is
        // then called by hand with position 1, the same index as the text, making the fragment
        // react as it would to a pick.
        region.setText(Region.regionList[1])
        region.onItemClickListener.onItemClick(null, region, 1, 1)
        // selectorOne holds the currency, filled in from the region just picked: PKR for the entry
        // at index 1.
        assertEquals("PKR", app.activity.findViewById<TextView>(R.id.selectorOne).text.toString())
        // actionView applies the choice; the wait ends once any other fragment replaces the
        // picker.
        app.click(app.activity.findViewById(R.id.actionView)).run(5_000) { fragment !is RegionCurrencyFragment }

        val drawerItem = app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.findItem(R.id.drawerRegionCurrency)
        // The drawer item's action view carries the "region - currency" label, which must now show
        // the applied choice.
        assertEquals("Pakistan - PKR", drawerItem.actionView!!.findViewById<TextView>(R.id.txt_region_currency).text.toString())
    }
}

@LazyApplication(LazyLoad.ON)
class KeepsTheUsdCurrencyOnApplyTest : AccountJobsTest() {
    /** A user abroad (region Global, USD) applies Region - Currency as shown; the currency stays USD. */
    @Test
    fun keepsTheUsdCurrencyOnApply() {
        val app = profile()
        // These writes come after Home is up and before the picker opens, so the picker starts
        // from Global and USD, as the USD check below confirms.
        PrefManager.saveRegion(Region.GLOBAL)
        PrefManager.saveCurrency(Currency.USD)
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.drawerRegionCurrency, 0)
        app.run(5_000) { fragment is RegionCurrencyFragment }
        assertEquals("USD", app.activity.findViewById<TextView>(R.id.selectorOne).text.toString())

        // Apply is pressed with nothing changed, so the saved currency must still equal what the
        // picker showed.
        app.click(app.activity.findViewById(R.id.actionView)).run(5_000) { fragment !is RegionCurrencyFragment }
        assertEquals("USD", PrefManager.getCurrency())
    }
}

@LazyApplication(LazyLoad.ON)
class KeepsTheGlobalRegionOnApplyTest : AccountJobsTest() {
    /** A user abroad (region Global, USD) applies Region - Currency as shown; the region stays Global. */
    @Test
    fun keepsTheGlobalRegionOnApply() {
        val app = profile()
        PrefManager.saveRegion(Region.GLOBAL)
        PrefManager.saveCurrency(Currency.USD)
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.drawerRegionCurrency, 0)
        app.run(5_000) { fragment is RegionCurrencyFragment }

        app.click(app.activity.findViewById(R.id.actionView)).run(5_000) { fragment !is RegionCurrencyFragment }
        // The region gets its own class apart from the currency, so each check runs in a fresh
        // app.
        assertEquals(Region.GLOBAL, PrefManager.region)
    }
}
