package com.cyrara.app.payment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.R
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.view.payment.EmiFragment
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment.MobileBankingFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment.WebPaymentFragment
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.PaymentRoutes

/**
 * Flight payment by EMI, pay in cash, mobile wallet and JazzCash (FlightActivity, view/payment). As in
 * FlightPaymentJobsTest, each test books a flight on the stub server through its own search and booking routes and
 * opens its payment as a person resumes a pending booking (Home, Bookings, pending, "Pay now"); here the flight is
 * one the method needs (EMI: a payable of 5,000 or more; JazzCash: a Pakistan flight, priced in PKR).
 */
abstract class FlightMethodsJobsTest : FlightPaymentJobsTest() {
    /** On the EMI screen: opens the bank picker and taps [bank] in the server's list. */
    protected fun pickBank(bank: String) {
        app.click((app.fragment as EmiFragment).binding.layoutFirst).run(10_000) { fragment is BankSelectFragment }
        networkUp()
        // The picker's search box takes the focus (as the window gives it to the first text field), which lists every bank.
        app.activity.findViewById<View>(R.id.et_bank_search).requestFocus()
        app.run(10_000) { clickableWithText(activity.window.decorView, bank) != null }
        app.click(clickableWithText(app.activity.window.decorView, bank)!!).run(10_000) { fragment is EmiFragment && visibleTexts().contains(bank) }
        assertTrue(app.visibleTexts().toString(), app.fragment is EmiFragment && app.visibleTexts().contains(bank))
    }

    /** On the EMI screen: opens the tenure picker, taps [tenure] and waits for Next to be enabled. */
    protected fun pickTenure(tenure: String) {
        val emi = app.fragment as EmiFragment
        app.click(emi.binding.layoutSecond).run(10_000) { shownDialog()?.view?.let { clickableWithText(it, tenure) } != null }
        app.click(clickableWithText(shownDialog()!!.requireView(), tenure)!!)
        app.run(10_000) { shownDialog() == null && emi.binding.includedBinding.btnNext.isEnabled }
        assertTrue(app.visibleTexts().toString(), emi.binding.includedBinding.btnNext.isEnabled)
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    protected fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** The dialog FlightActivity's graph shows on top, if any. */
    protected fun shownDialog(): DialogFragment? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true && !it.isRemoving }
}

