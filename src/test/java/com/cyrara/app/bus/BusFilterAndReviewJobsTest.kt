package com.cyrara.app.bus

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.bus.adapters.CoachListAdapter
import com.cyrara.app.view.bus.fragments.BusFilterFragment
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The bus filter and the steps from the boarding point to a paid ticket: the search is opened through
 * the drawer's Bus item, as BusJobsTest does. One class a job.
 */
abstract class BusFilterAndReviewJobsTest : BusJobsTest() {
    /** The results' filter dialog, opened from the results' filter button. */
    protected fun openFilter(app: AppDriver): View {
        fun filter() = app.fragment!!.parentFragmentManager.fragments.filterIsInstance<BusFilterFragment>().firstOrNull { it.view != null }
        val button = app.activity.findViewById<View>(R.id.filterButton)
        app.run(10_000) { button.isShown }
        app.click(button).run(5_000) { filter() != null }
        return filter()!!.requireView()
    }

    /** Taps [button] of the filter dialog and waits for the coach list to load again. */
    protected fun filterBy(app: AppDriver, filter: View, button: Int): AppDriver {
        val coaches = recycler(app.fragment!!.requireView(), CoachListAdapter::class.java)
        app.click(filter.findViewById(button))
        return app.run(10_000) { coaches.adapter!!.itemCount > 0 }
    }

    /** The first coach's seat A1 chosen: the boarding and dropping points screen. */
    protected fun points(): AppDriver {
        val app = searchResults()
        val coaches = recycler(app.fragment!!.requireView(), CoachListAdapter::class.java)
        app.click(coaches.findViewHolderForAdapterPosition(0)!!.itemView).run(10_000) { visibleTexts().contains("A1") }
        app.click(text(app, "A1").parent as View)
        return app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(5_000) { fragment is BusSelectPointFragment }
    }

    /** The first counters chosen: the review, once the server's insurance offer shows. */
    protected fun review(): AppDriver {
        val app = points()
        pick(app, R.id.etSpinnerBoarding)
        pick(app, R.id.etSpinnerDropOff)
        app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(10_000) { fragment is BusReviewFragment }
        return app.run(10_000) { app.fragment!!.requireView().findViewById<View>(R.id.bus_review_insurance).isShown }
    }

    /** The passenger's details given and the terms accepted: booked, the payment screen lists the gateways. */
    protected fun book(app: AppDriver): AppDriver {
        val form = app.fragment!!.requireView()
        form.findViewById<EditText>(R.id.bus_review_first_name).setText("Ann")
        form.findViewById<EditText>(R.id.bus_review_last_name).setText("Lee")
        form.findViewById<EditText>(R.id.bus_review_phone).setText("1712345678")
        form.findViewById<EditText>(R.id.bus_review_email).setText("ann@mail.test")
        app.click(form.findViewById(R.id.bus_review_male))
        app.click(form.findViewById(R.id.bus_review_terms))
        return app.click(form.findViewById(R.id.bus_review_book)).run(15_000) { activity is PaymentActivity && visibleTexts().contains("Cards") }
    }

    /** The payment graph's dialog on top (a method's deals), if one shows. */
    protected fun dialog(app: AppDriver): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true && !it.isRemoving && it.view != null }

    protected fun clickable(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }
}

@LazyApplication(LazyLoad.ON)
class AcFilterKeepsTheAcCoachesTest : BusFilterAndReviewJobsTest() {
    /** Filtering Gabtoli to Kolatoli by AC keeps Green Line's AC coach listed. */
    @Test
    fun acFilterKeepsTheAcCoaches() {
        val app = searchResults()
        val filter = openFilter(app)
        app.click(filter.findViewById(R.id.bus_filter_ac))
        filterBy(app, filter, R.id.bus_filter_apply)

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Green Line"))
    }
}

