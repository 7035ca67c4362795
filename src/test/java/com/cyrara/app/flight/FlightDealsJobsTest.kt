package com.cyrara.app.flight

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.PaxReviewBottomSheetFragment
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import stubserver.LoyaltyRoutes

@LazyApplication(LazyLoad.ON)
class HotDealTakesItsShareOffTest : FlightBookingJobsTest() {
    /**
     * On the fare summary opened from the review, the server's hot deals for the flight are listed; picking
     * Air India's 3% deal takes 3% of the base fare off and the payable follows.
     */
    @Test
    fun hotDealTakesItsShareOff() {
        val app = review()
        app.run(10_000) { visibleTexts().contains("45,945") }
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && textView(fragment!!.requireView(), "AIR3") != null }
        app.click(clickable(textView(app.fragment!!.requireView(), "AIR3")!!)).run(10_000) { visibleTexts().contains("1,080") }

        val texts = app.visibleTexts()
        val deal = texts.indexOf("AIR3")
        assertEquals(texts.toString(), listOf("AIR3", "BDT", "1,080"), texts.subList(deal, deal + 3))
        // 43,920 after 3% of the 36,000 base fare, with its 923 convenience fee (945 before)
        assertEquals(texts.toString(), "44,843", texts[texts.indexOf("Continue") - 1])

        app.back().run(10_000) { fragment is FlightReviewFragment && visibleTexts().contains("44,843") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("AIR3", "44,843")))
    }
}

/** Deals on a flight's fare summary: the steps the reward coupon tests share. */
abstract class FlightDealsJobsTest : FlightBookingJobsTest() {
    /**
     * Ann, with the loyalty points a past trip of [paid] earned her, opens the fare summary from the review and asks for
     * the GP STAR deal with her number.
     */
    protected fun askForGpStar(paid: Double): AppDriver {
        val app = review()
        if (paid > 0) stub.server().area(LoyaltyRoutes::class.java).bookingPaid(ann(), "BB0001", "FLIGHT", paid, "BDT", LocalDate.now().minusDays(30))
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && visibleTexts().contains("Special Deal for GP STAR") }
        app.click(clickable(textView(app.fragment!!.requireView(), "Special Deal for GP STAR")!!))
            .run(10_000) { dialog(this) is RewardCouponVerificationDialogFragment }
        val sheet = dialog(app)!!.requireView()
        val send = sheet.findViewById<View>(R.id.btnContinue)
        sheet.findViewById<EditText>(R.id.etMobile).setText("01712345678")
        assertTrue(send.isEnabled)
        return app.click(send)
    }

    /** With 2,500 points (a trip of 250,000), the server sends the deal's code to her number; the dialog waits for it. */
    protected fun gpStarCodeSent(): AppDriver {
        val app = askForGpStar(250_000.0)
        val sheet = dialog(app)!!.requireView()
        app.run(10_000) { sheet.findViewById<View>(R.id.otpInput).isShown }
        // the code entry takes the number entry's place
        assertTrue(sheet.findViewById<View>(R.id.otpInput).isShown && !sheet.findViewById<View>(R.id.etMobile).isShown)
        return app
    }

    /** Types [code] into the dialog's code boxes and confirms it. */
    protected fun confirmCode(app: AppDriver, code: String): View {
        val sheet = dialog(app)!!.requireView()
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(sheet.findViewById(R.id.otpInput))!!.setText(code)
        val confirm = sheet.findViewById<View>(R.id.btnAction)
        assertTrue(confirm.isEnabled)
        app.click(confirm)
        return sheet
    }

    protected fun ann() = stub.server().accounts.byEmail("ann@mail.test")!!

    protected fun usablePoints() = stub.server().area(LoyaltyRoutes::class.java).rewardPoint(ann())["usable_point"].asInt
}

