package com.cyrara.app.hotel

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.adapter.HotelRoomAdapter
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelGuestReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter
import com.cyrara.app.view.pickers.hotel.date_picker.HotelDatePickerFragment
import com.cyrara.app.view.pickers.hotel.traveler_picker.HotelTravelerPickerFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import stubserver.LoyaltyRoutes

/** A hotel's detail, its rooms and reviews, and the discounts on its fare summary: the steps they share. */
abstract class HotelDetailJobsTest : HotelJobsTest() {
    /** The second listed hotel (Bay View Hotel, Cox's Bazar) opened from the results. */
    protected fun bayView(): AppDriver {
        val app = searchResults()
        fun find(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { it.adapter is HotelListAdapter }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val list = find(app.fragment!!.requireView())!!
        list.scrollToPosition(1)
        app.run(5_000) { list.findViewHolderForAdapterPosition(1) != null }
        return app.click(list.findViewHolderForAdapterPosition(1)!!.itemView)
            .run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("6,500") }
    }

    protected fun textView(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    protected fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** The dialog fragment shown over the screen, if any. */
    protected fun dialog(app: AppDriver): DialogFragment? {
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        return dialogs((app.activity as FragmentActivity).supportFragmentManager).lastOrNull()
    }

    /** The message of the alert dialog shown last, once it has one. */
    protected fun alertMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

@LazyApplication(LazyLoad.ON)
class AHotelShowsItsFacilitiesTest : HotelDetailJobsTest() {
    /** The detail of Sea Pearl Resort shows the facilities the hotel has (pool, spa, free WiFi). */
    @Test
    fun aHotelShowsItsFacilities() {
        val app = searchResults()
        app.click(firstCard(app).itemView).run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("9,800") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Pool", "Spa", "Free WiFi")))
    }
}

@LazyApplication(LazyLoad.ON)
class RoomsShowTheirNamesTest : HotelDetailJobsTest() {
    /** Select Room lists each of Bay View Hotel's rooms under its name, the refundable one called so, with the day its free cancellation ends. */
    @Test
    fun roomsShowTheirNames() {
        val app = bayView()
        app.click(app.activity.findViewById(R.id.hd_btn_next)).run(10_000) { fragment is SelectHotelFragment && visibleTexts().contains("Deluxe Sea View") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Deluxe Sea View"))
        // The time is left out on this host: the JDK's SimpleDateFormat takes no "+06:00" for ZZZZZ, as Android's does.
        val freeUntil = Regex("Free cancellation before\n(\\d\\d:\\d\\d)? on \\w{3}, \\d\\d \\w{3} \\d{4}")
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { freeUntil.matches(it) })
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Refundable"))

        fun find(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { it.adapter is HotelRoomAdapter }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(app.fragment!!.requireView())!!.scrollToPosition(1)
        app.run(5_000) { visibleTexts().contains("Family Suite") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Family Suite"))
    }
}

@LazyApplication(LazyLoad.ON)
class GuestReviewsAreListedTest : HotelDetailJobsTest() {
    /** "See all reviews" lists Bay View Hotel's two reviews under its rating; the back arrow returns to the hotel. */
    @Test
    fun guestReviewsAreListed() {
        val app = bayView()
        app.click(clickable(textView(app.fragment!!.requireView(), "See all reviews")!!))
            .run(10_000) { fragment is HotelGuestReviewFragment && visibleTexts().contains("Arif H.") }

        val view = app.fragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.itemList_07a3)
        assertTrue(list.height > 0)
        assertTrue(app.visibleTexts(list).toString(), app.visibleTexts(list).containsAll(listOf("Nadia R.", "Lovely sea view", "Arif H.", "Good value")))
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("2 verified reviewers", "4.3/5 Good")))

        app.click(view.findViewById(R.id.backButton_0457)).run(5_000) { fragment is HotelDetailFragment }
        assertTrue(app.fragment is HotelDetailFragment)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Bay View Hotel"))
    }
}

@LazyApplication(LazyLoad.ON)
class AWrongHotelCouponShowsTheServersMessageTest : HotelDetailJobsTest() {
    /** A coupon the server doesn't know (COXS25) is refused with the server's own words. */
    @Test
    fun aWrongHotelCouponShowsTheServersMessage() {
        val app = review()
        app.click(app.activity.findViewById(R.id.hr_bs_tv_discount)).run(10_000) { fragment is HotelFareSummaryFragment }

        app.activity.findViewById<EditText>(R.id.fs_coupon_et_coupon).setText("COXS25")
        app.click(app.activity.findViewById(R.id.fs_coupon_btn_coupon)).run(10_000) { !alertMessage().isNullOrEmpty() }
        assertEquals("Invalid coupon code.", alertMessage())
    }
}

@LazyApplication(LazyLoad.ON)
class ARewardCouponComesOffTheHotelTest : HotelDetailJobsTest() {
    /**
     * With 650 points, a member asks for the GP STAR deal on the hotel's fare summary; the code sent to her number
     * confirms it and her points buy the Bronze reward, whose 100 comes off the 8,522 stay, on the summary and the review.
     */
    @Test
    fun aRewardCouponComesOffTheHotel() {
        val app = review()
        val ann = stub.server().accounts.byEmail("ann@mail.test")!!
        stub.server().area(LoyaltyRoutes::class.java).bookingPaid(ann, "BB0001", "HOTEL", 65_000.0, "BDT", LocalDate.now().minusDays(30))
        app.click(app.activity.findViewById(R.id.hr_bs_tv_discount))
            .run(10_000) { fragment is HotelFareSummaryFragment && visibleTexts().contains("Special Deal for GP STAR") }
        app.click(clickable(textView(app.fragment!!.requireView(), "Special Deal for GP STAR")!!)).run(10_000) { dialog(this) != null }
        val sheet = dialog(app)!!.requireView()
        sheet.findViewById<EditText>(R.id.etMobile).setText("01712345678")
        app.click(sheet.findViewById(R.id.btnContinue)).run(10_000) { sheet.findViewById<View>(R.id.otpInput).isShown }
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(sheet.findViewById(R.id.otpInput))!!.setText(stub.server().accounts.lastOtp("01712345678"))
        app.click(sheet.findViewById(R.id.btnAction)).run(10_000) { dialog(this) == null && visibleTexts().contains("Bronze Reward") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Bronze Reward", "100", "8,422")))
        app.back().run(5_000) { fragment is HotelReviewFragment && visibleTexts().contains("8,422") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("8,422"))
    }
}

@LazyApplication(LazyLoad.ON)
class AHotelsDatesAndGuestsOpenTheirPickersTest : HotelDetailJobsTest() {
    /** On Bay View Hotel's detail, a tap on the stay's dates opens the date picker, and one on its guests the room picker. */
    @Test
    fun aHotelsDatesAndGuestsOpenTheirPickers() {
        val app = bayView()
        app.click(app.activity.findViewById(R.id.hd_host_name_text)).run(10_000) { fragment is HotelDatePickerFragment }
        assertTrue(app.fragment.toString(), app.fragment is HotelDatePickerFragment)

        app.back().run(5_000) { fragment is HotelDetailFragment }
        app.click(app.activity.findViewById(R.id.hd_guests_text)).run(10_000) { dialog(this) is HotelTravelerPickerFragment }
        assertTrue(dialog(app).toString(), dialog(app) is HotelTravelerPickerFragment)
    }
}
