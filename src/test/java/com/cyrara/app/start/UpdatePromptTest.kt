package com.cyrara.app.start

import android.content.Intent
import android.view.View
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.app_update.AppUpdateDialogActivity
import com.cyrara.app.view.onboarding.OnboardingActivity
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
import stubserver.StartRoutes

/** The server names a newer version than the app's 184, so the update prompt opens. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class UpdatePromptTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected fun prompt(required: Boolean): AppDriver {
        stub.server().area(StartRoutes::class.java).setAppVersion("ANDROID", "185", required)
        val app = AppDriver().launch().run()
        assertTrue(app.activity is AppUpdateDialogActivity)
        return app
    }

    protected fun AppDriver.later(): View = activity.findViewById(com.cyrara.app.R.id.negativeButton)

}

@LazyApplication(LazyLoad.ON)
class OptionalUpdateCanBeLeftForLaterTest : UpdatePromptTest() {
    @Test
    fun optionalUpdateCanBeLeftForLater() {
        val app = prompt(required = false)

        app.click(app.later()).run()

        assertTrue(app.activity is OnboardingActivity)
    }
}

@LazyApplication(LazyLoad.ON)
class RequiredUpdateHasNoWayPastEvenByBackTest : UpdatePromptTest() {
    @Test
    fun requiredUpdateHasNoWayPastEvenByBack() {
        val app = prompt(required = true)
        assertEquals(View.GONE, app.later().visibility)

        val promptScreen = app.activity
        app.back().run(2_000) { false }

        assertTrue(promptScreen.isFinishing)
        assertTrue(app.outside.single().hasCategory(Intent.CATEGORY_HOME))
        assertFalse(app.activity is OnboardingActivity)
    }
}
