/*
 * Drives the hotel results and booking flows through the app driver, asserting on visible texts
 * and on records kept by the stub server. The private sheet helper finds the modify-search sheet
 * by looking through each top-level fragment's child fragments for a HotelSearchFragment whose
 * dialog is showing. The first test opens the sheet, changes the destination through the city
 * picker, then runs the new search. The second test searches two rooms, picks the same room twice,
 * names four guests and compares the invoice total with the payment screen's rate plus taxes.
 */
package com.cyrara.app.hotel

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.RoomPaxFormFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment
import com.cyrara.app.view.pickers.hotel.traveler_picker.HotelTravelerPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The modify-search sheet of the hotel results, when shown. */
private fun sheet(app: AppDriver): HotelSearchFragment? =
    (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<HotelSearchFragment>().firstOrNull { it.dialog?.isShowing == true }

@LazyApplication(LazyLoad.ON)
class ModifyingTheSearchFromTheResultsRunsItTest : HotelJobsTest() {
    /** On Cox's Bazar's results, modify the search to Dhaka (its sheet, the destination picker, "dhak"): the sheet comes back with Dhaka, and its search lists Dhaka's hotels. */
    @Test
    fun modifyingTheSearchFromTheResultsRunsIt() {
        val app = searchResults()
        // The sheet is a dialog held by a child fragment, so the wait polls sheet() rather than
        // the current fragment.
        app.click(app.fragment!!.requireView().findViewById(R.id.title)).run(5_000) { sheet(this) != null }
        app.click(sheet(app)!!.requireView().findViewById(R.id.type_row)).run(10_000) {
            // The wait also needs rows in resultList, so the picker has loaded before the query is
            // typed.
            fragment is HotelCityPickerFragment && activity.findViewById<RecyclerView>(R.id.resultList).childCount > 0
        }
        app.activity.findViewById<EditText>(R.id.queryInput).apply { assertTrue(requestFocus()); setText("dhak") }
        app.run(10_000) { activity.findViewById<RecyclerView>(R.id.recentList).childCount > 0 }
        val recent = app.activity.findViewById<RecyclerView>(R.id.recentList)
        // Taps the first recent row whose own visible texts include "Dhaka"; first() throws if no
        // row does.
        app.click((0 until recent.childCount).map { recent.getChildAt(it) }.first { "Dhaka" in app.visibleTexts(it) })
            .run(5_000) { sheet(this) != null }

        // Only the sheet's own view is checked, so "Dhaka" shown elsewhere on the screen would not
        // count.
        assertTrue(app.visibleTexts(sheet(app)!!.requireView()).toString(), app.visibleTexts(sheet(app)!!.requireView()).contains("Dhaka"))
        app.click(sheet(app)!!.requireView().findViewById(R.id.action_cancel))
            .run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("Gulshan Grand") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Gulshan Grand"))
        // Sea Pearl Resort belongs to the Cox's Bazar results, so its absence shows the list was
        // replaced.
        assertFalse(texts.toString(), texts.contains("Sea Pearl Resort"))
    }
}

@LazyApplication(LazyLoad.ON)
class TwoRoomsAskTheirStaysPriceTest : HotelJobsTest() {
    /** Two rooms searched from the form, Sea Pearl Resort's Premier Room (9,800 a night) picked for each, guests named and booked: the payment screen asks the invoice's 19,600, not twice it. */
    @Test
    fun twoRoomsAskTheirStaysPrice() {
        val app = hotelSearch(verified = true)
        fun screen() = app.fragment!!.requireView()
        app.click(screen().findViewById(R.id.size_row))
        // The traveler picker sits in the form's parent fragment manager; single() fails unless
        // exactly one is there.
        val picker = app.fragment!!.parentFragmentManager.fragments.filterIsInstance<HotelTravelerPickerFragment>().single().requireView()
        app.click(picker.findViewById(R.id.headerView_01c6))
        // The header tap and this button together make the search two rooms, which is awaited as
        // "2 Rooms".
        app.click(picker.findViewById(R.id.button)).run(5_000) { visibleTexts().contains("2 Rooms") }
        // Two rooms at 9,800 a night make the card show 19,600.
        app.click(screen().findViewById(R.id.action_save)).run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("19,600") }
        app.click(firstCard(app).itemView).run(10_000) { activity is HotelDetailActivity && visibleTexts().contains("19,600") }
        app.click(app.activity.findViewById(R.id.hd_btn_next)).run(10_000) { fragment is SelectHotelFragment && visibleTexts().contains("Premier Room") }
        // Each pass adds one Premier Room: n = 1 waits for "1/2 Room Selected", n = 2 for "2/2".
        for (n in 1..2) app.click(screen().findViewById(R.id.actionButton)).run(5_000) { visibleTexts().contains("$n/2 Room Selected") }
        app.click(screen().findViewById(R.id.sectionButton)).run(10_000) { fragment is HotelReviewFragment && visibleTexts().contains("Room 2") }
        for (room in 0..1) {
            app.click(app.activity.findViewById<RecyclerView>(R.id.hr_rv_room_guests).getChildAt(room)).run(5_000) { fragment is RoomPaxFormFragment }
            val rows = screen().findViewById<RecyclerView>(R.id.list_0780)
            for (guest in 0 until rows.childCount) {
                // The index room * 2 + guest gives each of the four guests a distinct name: room
                // 1, guest 0 gives index 2, "Cat".
                rows.getChildAt(guest).findViewById<EditText>(R.id.nameInput).apply { setText(listOf("Ann", "Bob", "Cat", "Dan")[room * 2 + guest]); requestFocus() }
                rows.getChildAt(guest).findViewById<EditText>(R.id.emailInput).apply { setText("Lee"); requestFocus(); clearFocus() }
            }
            app.click(screen().findViewById(R.id.completeButton)).run(5_000) { fragment is HotelReviewFragment }
        }
        // Passing false sets the text without filtering, and calling the item click listener at
        // position 0 runs the selection as a tap on the first suggestion would.
        app.activity.findViewById<AutoCompleteTextView>(R.id.hr_auto_complete_lead_guest).apply { setText(adapter.getItem(0).toString(), false); onItemClickListener.onItemClick(null, null, 0, 0) }
        app.activity.findViewById<EditText>(R.id.hr_edit_text_carrier_number).setText("1712345678")
        // Next is clicked only once it is enabled, after the lead guest and the carrier number are
        // filled.
        app.run(10_000) { activity.findViewById<View>(R.id.hr_bs_btn_next).isEnabled }
        app.click(app.activity.findViewById(R.id.hr_bs_btn_next))
        app.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            .run(15_000) { activity is PaymentActivity && visibleTexts().contains("Cards") }

        // single() requires that exactly one invoice exists for Ann's account.
        val invoice = stub.server().invoices.of(stub.server().accounts.byEmail("ann@mail.test").id).single()
        assertEquals(19_600, invoice.total.toInt())
        // The price shows as the rate before tax, then "+BDT … Taxes & Fee".
        val texts = app.visibleTexts()
        val taxes = texts.first { it.contains("Taxes & Fee") }
        // Takes the first run of digits and commas in the text and drops the commas, so "BDT
        // 1,600" gives 1600.
        fun amount(text: String) = Regex("[0-9][0-9,]*").find(text)!!.value.replace(",", "").toInt()
        // Adds the rate on the line before the taxes line to the taxes amount: 18,000 and "+BDT
        // 1,600 Taxes & Fee" give 19,600.
        assertEquals(texts.toString(), 19_600, amount(texts[texts.indexOf(taxes) - 1]) + amount(taxes))
    }
}
