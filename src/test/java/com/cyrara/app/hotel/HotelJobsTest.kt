package com.cyrara.app.hotel

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import app.pricing.RateCalculator
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.DiscountMarkup
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.google.android.material.navigation.NavigationView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.RoomPaxFormFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Hotel jobs, driven from Home's drawer as a signed-in user would. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class HotelJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected var token = ""

    protected fun hotelSearch(verified: Boolean = false): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = verified
        val app = AppDriver()
        token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.hotelActivity, 0)
        return app.run(5_000) { activity is HotelActivity && fragment != null }
    }

    /** Signed in and verified, from the first listed hotel's rooms with a rate chosen, to the review screen. */
    protected fun review(): AppDriver {
        val app = searchResults(verified = true)
        app.click(firstCard(app).itemView).run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("9,800") }
        app.click(app.activity.findViewById(R.id.hd_btn_next)).run(10_000) { fragment is SelectHotelFragment && visibleTexts().contains("8,522") }
        app.click(app.fragment!!.requireView().findViewById(R.id.actionButton)).run(5_000) { visibleTexts().contains("1/1 Room Selected") }
        return app.click(app.fragment!!.requireView().findViewById(R.id.sectionButton)).run(10_000) { fragment is HotelReviewFragment && visibleTexts().contains("Room 1") }
    }

    /** Saves a hotel to the signed-in user's wishlist as the app's heart does. */
    protected fun save(hotelId: Int) {
        val connection = URL(stub.server().apiUrl() + "account_management/wishlist/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Token " + token)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"product_type\":\"hotel\",\"product_ref_id\":$hotelId}".toByteArray()) }
        check(connection.responseCode == 201)
    }

    protected fun searchResults(verified: Boolean = false): AppDriver {
        val app = hotelSearch(verified)
        app.click(app.fragment!!.requireView().findViewById(R.id.action_save))
        return app.run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("Sea Pearl Resort") }
    }

    protected fun firstCard(app: AppDriver): HotelListAdapter.HotelViewHolder {
        fun find(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { it.adapter is HotelListAdapter }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.fragment!!.requireView())!!.findViewHolderForAdapterPosition(0) as HotelListAdapter.HotelViewHolder
    }

    /** The user's wishlist as the server lists it to the app. */
    protected fun wishlist(): String {
        val server = stub.server()
        val connection = URL(server.apiUrl() + "account_management/wishlist/").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Token " + token)
        return connection.inputStream.bufferedReader().readText()
    }
}

@LazyApplication(LazyLoad.ON)
class SearchListsHotelsTest : HotelJobsTest() {
    /** Search hotels for the default destination (Cox's Bazar, 1 room, 2 guests) and see them listed with the night's price. */
    @Test
    fun searchListsHotels() {
        val app = searchResults()

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Sea Pearl Resort"))
        assertTrue(texts.toString(), texts.contains("9,800"))
    }
}

@LazyApplication(LazyLoad.ON)
class HeartingAHotelSavesItToTheWishlistTest : HotelJobsTest() {
    /** Heart a listed hotel; it is saved to the user's wishlist on the server. */
    @Test
    fun heartingAHotelSavesItToTheWishlist() {
        val app = searchResults()

        app.click(firstCard(app).binding.sectionOne).run(3_000) { false }

        val saved = wishlist()
        assertTrue(saved, saved.contains("\"product_ref_id\":102"))
    }
}

@LazyApplication(LazyLoad.ON)
class OpeningAHotelShowsItsRoomsTest : HotelJobsTest() {
    /** Tap a listed hotel to open its detail: its description and the night's rate of its rooms. */
    @Test
    fun openingAHotelShowsItsRooms() {
        val app = searchResults()

        app.click(firstCard(app).itemView).run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("9,800") }

        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Sea Pearl Resort in Inani, Cox's Bazar."))
        assertTrue(texts.toString(), texts.contains("9,800") && texts.contains("for 1 night"))
    }
}

