package com.cyrara.app.flight

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.flight.fragments.PaxReviewBottomSheetFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.pickers.flight.city_picker.CityPickerFragment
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
import org.robolectric.shadows.ShadowDialog
import stubserver.FlightRoutes

/**
 * The flight booking's verified-email gate, from Home's flight tile to the review screen as a signed-in user; in a
 * JVM of its own (run after the booking tests in one JVM, the passenger form's saved-traveller list didn't come).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class FlightBookingGateTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** Signed in (email verified), on the review screen of Air India's Dhaka-Dubai flight in five days. */
    private fun review(verified: Boolean = true): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = verified
        // her own saved traveller profile, with the passport an international flight needs
        ann.primary().apply {
            addProperty("prefix", "MS"); addProperty("first_name", "Ann"); addProperty("last_name", "Rahman")
            addProperty("gender", "F"); addProperty("date_of_birth", "1990-04-12")
            addProperty("passport_number", "EB1234567"); addProperty("passport_expiry_date", "2031-01-31")
            addProperty("nationality", "BD"); addProperty("passport_country", "BD")
        }
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.click(app.activity.findViewById(R.id.archive_section))
            .run(10_000) { activity is FlightActivity && fragment is FlightSearchFragment }
        app.click(app.fragment!!.requireView().findViewById(R.id.layoutTo))
            .run(5_000) { fragment is CityPickerFragment }
        app.fragment!!.requireView().findViewById<EditText>(R.id.etTo).setText("Dub")
        app.run(10_000) { textView(app.fragment!!.requireView(), "Dubai, United Arab Emirates") != null }
        app.click(clickable(textView(app.fragment!!.requireView(), "Dubai, United Arab Emirates")!!))
            .run(5_000) { fragment is FlightSearchFragment }
        app.click(app.fragment!!.requireView().findViewById(R.id.btnSearchFlight))
            .run(15_000) { fragment is FlightSearchResultFragment && visibleTexts().contains("AI") }
        app.click(clickable(textView(app.fragment!!.requireView(), "AI")!!))
            .run(5_000) { fragment is FlightResultDetailFragment }
        app.click(app.fragment!!.requireView().findViewById(R.id.footerBookButton))
            .run(10_000) { fragment is FlightReviewFragment }
        return app.run(5_000) { false }
    }

    /** The login and verified-email gate: an unverified user's Book Now asks her to verify her email and books nothing. */
    @Test
    fun unverifiedEmailStopsTheBooking() {
        val app = review(verified = false)
        addSavedTraveller(app)
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = app.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("Email is not verified", "To proceed with booking verify your email.")))
        assertTrue(stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test")!!.id).isEmpty())
    }

    /** Passenger 1 on the review screen: the form's saved-traveller list offers her own profile; Save fills the slot. */
    private fun addSavedTraveller(app: AppDriver) {
        app.click(clickable(textView(app.fragment!!.requireView(), "Add Traveler 1")!!))
            .run(10_000) { fragment is PaxFormFragment }
        val form = app.fragment!!.requireView()
        val saved = form.findViewById<AutoCompleteTextView>(R.id.countryDropdown)
        app.run(10_000) { saved.adapter != null && saved.adapter.count == 2 }
        assertEquals("Ann Rahman (me)", saved.adapter.getItem(1))
        saved.onItemClickListener.onItemClick(null, null, 1, 1)
        app.click(form.findViewById(R.id.completeButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("1/1 Added") }
    }

    /** The sheet shown over the flight screen (the navigator's dialogs aren't its primary fragment). */
    private fun dialog(app: AppDriver): DialogFragment? = (app.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    private fun textView(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
