package com.cyrara.app.start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.auth.fragment.LoginFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A new user on a 360x740 dp phone follows the ways in from the first screen by touch: the slides, sign-in, leaving it
 * for Home, and each tab (sign-in again where a tab needs an account). On each screen every control (a clickable view, or a text) has a size, lies on the screen
 * (or in a list or scroll view that brings it there) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class ScreensFitAPhoneTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    @Test
    fun everyControlWithinThreeTouchesIsShownAndReached() {
        val faults = ArrayList<String>()
        val app = AppDriver().launch().run().wait(1_000)
        faults += faults(app, "slides")

        app.click((app.fragment as OnboardingFragment).binding.subtitleText).run { fragment is LoginFragment }
        faults += faults(app, "sign-in")

        app.click(LoginFragment.getBinding(app.fragment as LoginFragment).clearButton).run(10_000) { activity is HomeActivity }.wait(1_000)
        faults += faults(app, "home")
        for (tab in listOf(R.id.flightDiscountListFragment, R.id.bookingLookUpFragment, R.id.inboxFragment, R.id.profileFragment)) {
            app.click(app.activity.findViewById<View>(R.id.bottomNav).findViewById(tab)).run(3_000).wait(500)
            faults += faults(app, app.activity.resources.getResourceEntryName(tab))
            // Signed out, offers and bookings open sign-in; Back returns to Home.
            if (app.activity !is HomeActivity) app.back().run(5_000) { activity is HomeActivity }
        }

        assertEquals(emptyList<String>(), faults)
    }

    private fun faults(app: AppDriver, screen: String): List<String> {
        val root = app.activity.window.decorView
        val found = ArrayList<String>()
        fun walk(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            // A clickable group whose content the code has hidden is hidden with it.
            val emptied = view is ViewGroup && view.childCount > 0 && (0 until view.childCount).none { view.getChildAt(it).visibility == View.VISIBLE }
            val control = (view.isClickable && !emptied) || (view is TextView && !view.text.isNullOrBlank())
            if (control && view !== root) {
                val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
                val loc = IntArray(2).also { view.getLocationInWindow(it) }
                val x = loc[0] + view.width / 2
                val y = loc[1] + view.height / 2
                when {
                    view.width == 0 || view.height == 0 -> found += "$screen: $name is 0 px"
                    scrolled -> {}
                    !view.getGlobalVisibleRect(Rect()) || x !in 0 until root.width || y !in 0 until root.height -> found += "$screen: $name is off the screen"
                    view.isClickable && hit(root, x, y).let { it != null && !it.within(view) && !view.within(it) } -> found += "$screen: a touch on $name reaches ${hit(root, x, y)}"
                }
            }
            if (view is ViewGroup) {
                val scrolls = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is RecyclerView || view is AbsListView
                for (i in 0 until view.childCount) walk(view.getChildAt(i), scrolls)
            }
        }
        walk(root, false)
        return found
    }

    /** The view that a touch at the window's [x], [y] goes to: the top clickable view there, highest Z first. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val loc = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < loc[0] || y < loc[1] || x >= loc[0] + view.width || y >= loc[1] + view.height) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index }))
            for (child in children) hit(child.value, x, y)?.let { return it }
        }
        return if (view.isClickable) view else null
    }

    private fun View.within(other: View): Boolean {
        var view: View? = this
        while (view != null) {
            if (view === other) return true
            view = view.parent as? View
        }
        return false
    }
}