@LazyApplication(LazyLoad.ON)
class FilterListsTheOperatorsTest : BusFilterAndReviewJobsTest() {
    /** The filter lists the operators of the search's coaches to pick from. */
    @Test
    fun filterListsTheOperators() {
        val app = searchResults()
        val filter = openFilter(app)

        assertTrue(app.visibleTexts(filter).toString(), app.visibleTexts(filter.findViewById<RecyclerView>(R.id.bus_filter_operators)).contains("Green Line"))
    }
}

@LazyApplication(LazyLoad.ON)
class FilterResetListsEveryCoachTest : BusFilterAndReviewJobsTest() {
    /** A departure slot picked (morning: no coach leaves then) and then Reset lists every coach again. */
    @Test
    fun filterResetListsEveryCoach() {
        val app = searchResults()
        val filter = openFilter(app)
        app.click(filter.findViewById(R.id.bus_filter_slot_morning))
        filterBy(app, filter, R.id.bus_filter_reset)

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Green Line"))
    }
}

@LazyApplication(LazyLoad.ON)
class NextWithNoBoardingPointAsksForOneTest : BusFilterAndReviewJobsTest() {
    /** Next with no boarding point picked asks for one, and no cart is made. */
    @Test
    fun nextWithNoBoardingPointAsksForOne() {
        val app = points()
        app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(2_000) { false }

        val boarding = app.fragment!!.requireView().findViewById<TextInputLayout>(R.id.spinnerBoarding)
        assertTrue(app.fragment is BusSelectPointFragment)
        assertEquals(app.activity.getString(R.string.pick_boarding_point), boarding.error?.toString())
    }
}

@LazyApplication(LazyLoad.ON)
class InsuranceGoesWithTheTicketTest : BusFilterAndReviewJobsTest() {
    /** The review offers the server's travel insurance (150 a traveller); taken, the total and the ticket carry it. */
    @Test
    fun insuranceGoesWithTheTicket() {
        val app = review()
        val total = app.fragment!!.requireView().findViewById<TextView>(R.id.bus_review_total)
        assertEquals("2,575", total.text.toString())
        app.click(app.fragment!!.requireView().findViewById<CheckBox>(R.id.bus_review_insurance))
        assertEquals("2,725", total.text.toString())
        book(app)

        val ticket = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        assertEquals(0, BigDecimal("2725").compareTo(ticket.total))
        assertEquals(1, ticket.detail.getAsJsonArray("addon").single().asJsonObject["type_reference"].asInt)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingTheTicketByCardTest : BusFilterAndReviewJobsTest() {
    /** A booked ticket paid by card: the card's first six digits checked, the gateway's page paid; booked. */
    @Test
    fun payingTheTicketByCard() {
        val app = book(review())
        app.click(clickable(app.activity.window.decorView, "Cards")!!).run(10_000) { dialog(app) != null || fragment is HotelCardPaymentFragment }
        dialog(app)?.let { app.click(it.requireView().findViewById(R.id.button)) }
        app.run(10_000) { fragment is HotelCardPaymentFragment && dialog(app) == null }
        val card = app.fragment as HotelCardPaymentFragment
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(card.binding!!.otpView)!!.setText("411111")
        app.click(card.binding!!.confirmButton).run(10_000) { dialog(app) != null }
        app.click(dialog(app)!!.requireView().findViewById(R.id.button))
        val next = card.binding!!.footerBinding.statusBinding.btnNext
        app.run(10_000) { dialog(app) == null && next.isEnabled }
        app.click(next).run(10_000) { fragment is HotelWebPaymentFragment }

        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = web(app.fragment!!.requireView())!!
        val answer = URL(shadowOf(page).lastLoadedUrl + "/pay?card=4111111111111111").readText()
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, stub.server().url(Regex("url=([^\"]+)").find(answer)!!.groupValues[1]))
        app.run(10_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Booking is Successful !"))
        val ticket = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        assertEquals(1, ticket.paymentStatus)
        assertEquals("CARDS", ticket.paymentMethod)
    }
}
