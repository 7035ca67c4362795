package com.cyrara.app.flight

import android.os.Looper
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.roomdb.FlightSearchResultsDB
import com.cyrara.app.data.repositories.FlightRepository
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import kotlinx.coroutines.Job
import org.koin.java.KoinJavaComponent
import com.cyrara.app.data.repositories.LostBaggageProtectionLiveData
import org.robolectric.Shadows.shadowOf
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

/** Flight booking jobs: from Home's flight tile through a flight's details to its review screen, as a signed-in user. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class FlightBookingJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** Signed in (email verified), on the review screen of Air India's Dhaka-Dubai flight in five days. */
    protected fun review(verified: Boolean = true): AppDriver {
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

    /** Passenger 1 on the review screen: the form's saved-traveller list offers her own profile; Save fills the slot. */
    protected fun addSavedTraveller(app: AppDriver) {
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
    protected fun dialog(app: AppDriver): DialogFragment? = (app.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    protected fun textView(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    protected fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

}

@LazyApplication(LazyLoad.ON)
class BooksTheFlightWithASavedTravellerTest : FlightBookingJobsTest() {
    /**
     * A signed-in, verified user picks her saved traveller profile for the passenger, books after the price
     * check and the passenger review: the server keeps an invoice for the flight and the app moves on to payment.
     */
    @Test
    fun booksTheFlightWithASavedTraveller() {
        val app = review()
        addSavedTraveller(app)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Ann", "Rahman", "12 Apr 90")))

        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        val sheet = dialog(app)!!.requireView()
        assertTrue(app.visibleTexts(sheet).toString(), app.visibleTexts(sheet).contains("EB1234567"))
        app.click(sheet.findViewById(R.id.confirmButton)).run(20_000) { fragment is PaymentHomeFragment }

        val server = stub.server()
        val invoice = server.invoices.of(server.accounts.byEmail("ann@mail.test")!!.id).single() as FlightRoutes.Invoice
        // the fare itself: no add-on was chosen
        assertEquals(0, invoice.total.compareTo(java.math.BigDecimal(45_000)))
        assertEquals("AI", invoice.flight["flights"].asJsonArray[0].asJsonObject["plating_carrier"].asJsonObject["code"].asString)
        assertTrue(app.fragment is PaymentHomeFragment)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("DAC - DXB"))
    }
}

@LazyApplication(LazyLoad.ON)
class CouponTakesItsAmountOffTest : FlightBookingJobsTest() {
    /**
     * The coupon code FLY500, applied on the fare summary opened from the review, takes its 500 off the fare;
     * the convenience fee follows the lower amount and the review shows the coupon and the new payable.
     */
    @Test
    fun couponTakesItsAmountOff() {
        val app = review()
        app.run(10_000) { visibleTexts().contains("45,945") }
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && visibleTexts().contains("Have a coupon code?") }
        val summary = app.fragment!!.requireView()
        summary.findViewById<EditText>(R.id.etCoupon).setText("FLY500")
        app.click(summary.findViewById(R.id.btnCoupon)).run(10_000) { visibleTexts().contains("FLY500") }

        val texts = app.visibleTexts()
        val coupon = texts.indexOf("FLY500")
        assertEquals(texts.toString(), listOf("FLY500", "BDT", "500"), texts.subList(coupon, coupon + 3))
        // 44,500 after the coupon, with its 935 convenience fee (945 before)
        assertEquals(texts.toString(), "45,435", texts[texts.indexOf("Continue") - 1])

        app.back().run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("45,435") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("FLY500", "45,435")))
    }
}

@LazyApplication(LazyLoad.ON)
class BaggageProtectionIsBookedWithTheFlightTest : FlightBookingJobsTest() {
    /** An add-on chosen on the review is booked with the flight: lost-baggage protection puts its 600 on the invoice. */
    @Test
    fun baggageProtectionIsBookedWithTheFlight() {
        val app = review()
        addSavedTraveller(app)
        app.run(10_000) { visibleTexts().contains("Add baggage protection") }
        app.click(app.fragment!!.requireView().findViewById(R.id.rbAddBaggageProtection))
            .run(5_000) { visibleTexts().contains("600") }

        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton)).run(20_000) { fragment is PaymentHomeFragment }

        val server = stub.server()
        val invoice = server.invoices.of(server.accounts.byEmail("ann@mail.test")!!.id).single()
        assertEquals(0, invoice.total.compareTo(java.math.BigDecimal(45_600)))
    }
}

