package com.cyrara.app.flight

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.flight.fragments.PaxReviewBottomSheetFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerFragment
import com.cyrara.app.view.pickers.flight.traveler_picker.TravelerPickerFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.FlightRoutes

/** Flight search and review jobs on domestic and nearby routes: travellers, dates, a flight's tabs, add-ons. */
abstract class FlightSearchAndReviewJobsTest : FlightJobsTest() {
    /** Adds an adult in the traveller picker and closes it. */
    protected fun addAdult(app: AppDriver) {
        app.click(app.fragment!!.requireView().findViewById(R.id.layoutTraveler)).run(5_000) { dialog(this) is TravelerPickerFragment }
        val picker = dialog(app)!!.requireView()
        app.click(picker.findViewById(R.id.openButton))
        app.click(picker.findViewById(R.id.button)).run(5_000) { dialog(this) == null }
    }

    /** Searches from the search screen and opens the listed flight of [carrier]. */
    protected fun openFlight(app: AppDriver, carrier: String) {
        app.click(app.fragment!!.requireView().findViewById(R.id.btnSearchFlight))
            .run(15_000) { fragment is FlightSearchResultFragment && textView(fragment!!.requireView(), carrier) != null }
        app.click(clickable(textView(app.fragment!!.requireView(), carrier)!!))
            .run(5_000) { fragment is FlightResultDetailFragment }
    }
}

@LazyApplication(LazyLoad.ON)
class SearchWithAChildListsItsFaresTest : FlightSearchAndReviewJobsTest() {
    /** Dhaka to Bangkok for 2 adults and a child (the picker gives her an age): both flights are listed, priced for all three. */
    @Test
    fun searchWithAChildListsItsFares() {
        val app = flightSearch()
        chooseDestination(app, "Ban", "Bangkok, Thailand")
        app.click(app.fragment!!.requireView().findViewById(R.id.layoutTraveler)).run(5_000) { dialog(this) is TravelerPickerFragment }
        val picker = dialog(app)!!.requireView()
        app.click(picker.findViewById(R.id.openButton))
        app.click(picker.findViewById(R.id.shareButton)).run(5_000) { picker.findViewById<View>(R.id.list_0765).isShown }
        app.click(picker.findViewById(R.id.button)).run(5_000) { dialog(this) == null }
        app.click(app.fragment!!.requireView().findViewById(R.id.btnSearchFlight))
            .run(15_000) { fragment is FlightSearchResultFragment && visibleTexts().contains("1 Flights") }
        app.wait(2_000).run(10_000) { visibleTexts().contains("2 Flights") }

        val texts = app.visibleTexts()
        // US-Bangla: 2 × (18,500 + 5,200) for the adults, 75% of the fare + 5,200 for the child
        assertTrue(texts.toString(), texts.containsAll(listOf("2 Flights", "66,475")))
        val sent = stub.server().area(FlightRoutes::class.java).searches().single().params
        assertEquals(listOf(2, 1), listOf(sent["adult"].asInt, sent["child"].asInt))
    }
}

@LazyApplication(LazyLoad.ON)
class OneTapPicksTheDepartureDayTest : FlightSearchAndReviewJobsTest() {
    /** On a one-way search, one tap on a later day in the date picker moves the departure there; the trip stays one way. */
    @Test
    fun oneTapPicksTheDepartureDay() {
        val app = flightSearch()
        chooseDestination(app, "Dub", "Dubai, United Arab Emirates")
        app.click(app.fragment!!.requireView().findViewById(R.id.layoutDepartureDate)).run(5_000) { fragment is DatePickerFragment }
        val day = LocalDate.now().plusDays(6)
        app.click(dayCell(app, day))
        app.click(app.fragment!!.requireView().findViewById(R.id.actionButton)).run(5_000) { fragment is FlightSearchFragment }

        val search = app.fragment!!.requireView()
        assertEquals(day.dayOfMonth.toString().padStart(2, '0'), search.findViewById<TextView>(R.id.tvDepartureDay).text.toString())
        assertEquals(R.id.btn_one_way, search.findViewById<MaterialButtonToggleGroup>(R.id.tripTypeGroup).checkedButtonId)
        app.click(search.findViewById(R.id.btnSearchFlight)).run(15_000) { fragment is FlightSearchResultFragment }
        val trips = stub.server().area(FlightRoutes::class.java).searches().single().params.getAsJsonArray("trips")
        assertEquals(1, trips.size())
        assertEquals(day.toString(), trips[0].asJsonObject["preferred_time"].asString)
    }

    /** The calendar's cell of [day]: its month's row of weeks (Sunday first), after the month header. */
    private fun dayCell(app: AppDriver, day: LocalDate): View {
        val calendar = app.fragment!!.requireView().findViewById<RecyclerView>(R.id.calendarView)
        val month = (day.year - LocalDate.now().year) * 12 + day.monthValue - LocalDate.now().monthValue
        calendar.scrollToPosition(month)
        app.run(1_000) { calendar.findViewHolderForAdapterPosition(month) != null }
        val root = calendar.findViewHolderForAdapterPosition(month)!!.itemView as ViewGroup
        val index = day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1
        return (root.getChildAt(1 + index / 7) as ViewGroup).getChildAt(index % 7)
    }
}

