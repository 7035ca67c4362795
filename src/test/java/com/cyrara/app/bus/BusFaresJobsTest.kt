/*
 * Books one bus seat through the app and checks that the server's charges reach every figure the
 * user sees and the invoice. review() signs Ann in by saving her token, opens Bus from the drawer,
 * picks Gabtoli to Kolatoli for tomorrow, the first coach's seat A1 and the first boarding and
 * dropping counters, and stops on BusReviewFragment. The test then checks the total, opens the
 * fare summary and comes back, fills the passenger form and books; text, day, recycler and pick
 * come from BusJobsTest.
 */
package com.cyrara.app.bus

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import app.view.handlers.CalendarDayViewHolder
import app.view.handlers.ViewClickListener
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.bus.adapters.CoachListAdapter
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSearchFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.cyrara.app.view.pickers.bus.city_picker.BusCityPickerFragment
import com.google.android.material.navigation.NavigationView
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.threeten.bp.LocalDate

/**
 * The bus fares the user is shown and charged carry the server's charges: the coach's service charge on each seat
 * and the cart's convenience fee. The search is opened through the drawer's Bus item (as BusJobsTest does).
 */
@LazyApplication(LazyLoad.ON)
class BusFaresJobsTest : BusJobsTest() {
    /**
     * One Green Line seat (2,500) with its service charge (1%: 25) and the cart's fee (2%: 50): the fare summary's
     * fee row shows 75, the review and the payment screen 2,575, and the ticket's invoice is for 2,575.
     */
    @Test
    fun reviewAndPaymentCarryTheCartCharges() {
        val app = review()
        val review = app.fragment!!.requireView()
        // 2,500 for the seat, plus 25 (1%) service charge and 50 (2% of 2,500) cart fee, gives
        // 2,575, shown with a thousands comma.
        assertEquals("2,575", review.findViewById<TextView>(R.id.bus_review_total).text.toString())

        app.click(review.findViewById(R.id.bus_review_discount)).run(10_000) { fragment is HotelFareSummaryFragment }
        // The fee row sums both charges: 25 + 50 = 75.
        assertEquals("75", app.activity.findViewById<TextView>(R.id.fs_convenience_fee_view).text.toString())
        // Going back has to land on the same review, since the form below is filled in on it.
        app.back().run(5_000) { fragment is BusReviewFragment }

        val form = app.fragment!!.requireView()
        form.findViewById<EditText>(R.id.bus_review_first_name).setText("Ann")
        form.findViewById<EditText>(R.id.bus_review_last_name).setText("Lee")
        form.findViewById<EditText>(R.id.bus_review_phone).setText("1712345678")
        form.findViewById<EditText>(R.id.bus_review_email).setText("ann@mail.test")
        app.click(form.findViewById(R.id.bus_review_male))
        // The gender and terms taps come before book, so the form is complete when it is sent.
        app.click(form.findViewById(R.id.bus_review_terms))
        // The wait holds until the payment screen also shows the same 2,575 total.
        app.click(form.findViewById(R.id.bus_review_book)).run(10_000) { activity is PaymentActivity && visibleTexts().contains("2,575") }

        assertTrue(app.visibleTexts().toString(), app.activity is PaymentActivity && app.visibleTexts().contains("2,575"))
        // single() throws unless Ann has exactly one invoice, so a second booking would fail the
        // test too.
        val ticket = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        // compareTo ignores scale, so 2575 matches 2575.00 where equals would not.
        assertEquals(0, BigDecimal("2575").compareTo(ticket.total))
    }

    /** Signed in, Gabtoli to Kolatoli tomorrow, the first coach's seat A1 and its first counters, on the review. */
    private fun review(): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        // Ann is marked verified both on the server and in PrefManager before launch, so the app
        // starts as a verified, signed-in user.
        ann.emailVerified = true
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        PrefManager.saveEmailVerified(true)
        // The launch wait needs Home plus a text containing "off", so Home's content has loaded
        // before the drawer is used.
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.drawerBus, 0)
        // The extra 2 seconds, with a condition that never holds, let the search screen finish
        // loading before its containers are tapped.
        app.run(5_000) { activity is BusActivity && fragment is BusSearchFragment }.run(2_000) { false }
        app.click(app.activity.findViewById(R.id.secondContainer)).run(5_000) { fragment is BusCityPickerFragment && visibleTexts().contains("Gabtoli") }
        // Each city pick returns to the search form: the origin is set through secondContainer,
        // the destination through thirdContainer.
        app.click(text(app, "Gabtoli")).run(2_000) { false }
        app.click(app.activity.findViewById(R.id.thirdContainer)).run(5_000) { fragment is BusCityPickerFragment && visibleTexts().contains("Kolatoli") }
        app.click(text(app, "Kolatoli")).run(5_000) { fragment is BusSearchFragment }
        app.click(app.activity.findViewById(R.id.firstContainer)).run(5_000) { fragment is BusDatePickerFragment }
        // day finds tomorrow's cell in the date picker; button confirms it and brings back the
        // search form.
        app.click(day(app, LocalDate.now().plusDays(1)))
        app.click(app.activity.findViewById(R.id.button)).run(5_000) { fragment is BusSearchFragment }
        // secondButton runs the search; the results must list Green Line before the first coach is
        // opened.
        app.click(app.activity.findViewById(R.id.secondButton))
            .run(10_000) { fragment is BusSearchResultFragment && visibleTexts().contains("Green Line") }
        val coaches = recycler(app.fragment!!.requireView(), CoachListAdapter::class.java)
        app.click(coaches.findViewHolderForAdapterPosition(0)!!.itemView).run(10_000) { visibleTexts().contains("A1") }
        // The tap goes to the parent of the A1 label, the seat's cell.
        app.click(text(app, "A1").parent as View)
        app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(5_000) { fragment is BusSelectPointFragment }
        // pick chooses the first boarding and the first dropping counter; sectionButton then moves
        // on to the review.
        pick(app, R.id.etSpinnerBoarding)
        pick(app, R.id.etSpinnerDropOff)
        return app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(10_000) { fragment is BusReviewFragment }
    }
}