@LazyApplication(LazyLoad.ON)
class WhenBookedAHotelBecomesAnInvoiceTest : HotelJobsTest() {
    /** Pick a room's rate, name the guests, choose the lead guest, give a phone and book: the server makes the invoice and the app hands it to payment. */
    @Test
    fun whenBookedAHotelBecomesAnInvoice() {
        val app = review()
        app.click(app.activity.findViewById<RecyclerView>(R.id.hr_rv_room_guests).getChildAt(0)).run(5_000) { fragment is RoomPaxFormFragment }
        val rows = app.fragment!!.requireView().findViewById<RecyclerView>(R.id.list_0780)
        listOf("Ann" to "Lee", "Bob" to "Lee").forEachIndexed { i, (first, last) ->
            val row = rows.getChildAt(i)
            row.findViewById<EditText>(R.id.nameInput).apply { setText(first); requestFocus() }
            row.findViewById<EditText>(R.id.emailInput).apply { setText(last); requestFocus(); clearFocus() }
        }
        app.click(app.fragment!!.requireView().findViewById(R.id.completeButton)).run(5_000) { fragment is HotelReviewFragment }
        app.activity.findViewById<AutoCompleteTextView>(R.id.hr_auto_complete_lead_guest).apply { setText(adapter.getItem(0).toString(), false); onItemClickListener.onItemClick(null, null, 0, 0) }
        app.activity.findViewById<EditText>(R.id.hr_edit_text_carrier_number).setText("1712345678")
        app.run(10_000) { activity.findViewById<View>(R.id.hr_bs_btn_next).isEnabled } // Next waits for the price check
        app.click(app.activity.findViewById(R.id.hr_bs_btn_next))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // At an unchanged 9,800 the booking is only confirmed, with no word of a price change
        val message = confirm.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertFalse(message, message.contains("price"))
        app.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE)).run(10_000) { activity is PaymentActivity }

        val invoice = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        assertEquals("HOTEL", invoice.product)
        assertEquals("Ann Lee", invoice.detail.get("holder_name").asString)
        assertTrue(app.activity is PaymentActivity)
    }
}

@LazyApplication(LazyLoad.ON)
class WithACouponTheFareSummaryTakesItOffTest : HotelJobsTest() {
    /** On the review, open the fare summary and apply the coupon HOTEL10: the server checks it and the summary takes 10% (852) off the 8,522 rooms' price. */
    @Test
    fun withACouponTheFareSummaryTakesItOff() {
        val app = review()
        app.click(app.activity.findViewById(R.id.hr_bs_tv_discount)).run(10_000) { fragment is HotelFareSummaryFragment }

        app.activity.findViewById<EditText>(R.id.fs_coupon_et_coupon).setText("HOTEL10")
        app.click(app.activity.findViewById(R.id.fs_coupon_btn_coupon)).run(10_000) { visibleTexts().contains("852") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("HOTEL10", "852", "7,670")))
    }
}

@LazyApplication(LazyLoad.ON)
class SavedHotelsAreListedAndCanBeRemovedTest : HotelJobsTest() {
    /** Open the saved hotels from the drawer and see the one saved; tap its heart and it leaves the server's wishlist, with an undo offered. */
    @Test
    fun savedHotelsAreListedAndCanBeRemoved() {
        val app = AppDriver()
        val ann = stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        token = stub.server().accounts.signIn(ann)
        PrefManager.saveToken(token)
        save(102)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }

        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.wishListFragment, 0)
        app.run(10_000) { visibleTexts().contains("Sea Pearl Resort") }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Sea Pearl Resort"))

        val row = app.activity.findViewById<RecyclerView>(R.id.rv_hotel_wishlist).getChildAt(0)
        app.click(row.findViewById(R.id.cover_image))
            .run(5_000) { !wishlist().contains("\"product_ref_id\":102") && activity.findViewById<View>(R.id.fl_undo_delete_view).isShown }
        assertTrue(wishlist(), wishlist().contains("\"results\":[]"))
        assertTrue(app.activity.findViewById<View>(R.id.fl_undo_delete_view).isShown)
    }
}

@LazyApplication(LazyLoad.ON)
class HotelPriceRulesTest : HotelJobsTest() {
    /** On a source-4 stay of 1,000, a flat 100 off comes off the payable shown without tax: 900. */
    @Test
    fun payableWithoutTaxTakesTheDiscountOff() {
        AppDriver()
        PrefManager.saveHotelSource(4)
        val flat = Discount(discountMarkup = DiscountMarkup(markupType = "FLAT", markupAmount = "100"))
        val rates = arrayListOf(RateOptionsItem(exclusiveRate = 1000f, barRate = 1000f))
        assertEquals(900f, RateCalculator.calculatePayableAmount(flat, null, rates, true, 4, null, 1.265f, 0f))
    }

    /** A flat 100 off a room-night (or other unit) with no cap, on 3 of them, is 300 off. */
    @Test
    fun flatPerNightDiscountWithoutACapIsTakenForEachNight() {
        AppDriver()
        PrefManager.saveHotelRoomNightCount(3)
        val perNight = Discount(discountMarkup = DiscountMarkup(markupType = "FLAT", applyOn = "UNIT", markupAmount = "100"))
        assertEquals(300f, RateCalculator.calculateDiscountValue(perNight, 5000f))
        assertEquals(300f, PriceFormatter.calculateDiscount(5000f, perNight, 3))
        // 10% of 5,000 with no cap is 500.
        val percent = Discount(discountMarkup = DiscountMarkup(markupType = "PERCENTAGE", markupAmount = "10"))
        assertEquals(500f, PriceFormatter.calculateDiscount(5000f, percent, 1))
    }
}
