package com.cyrara.app.loyalty

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.LoyaltyRoutes

/** A person's finger on [view]: down at [fromY], moved to [toY] in steps, up, slowly enough not to fling. */
private fun drag(app: AppDriver, view: View, fromY: Float, toY: Float) {
    val start = SystemClock.uptimeMillis()
    val x = view.width / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0))
    for (step in 1..10) {
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 100L, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(start, start + 2_000L, MotionEvent.ACTION_UP, x, toY, 0))
    app.run(0) { true }
}

@LazyApplication(LazyLoad.ON)
class ARewardCostingMorePointsThanHeldIsNotCollectedTest : LoyaltyJobsTest() {
    /** The harmless mistake: with 300 points, the 500-point Bronze Reward shows the points still needed and its
     *  Apply does nothing when tapped: no collection dialog, no points spent. */
    @Test
    fun aRewardCostingMorePointsThanHeldIsNotCollected() {
        val app = loyaltyScreen(paid = 30_000.0)
        app.run(10_000) { visibleTexts().contains("All-in Reward") }
        // The list is longer than the screen: scroll it to the second reward, as the user would.
        app.activity.findViewById<RecyclerView>(R.id.recyclerView_0769).scrollToPosition(1)
        app.run(5_000) { visibleTexts().contains("300 / 500 points") }
        var row = textView(app, "Bronze Reward")
        while (row.parent !is RecyclerView) row = row.parent as View
        val apply = row.findViewById<View>(R.id.actionButton_01e9)
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("300 / 500 points"))

        val at = SystemClock.uptimeMillis()
        apply.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        apply.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, 5f, 5f, 0))
        app.run(2_000) { dialog(this) != null }

        assertFalse(apply.isEnabled)
        assertNull(dialog(app))
        assertEquals(300, stub.server().area(LoyaltyRoutes::class.java).rewardPoint(stub.server().accounts.byEmail("ann@mail.test")).get("usable_point").asInt)
    }
}

@LazyApplication(LazyLoad.ON)
class HistoryLoadsOlderEntriesAtTheEndTest : LoyaltyJobsTest() {
    /** The history comes ten entries at a time; dragging the list to its end loads the older ones, down to an
     *  eleventh entry alone on the second page. */
    @Test
    fun historyLoadsOlderEntriesAtTheEnd() {
        val app = loyaltyScreen()
        val ann = stub.server().accounts.byEmail("ann@mail.test")
        // Ten hotel stays after the flight: eleven entries, the flight's +500 the oldest, alone on the second page.
        for (n in 1..10) stub.server().area(LoyaltyRoutes::class.java).bookingPaid(ann, "BB$n", "HOTEL", 1_000.0, "BDT", LocalDate.now().minusDays(1))
        app.click(textView(app, "History").parent as View).run(10_000) { visibleTexts().contains("+10") }
        val list = app.activity.findViewById<RecyclerView>(R.id.recycler)

        // To the end of the first page; once the older entries have come, on to the new end.
        repeat(20) { if (list.canScrollVertically(1)) drag(app, list, list.height - 10f, 10f) }
        app.run(10_000) { list.adapter!!.itemCount == 12 }
        repeat(20) { if (list.canScrollVertically(1)) drag(app, list, list.height - 10f, 10f) }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("+500"))
    }
}

@LazyApplication(LazyLoad.ON)
class AnEmptyHistorySaysSoTest : LoyaltyJobsTest() {
    /** With no points earned or spent yet, the history tab says so instead of showing an empty list. */
    @Test
    fun anEmptyHistorySaysSo() {
        val app = loyaltyScreen(paid = 0.0)

        app.click(textView(app, "History").parent as View).run(10_000) { visibleTexts().contains("No points history yet") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("No points history yet"))
        assertFalse(app.activity.findViewById<View>(R.id.recycler).isShown)
    }
}