@LazyApplication(LazyLoad.ON)
class PayingForAFlightByEmiConfirmsItTest : FlightMethodsJobsTest() {
    /** Pay a flight by EMI: choose EMI, pick a bank and a tenure from the server's plans (the payable grows by the
     *  plan's interest), pay on the gateway's page; the server records the six-month plan and the booking is confirmed. */
    @Test
    fun payingForAFlightByEmiConfirmsIt() {
        flightPayment("DAC", "CXB", "BS", "BDT", shown = "EMI", region = Region.BD)
        chooseGateway("EMI").run(10_000) { fragment is EmiFragment }
        val emi = app.fragment as EmiFragment
        pickBank("City Bank")
        pickTenure("6 months @ 3.5%")
        // 5,200 and 3.5% interest; the screen sends it to the invoice in the background: let it land before Next.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("6 months @ 3.5%", "BDT 5,382", "BDT 897")))
        app.run(10_000) { invoice.payable.toInt() == 5382 }
        app.click(emi.binding.includedBinding.btnNext).run(10_000) { fragment is WebPaymentFragment }
        onGateway("pay?card=4111111111111111").run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        assertEquals("EMI", invoice.paymentMethod)
        val trx = invoice.transactions.single().asJsonObject
        assertEquals(6L, trx.get("emi_instalment").asLong)
        assertEquals("5382", trx.get("amount").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingForAFlightInCashBooksTheCourierTest : FlightMethodsJobsTest() {
    /** Pay a flight in cash: choose Pay in cash, pick an area the courier serves, give the name, phone and address;
     *  the server books the courier to collect the payable there, and the app says the booking is being processed. */
    @Test
    fun payingForAFlightInCashBooksTheCourier() {
        flightPayment("DAC", "CGP", "BG", "BDT", shown = "Pay in cash", region = Region.BD)
        chooseGateway("Pay in cash").run(10_000) { fragment is PayInCashFragment }
        val form = (app.fragment as PayInCashFragment).binding!!
        app.run(10_000) { form.cityInput.adapter?.count ?: 0 > 1 }
        assertTrue(form.cityInput.adapter.toString(), form.cityInput.adapter.count > 1)

        form.nameEditText.setText("Ann Rahman")
        form.phoneEditText.setText("01712345678")
        form.emailEditText.setText("House 5, Road 12")
        form.cityInput.setText("Banani")
        app.click(form.headerBinding.statusBinding.btnNext).run(10_000) { fragment is PaymentCompletionFragment }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Processing"))
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Your booking ID: ${invoice.bookingId}") })
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("COLLECTION_PENDING", trx.get("status").asString)
        assertEquals("4600", trx.get("amount").asString)
        assertEquals("PAY_IN_CASH", invoice.bookingStatus)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingForAFlightByBkashConfirmsItTest : FlightMethodsJobsTest() {
    /** Pay a flight by mobile wallet: choose bKash (its screen asks to pay with bKash), start the bKash payment,
     *  pay from the wallet on the gateway's page; the booking is confirmed, paid through bKash. */
    @Test
    fun payingForAFlightByBkashConfirmsIt() {
        flightPayment("DAC", "CGP", "BG", "BDT", shown = "bKash", region = Region.BD)
        chooseGateway("bKash").run(10_000) { fragment is MobileBankingFragment }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Pay with bKash to finish your booking"))

        val next = (app.fragment as MobileBankingFragment).binding!!.statusBinding.btnNext
        app.click(next).run(20_000) { fragment is WebPaymentFragment }
        onGateway("pay?wallet=01712345678").run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        assertEquals("BKASH", invoice.transactions.single().asJsonObject.get("mfs_wallet").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class PayingForAPakistanFlightByJazzCashConfirmsItTest : FlightMethodsJobsTest() {
    /** Pay a Pakistan flight (Karachi-Lahore, in rupees, by a user in Pakistan) by JazzCash: the payment lists
     *  Pakistan's gateways; JazzCash's screen starts a JazzCash transaction, the payer pays from the wallet on the
     *  gateway's page, and the booking is confirmed, paid in PKR. */
    @Test
    fun payingForAPakistanFlightByJazzCashConfirmsIt() {
        flightPayment("KHI", "LHE", "PK", "PKR", shown = "JazzCash", region = Region.PK)
        assertTrue(app.visibleTexts().toString(), !app.visibleTexts().contains("bKash"))
        chooseGateway("JazzCash").run(10_000) { fragment is FlightJazzCashFragment }
        assertTrue(app.fragment.toString(), app.fragment is FlightJazzCashFragment)

        app.click((app.fragment as FlightJazzCashFragment).binding!!.toolbar.btnNext).run(20_000) { fragment is WebPaymentFragment }
        onGateway("pay?wallet=03001234567").run(15_000) { visibleTexts().contains("Booking is Successful !") }

        assertTrue(app.visibleTexts().toString(), app.fragment is PaymentCompletionFragment && app.visibleTexts().contains("Booking is Successful !"))
        assertEquals(1, invoice.paymentStatus)
        val trx = invoice.transactions.single().asJsonObject
        assertEquals("JAZZCASH", trx.get("mfs_wallet").asString)
        assertEquals("PKR", trx.get("currency_code").asString)
    }
}

@LazyApplication(LazyLoad.ON)
class EmiIsRefusedForAFlightUnderFiveThousandTest : FlightMethodsJobsTest() {
    /** EMI needs a payable of 5,000 or more: for a 4,600 flight choosing EMI says so, and the payment stays on its list. */
    @Test
    fun emiIsRefusedForAFlightUnderFiveThousand() {
        flightPayment("DAC", "CGP", "BG", "BDT", shown = "EMI", region = Region.BD)
        chooseGateway("EMI").run(5_000) { visibleTexts().contains("To avail EMI payment, Your total payable amount should be more than 4999") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("To avail EMI payment, Your total payable amount should be more than 4999"))
        assertTrue(app.fragment.toString(), app.fragment is PaymentHomeFragment)
    }
}

@LazyApplication(LazyLoad.ON)
class PayInCashIsClosedForAFlightTwoDaysAwayTest : FlightMethodsJobsTest() {
    /** The courier needs time: for a flight two days from now Pay in cash says it is unavailable and offers no pay button. */
    @Test
    fun payInCashIsClosedForAFlightTwoDaysAway() {
        flightPayment("DAC", "CGP", "BG", "BDT", shown = "Pay in cash", region = Region.BD, days = 2)
        chooseGateway("Pay in cash").run(10_000) { fragment is PayInCashFragment && visibleTexts().isNotEmpty() }

        val form = (app.fragment as PayInCashFragment).binding!!
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Pay in Cash is unavailable for this flight!"))
        assertTrue(!form.headerBinding.statusBinding.btnNext.isShown)
        assertEquals(0, invoice.transactions.size())
    }
}

@LazyApplication(LazyLoad.ON)
class PayInCashIsClosedOnACourierHolidayTest : FlightMethodsJobsTest() {
    /** Couriers don't run on their holidays: while one lasts (the server's holiday from yesterday to tomorrow), Pay in
     *  cash names it with its dates and offers no pay button. */
    @Test
    fun payInCashIsClosedOnACourierHoliday() {
        stub.server().area(PaymentRoutes::class.java).addHoliday("Victory Day", LocalDate.now().minusDays(1), LocalDate.now().plusDays(1))
        flightPayment("DAC", "CGP", "BG", "BDT", shown = "Pay in cash", region = Region.BD)
        chooseGateway("Pay in cash").run(10_000) { fragment is PayInCashFragment && visibleTexts().any { it.contains("Victory Day") } }

        val form = (app.fragment as PayInCashFragment).binding!!
        val closed = Regex("Pay in Cash is closed for Victory Day, from \\S.* to \\s*\\S.*\\.", RegexOption.DOT_MATCHES_ALL)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { closed.matches(it) })
        assertTrue(!form.headerBinding.statusBinding.btnNext.isShown)
    }
}

@LazyApplication(LazyLoad.ON)
class AnotherEmiBankAsksForTheTenureAgainTest : FlightMethodsJobsTest() {
    /** Choosing another bank for a flight's EMI drops the tenure chosen for the first: the prompt is back and Next is
     *  off until a tenure of the new bank is chosen. */
    @Test
    fun anotherEmiBankAsksForTheTenureAgain() {
        flightPayment("DAC", "CXB", "BS", "BDT", shown = "EMI", region = Region.BD)
        chooseGateway("EMI").run(10_000) { fragment is EmiFragment }
        pickBank("City Bank")
        pickTenure("6 months @ 3.5%")

        pickBank("Eastern Bank")
        val emi = app.run(10_000) { !visibleTexts().contains("6 months @ 3.5%") }.fragment as EmiFragment

        assertTrue(app.visibleTexts().toString(), !app.visibleTexts().contains("6 months @ 3.5%"))
        assertTrue(!emi.binding.includedBinding.btnNext.isEnabled)
    }
}
