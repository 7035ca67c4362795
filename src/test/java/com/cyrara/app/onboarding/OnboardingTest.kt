/*
 * Launches the app under Robolectric against a stub server that a rule provides for each test,
 * with ProcessReset run after each test. It checks that the onboarding pager has three slides and
 * advances by itself. It also checks that each of three tappable views starts its own activity.
 */
package com.cyrara.app.onboarding

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The slides turn by themselves, and each way on leads where it says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class OnboardingTest {
    /**
     * The get target puts the annotation on the getter, where JUnit looks for rules.
     */
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    @Test
    fun slidesTurnAndEachWayOnLeads() {
        val app = AppDriver().launch().run().wait(1_000)
        val slides = app.fragment as OnboardingFragment
        assertEquals(3, slides.binding.footerView.adapter!!.itemCount)

        // The slide timer ticks on the wall clock every 3 s; the slide animation runs 500 ms on the app's.
        app.run(3_200) { slides.binding.footerView.currentItem == 1 }.wait(600)
        // A 3,200 ms window holds one 3 s tick but not a second, so the pager must be on page 1
        // exactly.
        assertEquals(1, slides.binding.footerView.currentItem)

        slides.binding.subtitleText.performClick()
        // nextStartedActivity consumes the oldest recorded intent, so each tap is checked against
        // its own intent, in order.
        val login = shadowOf(app.activity).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        assertEquals("OnboardingFragment", login.getStringExtra("Source"))

        slides.binding.captionText.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component!!.className)

        slides.binding.headerLayout.performClick()
        // This view starts its activity for a result, so the intent is read from the for-result
        // queue, and it is matched only by part of the class name.
        assertTrue(shadowOf(app.activity).nextStartedActivityForResult.intent.component!!.className.contains("SignInHubActivity"))
    }
}
