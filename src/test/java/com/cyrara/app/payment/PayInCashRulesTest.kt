package com.cyrara.app.payment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.fragments.ActionHotelReviewFragmentToPaymentActivity
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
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

/**
 * Rules of hotel pay in cash (PaymentActivity, graph nav_graph_payment), apart from TransferAndCashJobsTest: run in
 * that class's JVM, the tests after these got a 401 on their payment. As in
 * PaymentJobsTest, each test books a room on the stub server as the hotel review screen does, then starts
 * PaymentActivity with the Intent the app builds after a hotel booking (ActionHotelReviewFragmentToPaymentActivity's
 * arguments as extras); the route from Home through search, detail and review is long, so it starts there.
 */

@LazyApplication(LazyLoad.ON)
class PayInCashIsClosedTwoDaysBeforeCheckInTest : PaymentJobsTest() {
    /** Pay in cash needs time for the courier: for a stay starting two days from now the pay button is gone and
     *  the screen says why. */
    @Test
    fun payInCashIsClosedTwoDaysBeforeCheckIn() {
        val app = hotelPayment(shown = "Pay in cash", days = 2)
        chooseGateway(app, "Pay in cash").run(10_000) { fragment is HotelPayInCashFragment && visibleTexts().isNotEmpty() }

        val form = (app.fragment as HotelPayInCashFragment).binding!!
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Pay in Cash is unavailable for this flight!"))
        assertTrue(!form.headerBinding.statusBinding.btnNext.isShown)
    }
}

@LazyApplication(LazyLoad.ON)
class PayInCashRefusesANameWithPunctuationTest : PaymentJobsTest() {
    /** The courier form takes a plain name only: a name with punctuation is refused on the form and nothing is sent. */
    @Test
    fun payInCashRefusesANameWithPunctuation() {
        val app = hotelPayment(shown = "Pay in cash")
        chooseGateway(app, "Pay in cash").run(10_000) { fragment is HotelPayInCashFragment }
        val form = (app.fragment as HotelPayInCashFragment).binding!!
        app.run(10_000) { form.cityInput.adapter?.count ?: 0 > 1 }

        form.nameEditText.setText("Ann-Lee")
        form.phoneEditText.setText("01712345678")
        form.emailEditText.setText("House 5, Road 12")
        form.cityInput.setText("Banani")
        app.click(form.headerBinding.statusBinding.btnNext).wait(2_000)

        assertEquals("Special characters like .,-/ etc. are not allowed", form.nameEditText.error?.toString())
        assertEquals(0, stub.server().invoices.byBooking("BB5001").transactions.size())
        assertTrue(app.fragment is HotelPayInCashFragment)
    }
}
