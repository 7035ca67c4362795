/*
 * Drives the app under Robolectric from launch to the hotel payment screen for a booking that the
 * stub server holds unpaid, then pays it in one of two ways. The base class's resume signs a
 * verified user in on the stub and creates a hotel booking. It then taps through Home, the
 * bookings list, the booking's card, its detail screen and Pay now, waiting at each step on a
 * predicate with a timeout. It stores the driver in app, which the subclasses use only after
 * resume returns. Each subclass looks up the server's invoice by the returned booking id and
 * checks its transactions and status after driving the method's screens.
 */
package com.cyrara.app.my_bookings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.payment.PaymentJobsTest
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.StubBookings
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.my_bookings.fragments.MyBookingsFragment
import com.cyrara.app.view.payment_hotel.HotelEmiFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment
import com.cyrara.app.view.payment_hotel.HotelWebPaymentFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Payment methods of a pending hotel booking resumed from Bookings → Pending → its card → "Pay now". */
abstract class ResumePaymentMethodsJobsTest : PaymentJobsTest() {
    /**
     * Set only inside resume, so reading it before resume has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var app: AppDriver

    /** Ann's unpaid booking of [rooms] rooms at Sea Pearl Resort, resumed from the bookings' pending tab until the
     *  payment screen lists [shown]. Its booking id. */
    protected fun resume(rooms: Int, shown: String): String {
        app = AppDriver()
        // Must come before hotel(), which creates the booking under this token.
        token = StubBookings.signInVerified(stub.server())
        val bookingId = StubBookings.hotel(stub.server(), token, rooms)
        app.launch().run(15_000) { activity is HomeActivity }
        app.click(app.activity.findViewById(R.id.bookingLookUpFragment)).run(10_000) { fragment is MyBookingsFragment }
        app.click(app.activity.findViewById(R.id.ds_rowTwo)).run(10_000) { visibleTexts().contains("Sea Pearl Resort") }
        // Takes the first TextView in the window, in tree order, whose text is the hotel's name.
        var row: View = all(app.activity.window.decorView).first { it is TextView && it.text.toString() == "Sea Pearl Resort" }
        // Climbs until the view is a direct child of a RecyclerView, which is the list row, so
        // that content is searched only inside this booking's card. If the text is in no
        // RecyclerView, the climb reaches the decor view, whose parent is not a View, and the cast
        // throws.
        while (row.parent !is RecyclerView) row = row.parent as View
        app.click(row.findViewById(R.id.content))
            .run(10_000) { activity is BookingDetailActivity && visibleTexts().contains(activity.getString(R.string.pay_now)) }
        // The !! throws if no clickable view shows the Pay now string.
        app.click(clickableWithText(app.activity.window.decorView, app.activity.getString(R.string.pay_now))!!)
            .run(15_000) { activity is PaymentActivity && visibleTexts().contains(shown) }
        return bookingId
    }

    /**
     * Flattens the tree depth-first, each view before its children and children in index order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}

@LazyApplication(LazyLoad.ON)
class PayingInCashFromPayNowBooksTheCourierTest : ResumePaymentMethodsJobsTest() {
    /** A pending two-room booking, resumed, asks its invoice's total; paid in cash, the server books the courier. */
    @Test
    fun payingInCashFromPayNowBooksTheCourier() {
        val invoice = stub.server().invoices.byBooking(resume(rooms = 2, shown = "Cards"))
        // The price shows as the rate before tax, then "+BDT … Taxes & Fee".
        val texts = app.visibleTexts()
        // The rate is the text just before this one in the visible order; if the taxes text came
        // first, the index would be -1 and the lookup would throw.
        val taxes = texts.first { it.contains("Taxes & Fee") }
        // Takes the first run of digits and commas and drops the commas, e.g. "+BDT 1,500 Taxes &
        // Fee" gives 1500.
        fun amount(text: String) = Regex("[0-9][0-9,]*").find(text)!!.value.replace(",", "").toInt()
        // With "BDT 10,000" and "+BDT 1,500 Taxes & Fee", the sum is 11500 and must equal the
        // invoice total as an Int.
        assertEquals(texts.toString(), invoice.total.toInt(), amount(texts[texts.indexOf(taxes) - 1]) + amount(taxes))

        chooseGateway(app, "Pay in cash").run(10_000) { fragment is HotelPayInCashFragment }
        val form = (app.fragment as HotelPayInCashFragment).binding!!
        // Waits for more than one city in the adapter, so setText runs after the list has loaded;
        // a null adapter counts as 0.
        app.run(10_000) { form.cityInput.adapter?.count ?: 0 > 1 }
        form.nameEditText.setText("Ann Lee")
        form.phoneEditText.setText("01712345678")
        form.emailEditText.setText("House 5, Road 12")
        form.cityInput.setText("Banani")
        app.click(form.headerBinding.statusBinding.btnNext).run(10_000) { fragment is HotelPaymentCompletionFragment }

        // single() fails unless exactly one transaction was recorded.
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("COLLECTION_PENDING", trx.get("status").asString)
        // toInt() drops the fraction, so a payable of 11500.00 must match "11500".
        assertEquals(invoice.payable.toInt().toString(), trx.get("amount").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingByEmiFromPayNowConfirmsTheBookingTest : ResumePaymentMethodsJobsTest() {
    /** A pending booking, resumed, paid by EMI (a bank, a tenure, the gateway's page) is confirmed. */
    @Test
    fun payingByEmiFromPayNowConfirmsTheBooking() {
        val invoice = stub.server().invoices.byBooking(resume(rooms = 1, shown = "EMI"))
        chooseGateway(app, "EMI")
        // Waits until no dialog is left over the EMI screen before the bank is picked.
        app.run(10_000) { fragment is HotelEmiFragment && dialog(app) == null }
        pickBank(app, "City Bank")
        pickTenure(app, "6 months @ 3.5%")
        // Commas are stripped, so "11,902.50" becomes "11902.50", which must match toPlainString
        // digit for digit, scale included.
        val total = (app.fragment as HotelEmiFragment).binding.priceLayout.totalPrice.text.toString().replace(",", "")
        // The payable reaches the invoice in the background; Next is tapped only after it lands.
        app.run(10_000) { invoice.payable.toPlainString() == total }
        app.click((app.fragment as HotelEmiFragment).binding.priceLayout.btnNext).run(10_000) { fragment is HotelWebPaymentFragment }

        payOnGateway(app, "card=4111111111111111").run(10_000) { visibleTexts().contains("Booking is Successful !") }
        // 1 after a successful payment, where the refused-card test expects 0 for an unpaid
        // booking.
        assertEquals(1, invoice.paymentStatus)
        assertEquals("EMI", invoice.paymentMethod)
    }
}
