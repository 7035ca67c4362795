package com.cyrara.app.loyalty

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.loyalty_program.LoyaltyProgramActivity
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramTiersListFragment
import com.google.android.material.navigation.NavigationView
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.LoyaltyRoutes

/** Loyalty programme jobs, opened from the home drawer's loyalty item as a signed-in BD user would. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class LoyaltyJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** Signs in a user whose completed booking of [paid] Tk (50,000: 500 points; none at 0) earned its points, and opens the programme. */
    protected fun loyaltyScreen(paid: Double = 50_000.0): AppDriver {
        val server = stub.server()
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        if (paid > 0) server.area(LoyaltyRoutes::class.java).bookingPaid(ann, "INV1", "FLIGHT", paid, "BDT", LocalDate.now().minusDays(2))
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(ann))
        app.launch().run(15_000) { activity is HomeActivity }
        app.activity.findViewById<NavigationView>(R.id.navDrawer).menu.performIdentifierAction(R.id.loyaltyProgram, 0)
        app.run(5_000) { activity is LoyaltyProgramActivity }
        networkAvailable()
        return app.run(5_000) { visibleTexts().contains("Bronze") }
    }

    /** What the system does for a newly registered callback: Robolectric keeps the callbacks but never calls them. */
    protected fun networkAvailable() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** The dialog fragment showing over the screen, if any. */
    protected fun dialog(app: AppDriver): androidx.fragment.app.DialogFragment? {
        fun find(manager: androidx.fragment.app.FragmentManager): androidx.fragment.app.DialogFragment? =
            manager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()
                ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find((app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
    }

    protected fun textView(app: AppDriver, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(app.activity.window.decorView)!!
    }
}

@LazyApplication(LazyLoad.ON)
class SeesPointsTierAndTiersTest : LoyaltyJobsTest() {
    /** The screen shows the user's points and tier; the tier title opens the list of tiers. */
    @Test
    fun seesPointsTierAndTiers() {
        val app = loyaltyScreen()
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), texts.contains("500"))

        app.click(textView(app, "Bronze")).run(5_000) { fragment is LoyaltyProgramTiersListFragment && visibleTexts().contains("Automatically assigned on signup") }
        val list = app.activity.findViewById<RecyclerView>(R.id.itemList)
        assertTrue("rows on screen: ${list.childCount}, row ${list.getChildAt(0).height} of ${list.height} px", list.childCount > 1)
        list.scrollToPosition(4)

        assertTrue(app.run(1_000) { visibleTexts().contains("Diamond") }.visibleTexts().toString(), app.visibleTexts().contains("Diamond"))
    }
}

@LazyApplication(LazyLoad.ON)
class RedeemsPointsForCouponTest : LoyaltyJobsTest() {
    /** On the rewards tab the user turns all 500 points into the all-in coupon; the server issues it and the points are spent. */
    @Test
    fun redeemsPointsForCoupon() {
        val app = loyaltyScreen()
        app.run(10_000) { visibleTexts().contains("All-in Reward") }
        app.click(textView(app, "Apply")).run(5_000) { dialog(this) != null }
        app.click(dialog(app)!!.requireView().findViewById(R.id.collectButton)).run(10_000) { dialog(this) == null }

        assertTrue(stub.server().area(LoyaltyRoutes::class.java).rewardPoint(stub.server().accounts.byEmail("ann@mail.test")).get("usable_point").asInt == 0)
    }
}

@LazyApplication(LazyLoad.ON)
class SeesPointsHistoryTest : LoyaltyJobsTest() {
    /** The history tab lists the points the flight booking earned. */
    @Test
    fun seesPointsHistory() {
        val app = loyaltyScreen()

        app.click(textView(app, "History").parent as View).run(10_000) { visibleTexts().contains("+500") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(listOf("Flight", "EARNED")))
    }
}

@LazyApplication(LazyLoad.ON)
class SeesNextPageOfPointsHistoryTest : LoyaltyJobsTest() {
    /** With twelve paid bookings, scrolling to the end of the history's first ten rows adds the next page below them,
     *  after the header row. */
    @Test
    fun seesNextPageOfPointsHistory() {
        val app = loyaltyScreen()
        val ann = stub.server().accounts.byEmail("ann@mail.test")
        (2..12).forEach { stub.server().area(LoyaltyRoutes::class.java).bookingPaid(ann, "INV$it", "FLIGHT", 50_000.0, "BDT", LocalDate.now().minusDays(2)) }
        app.click(textView(app, "History").parent as View).run(10_000) { visibleTexts().contains("+500") }
        val list = app.activity.findViewById<RecyclerView>(R.id.recycler)
        app.run(5_000) { list.adapter!!.itemCount == 11 }
        val inserted = ArrayList<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart) }
        })

        list.smoothScrollToPosition(10)
        app.wait(3_000).run(10_000) { list.adapter!!.itemCount == 13 }

        assertTrue(inserted.toString(), list.adapter!!.itemCount == 13 && inserted == listOf(11))
    }
}
