/*
 * Checks that reward rows in the loyalty list show only their own texts after a coupon is
 * collected and the list rebinds. The test earns 1,135 points through loyaltyScreen and collects
 * the Bronze coupon from its row. It then scrolls on and gathers each row's shown texts. No row
 * other than the all-in one may show the all-in reward's strings.
 */
package com.cyrara.app.loyalty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class ARowAfterACollectedCouponKeepsNoOtherRewardsTextTest : LoyaltyJobsTest() {
    /** With 1,135 points the user collects the 500-point Bronze coupon; as the list shows the 635 left, no other
     *  reward's row keeps the all-in reward's texts (its points and its points-to-money rate). */
    @Test
    fun aRowAfterACollectedCouponKeepsNoOtherRewardsText() {
        // 113,500 Tk paid, at 500 points per 50,000, earns 1,135 points.
        val app = loyaltyScreen(paid = 113_500.0)
        app.run(10_000) { visibleTexts().contains("All-in Reward") }
        val list = app.activity.findViewById<RecyclerView>(R.id.recyclerView_0769)
        list.scrollToPosition(1)
        app.run(5_000) { visibleTexts().contains("Bronze Reward") }
        var row = textView(app, "Bronze Reward")
        // Climbs from the title to the list's direct child, so the button is looked up inside the
        // Bronze row only.
        while (row.parent !is RecyclerView) row = row.parent as View
        app.click(row.findViewById(R.id.actionButton_01e9)).run(5_000) { dialog(this) != null }
        app.click(dialog(app)!!.requireView().findViewById(R.id.collectButton)).run(10_000) { dialog(this) == null }
        list.scrollToPosition(2)
        app.run(10_000) { visibleTexts().contains("Silver Reward") }

        // Both strings are formatted from the app's own resources with the all-in row's arguments,
        // so a match does not depend on their wording.
        val allInTexts = listOf(app.activity.getString(R.string.use_your_points, "1,135"), app.activity.getString(R.string.header_amount, 100, "BDT", 20))
        fun shownTexts(view: View): List<String> = when {
            view is TextView && view.isShown -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // isNotEmpty keeps the test from passing when only the all-in row is on screen.
        val otherRows = (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }.filter { !it.contains("All-in Reward") }
        assertTrue(otherRows.toString(), otherRows.isNotEmpty() && otherRows.none { texts -> texts.any { it in allInTexts } })
    }
}