@LazyApplication(LazyLoad.ON)
class RewardCouponIsVerifiedByOtpTest : FlightDealsJobsTest() {
    /**
     * A member asks for the GP STAR deal on the fare summary: the code sent to her number confirms it, her points
     * buy the Silver reward (2,000 of her 2,500 points, 500 off) and the payable follows.
     */
    @Test
    fun rewardCouponIsVerifiedByOtp() {
        val app = gpStarCodeSent()
        confirmCode(app, stub.server().accounts.lastOtp("01712345678")!!)
        app.run(10_000) { dialog(this) == null && visibleTexts().contains("Silver Reward") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Silver Reward", "Tk 500 off your next booking")))
        // 44,500 after the reward, with its 935 convenience fee
        assertEquals(texts.toString(), "45,435", texts[texts.indexOf("Continue") - 1])
        assertEquals(500, usablePoints())
    }
}

@LazyApplication(LazyLoad.ON)
class WrongRewardCodeIsRefusedTest : FlightDealsJobsTest() {
    /** A wrong code is refused in the dialog, which stays open to retype it; no points are spent and nothing comes off. */
    @Test
    fun wrongRewardCodeIsRefused() {
        val app = gpStarCodeSent()
        val code = stub.server().accounts.lastOtp("01712345678")!!
        val sheet = confirmCode(app, if (code == "000000") "111111" else "000000")
        app.run(10_000) { app.visibleTexts(sheet).contains("OTP is not valid") }

        assertTrue(app.visibleTexts(sheet).toString(), app.visibleTexts(sheet).containsAll(listOf("OTP is not valid", "Confirm")))
        assertTrue(dialog(app) is RewardCouponVerificationDialogFragment)
        assertEquals(2500, usablePoints())
        val texts = app.visibleTexts()
        assertEquals(texts.toString(), "45,945", texts[texts.indexOf("Continue") - 1])
    }
}

@LazyApplication(LazyLoad.ON)
class CardDealIsOfferedForCardPaymentTest : FlightDealsJobsTest() {
    /**
     * Booked, Ann chooses Cards; the deals offered for card payment include City Bank's card deal (10%, at most
     * 1,500); she takes it: the screen shows her saving and the lower payable with the card surcharge on it, and on
     * going on to the card screen the server's invoice carries the deal and that payable.
     */
    @Test
    fun cardDealIsOfferedForCardPayment() {
        val app = review()
        addSavedTraveller(app)
        app.click(app.fragment!!.requireView().findViewById(R.id.btnNext))
            .run(20_000) { dialog(this) is PaxReviewBottomSheetFragment }
        app.click(dialog(app)!!.requireView().findViewById(R.id.confirmButton))
            .run(20_000) { fragment is PaymentHomeFragment && visibleTexts().contains("Cards") }
        app.click(clickable(textView(app.fragment!!.requireView(), "Cards")!!))
            .run(10_000) { dialog(this) is FlightDiscountValidationFragment && textView(dialog(this)!!.requireView(), CITY) != null }
        val deals = dialog(app)!!.requireView()
        // 45,000 with the 2.5% card surcharge
        assertTrue(app.visibleTexts(deals).toString(), app.visibleTexts(deals).containsAll(listOf(CITY, "46,125")))

        app.click(clickable(textView(deals, CITY)!!)).run(10_000) { app.visibleTexts(deals).contains("1,500") }
        val texts = app.visibleTexts(deals)
        // 10% of the 36,000 base fare is 3,600: the deal gives its most, 1,500; 43,500 with its 1,088 surcharge
        assertEquals(texts.toString(), listOf("BDT", "1,500", "BDT", "44,588"), texts.takeLast(4))

        app.click(deals.findViewById(R.id.button)).run(10_000) { fragment is CardPaymentFragment && dialog(this) == null }
        val invoice = stub.server().invoices.of(ann().id).single()
        app.run(10_000) { invoice.aggregatedDiscount != null }
        // the server's invoice carries the card deal and the payable she saw, for card payment
        assertEquals(13, invoice.aggregatedDiscount)
        assertEquals(0, invoice.payable.compareTo(java.math.BigDecimal(44_588)))
        assertEquals("CARDS", invoice.paymentMethod)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf(CITY, "44,588")))
    }

    private companion object {
        const val CITY = "10% off with a City Bank card, up to 1,500 BDT."
    }
}

@LazyApplication(LazyLoad.ON)
class CouponReplacesAHotDealTest : FlightBookingJobsTest() {
    /** One offer at a time: a coupon that can't be combined with the chosen hot deal takes its place, not its sum. */
    @Test
    fun couponReplacesAHotDeal() {
        val app = review()
        app.click(app.fragment!!.requireView().findViewById(R.id.tvDiscount))
            .run(10_000) { fragment is FlightFareSummaryFragment && textView(fragment!!.requireView(), "AIR3") != null }
        app.click(clickable(textView(app.fragment!!.requireView(), "AIR3")!!)).run(10_000) { visibleTexts().contains("44,843") }
        val summary = app.fragment!!.requireView()
        app.click(summary.findViewById(R.id.couponLayout)).run(5_000) { summary.findViewById<View>(R.id.etCoupon).isShown }
        summary.findViewById<EditText>(R.id.etCoupon).setText("FLY500")
        app.click(summary.findViewById(R.id.btnCoupon)).run(10_000) { visibleTexts().contains("FLY500") }

        val texts = app.visibleTexts()
        assertEquals(texts.toString(), listOf("FLY500", "BDT", "500"), texts.subList(texts.indexOf("FLY500"), texts.indexOf("FLY500") + 3))
        assertTrue(texts.toString(), !texts.contains("1,080"))
        assertEquals(texts.toString(), "45,435", texts[texts.indexOf("Continue") - 1])
    }
}

@LazyApplication(LazyLoad.ON)
class RewardCouponNeedsEnoughPointsTest : FlightDealsJobsTest() {
    /** Without points enough for a reward no code is sent: she is told why, and the dialog stays on her number. */
    @Test
    fun rewardCouponNeedsEnoughPoints() {
        val app = askForGpStar(0.0)
        app.run(10_000) { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("You do not have enough loyalty points for a reward coupon.", ShadowToast.getTextOfLatestToast())
        val sheet = dialog(app)!!.requireView()
        assertTrue(app.visibleTexts(sheet).toString(), !app.visibleTexts(sheet).contains("Confirm"))
        assertEquals(null, stub.server().accounts.lastOtp("01712345678"))
    }
}
