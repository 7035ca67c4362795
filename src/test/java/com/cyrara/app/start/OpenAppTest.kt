/*
 * Checks a new user's first launch: the stub server reports the country PK, the app starts from
 * its launcher activity, and it should end on onboarding with region PK and currency PKR saved.
 * AppDriver drives the activities until the top one is no longer the splash screen.
 */
package com.cyrara.app.start

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StartRoutes

/** A new user opens the app; the region comes from the IP country and onboarding opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class OpenAppTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    @Test
    fun newUserInPakistanGetsRupeesAndOnboarding() {
        // The country is set before launch because the app looks up the region while starting up.
        stub.server().area(StartRoutes::class.java).setCountry("PK")

        // With the default run(), the driver waits up to 10 s times SLOW (3), so 30 s of wall
        // time, and stops early once the splash screen is gone.
        val app = AppDriver().launch().run()

        assertTrue(app.activity is OnboardingActivity)
        assertEquals(Region.PK, PrefManager.getRegion())
        assertEquals(Currency.PKR.name, PrefManager.getCurrency())
    }
}