@LazyApplication(LazyLoad.ON)
class UnknownCouponIsRefusedTest : FlightBookingJobsTest() {
    /** A code the server doesn't know is refused with its message, and the payable stays as it was. */
    @Test
    fun unknownCouponIsRefused() {
        val app = review()
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && visibleTexts().contains("Have a coupon code?") }
        val summary = app.fragment!!.requireView()
        summary.findViewById<EditText>(R.id.etCoupon).setText("FLY5000")
        app.click(summary.findViewById(R.id.btnCoupon)).run(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = app.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.contains("Invalid coupon code."))
        val texts = app.visibleTexts()
        assertEquals(texts.toString(), "45,945", texts[texts.indexOf("Continue") - 1])
    }
}

@LazyApplication(LazyLoad.ON)
class UnverifiedEmailStopsTheBookingTest : FlightBookingJobsTest() {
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
}

@LazyApplication(LazyLoad.ON)
class TurningTheScreenKeepsTheReviewTest : FlightBookingJobsTest() {
    /** Turning the phone on the review screen, well within the search session, keeps her there: no session-expired prompt. */
    @Test
    fun turningTheScreenKeepsTheReview() {
        val app = review()
        // a second of the session's countdown passes, then the screen is turned
        app.wait(1_300)
        app.activity.recreate()
        app.run(5_000) { fragment is FlightReviewFragment }

        val warning = app.activity.getString(R.string.search_session_waring)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog == null || !dialog.isShowing || !app.visibleTexts(dialog.window!!.decorView).contains(warning))
        assertTrue(app.fragment.toString(), app.fragment is FlightReviewFragment)
    }
}

@LazyApplication(LazyLoad.ON)
class EditedPassengerKeepsHerPassportCountryTest : FlightBookingJobsTest() {
    /** A Bangladeshi whose passport India issued, opened again from the review and saved, is booked with India as its issuing country. */
    @Test
    fun editedPassengerKeepsHerPassportCountry() {
        val app = review()
        stub.server().accounts.byEmail("ann@mail.test")!!.primary().addProperty("passport_country", "IN")
        addSavedTraveller(app)
        app.click(app.fragment!!.requireView().findViewById(R.id.editView)).run(10_000) { fragment is PaxFormFragment }
        app.run(2_000) { false }
        app.click(app.fragment!!.requireView().findViewById(R.id.completeButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("1/1 Added") }
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton)).run(20_000) { fragment is PaymentHomeFragment }

        val server = stub.server()
        val invoice = server.invoices.of(server.accounts.byEmail("ann@mail.test")!!.id).single() as FlightRoutes.Invoice
        val pax = invoice.paxes.single().asJsonObject
        assertEquals(pax.toString(), listOf("BD", "IN"), listOf(pax.get("nationality").asString, pax.get("passport_country").asString))
    }
}

@LazyApplication(LazyLoad.ON)
class AFailedBaggageProtectionRequestIsReportedTest : FlightBookingJobsTest() {
    /** The baggage protection request throws (the server's answer can't be read): its observers are
     *  told of the failure instead of staying in the loading state. */
    @Test
    fun aFailedBaggageProtectionRequestIsReported() {
        AppDriver()
        // The app's client turns network failures into responses; what still throws is a body Gson can't read.
        val unreadable = java.lang.reflect.Proxy.newProxyInstance(APIServices::class.java.classLoader, arrayOf(APIServices::class.java)) { _, _, _ ->
            throw com.google.gson.JsonSyntaxException("Expected BEGIN_OBJECT but was STRING")
        } as APIServices
        val repository = FlightRepository(unreadable, KoinJavaComponent.get(NetworkChecker::class.java),
            KoinJavaComponent.get(DialogHelper::class.java), KoinJavaComponent.get(FlightSearchResultsDB::class.java))
        repository.job = Job()
        val states = ArrayList<DataState>()
        LostBaggageProtectionLiveData(repository, hashMapOf("invoice_id" to "INV1")).observeForever { states.add(it) }
        val end = System.currentTimeMillis() + 15_000
        while (states.lastOrNull()?.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(states.toString(), states.last().error != null && !states.last().isInProgress)
    }
}
