package com.cyrara.app.hotel

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.view.hotel.search.fragments.HotelSearchFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The modify-search sheet of the hotel results, when shown. */
private fun sheet(app: AppDriver): HotelSearchFragment? =
    (app.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<HotelSearchFragment>().firstOrNull { it.dialog?.isShowing == true }

@LazyApplication(LazyLoad.ON)
class ModifyingTheSearchFromTheResultsRunsItTest : HotelJobsTest() {
    /** J39: on Cox's Bazar's results, modify the search to Dhaka (its sheet, the destination picker, "dhak"): the sheet comes back with Dhaka, and its search lists Dhaka's hotels. */
    @Test
    fun modifyingTheSearchFromTheResultsRunsIt() {
        val app = searchResults()
        app.click(app.fragment!!.requireView().findViewById(R.id.title)).run(5_000) { sheet(this) != null }
        app.click(sheet(app)!!.requireView().findViewById(R.id.type_row)).run(10_000) {
            fragment is HotelCityPickerFragment && activity.findViewById<RecyclerView>(R.id.resultList).childCount > 0
        }
        app.activity.findViewById<EditText>(R.id.queryInput).apply { assertTrue(requestFocus()); setText("dhak") }
        app.run(10_000) { activity.findViewById<RecyclerView>(R.id.recentList).childCount > 0 }
        val recent = app.activity.findViewById<RecyclerView>(R.id.recentList)
        app.click((0 until recent.childCount).map { recent.getChildAt(it) }.first { "Dhaka" in app.visibleTexts(it) })
            .run(5_000) { sheet(this) != null }

        assertTrue(app.visibleTexts(sheet(app)!!.requireView()).toString(), app.visibleTexts(sheet(app)!!.requireView()).contains("Dhaka"))
        app.click(sheet(app)!!.requireView().findViewById(R.id.action_cancel))
            .run(10_000) { fragment is HotelSearchResultFragment && visibleTexts().contains("Gulshan Grand") }
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Gulshan Grand"))
        assertFalse(texts.toString(), texts.contains("Sea Pearl Resort"))
    }
}