@LazyApplication(LazyLoad.ON)
class FlightDetailsAndBaggageTabsShowTest : FlightSearchAndReviewJobsTest() {
    /** A listed flight's Flight Details tab shows its route, cabin, stops and time, and its segment (airline, flight
     *  number, aircraft, departure and arrival); its Baggage tab its allowance. */
    @Test
    fun flightDetailsAndBaggageTabsShow() {
        val app = flightSearch()
        chooseDestination(app, "Chi", "Chittagong, Bangladesh")
        openFlight(app, "BS")

        app.click(clickable(textView(app.fragment!!.requireView(), "Flight Details")!!)).run(2_000) { visibleTexts().contains("Non Stop") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("DAC to CGP", "Economy", "Non Stop", "Total Duration: 55m")))
        // BS141 leaves at 10:00 and lands 55 minutes later
        val segment = listOf("US-Bangla Airlines", "Flight No: BS141", "Aircraft: ATR 72-600", "10:00", "10:55")
        assertTrue(texts.toString(), texts.containsAll(segment))
        app.click(clickable(textView(app.fragment!!.requireView(), "Baggage")!!)).run(2_000) { visibleTexts().contains("20 KG") }
        val baggage = app.visibleTexts()
        assertTrue(baggage.toString(), baggage.containsAll(listOf("7 KG", "20 KG")))
    }
}

@LazyApplication(LazyLoad.ON)
class SignedOutReviewSendsToSignInTest : FlightSearchAndReviewJobsTest() {
    /** A new user who explores without an account reviews a Dhaka-Cox's Bazar flight, adds her traveller; Book Now asks her to sign in. */
    @Test
    fun signedOutReviewSendsToSignIn() {
        val app = AppDriver().launch().run().wait(1_000)
        app.click((app.fragment as OnboardingFragment).binding.captionText)
            .run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.click(app.activity.findViewById(R.id.archive_section))
            .run(10_000) { activity is FlightActivity && fragment is FlightSearchFragment }
        chooseDestination(app, "Cox", "Cox's Bazar, Bangladesh")
        openFlight(app, "BS")
        app.click(app.fragment!!.requireView().findViewById(R.id.footerBookButton))
            .run(10_000) { fragment is FlightReviewFragment && textView(fragment!!.requireView(), "Add Traveler 1") != null }

        app.click(clickable(textView(app.fragment!!.requireView(), "Add Traveler 1")!!)).run(10_000) { fragment is PaxFormFragment }
        val form = app.fragment!!.requireView()
        // the form's first name, last name, email and phone
        form.findViewById<EditText>(R.id.emailInput).setText("Ann")
        form.findViewById<EditText>(R.id.nameInput).setText("Rahman")
        form.findViewById<EditText>(R.id.phoneInput).setText("ann@mail.test")
        form.findViewById<EditText>(R.id.firstNameInput).setText("01712345678")
        app.click(form.findViewById(R.id.completeButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("1/1 Added") }
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext)).run(5_000) { activity is AuthActivity }

        assertTrue(app.activity.toString(), app.activity is AuthActivity)
        assertTrue(!PrefManager.isLoggedIn())
    }
}

@LazyApplication(LazyLoad.ON)
class AddOnsAreInvoicedAsReviewedTest : FlightSearchAndReviewJobsTest() {
    /**
     * Two adults to Cox's Bazar with lost-baggage protection (250 each) and travel insurance (150 each): the
     * server's invoice comes to the fare and the add-ons the review showed, 10,400 + 500 + 300.
     */
    @Test
    fun addOnsAreInvoicedAsReviewed() {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        ann.primary().apply { addProperty("first_name", "Ann"); addProperty("last_name", "Rahman"); addProperty("gender", "F") }
        // her husband's saved profile, beside her own; neither gives a date of birth, which an adult flying at home may leave out
        ann.travellers["ben"] = ann.primary().deepCopy().apply {
            addProperty("traveller_id", "ben"); addProperty("own_account", false); addProperty("is_primary", false)
            addProperty("first_name", "Ben"); addProperty("gender", "M")
        }
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.click(app.activity.findViewById(R.id.archive_section))
            .run(10_000) { activity is FlightActivity && fragment is FlightSearchFragment }
        chooseDestination(app, "Cox", "Cox's Bazar, Bangladesh")
        addAdult(app)
        openFlight(app, "BS")
        app.click(app.fragment!!.requireView().findViewById(R.id.footerBookButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("Add baggage protection") }
        addTraveller(app, 1, "Ann Rahman (me)")
        addTraveller(app, 2, "Ben Rahman")
        val review = app.fragment!!.requireView()
        app.click(review.findViewById(R.id.rbAddBaggageProtection)).run(5_000) { visibleTexts().contains("11,129") }
        val insurance = review.findViewById<View>(R.id.insuranceLayout).findViewById<RecyclerView>(R.id.rvOptions)
        app.run(10_000) { insurance.childCount > 0 }
        // the payable with its convenience fee: 10,619 for the fare, 11,129 with the baggage protection, 11,436 with the insurance
        app.click(insurance.getChildAt(0)).run(5_000) { visibleTexts().contains("11,436") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("11,436"))

        app.click(review.findViewById(R.id.btnNext)).run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton)).run(20_000) { fragment is PaymentHomeFragment }
        val invoice = server.invoices.of(ann.id).single()
        assertEquals(0, invoice.total.compareTo(BigDecimal(11_200)))
    }

    /** Fills passenger [slot] from the saved traveller [name] on the form's list. */
    private fun addTraveller(app: AppDriver, slot: Int, name: String) {
        app.click(clickable(textView(app.fragment!!.requireView(), "Add Traveler $slot")!!)).run(10_000) { fragment is PaxFormFragment }
        val form = app.fragment!!.requireView()
        val saved = form.findViewById<AutoCompleteTextView>(R.id.countryDropdown)
        app.run(10_000) { saved.adapter != null && saved.adapter.count == 3 }
        val index = (0 until saved.adapter.count).first { saved.adapter.getItem(it) == name }
        saved.onItemClickListener.onItemClick(null, null, index, index.toLong())
        app.click(form.findViewById(R.id.completeButton))
            .run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("$slot/2 Added") }
    }
}
