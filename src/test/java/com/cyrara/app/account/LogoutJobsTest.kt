package com.cyrara.app.account

import android.view.View
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Log out, from Home's Profile tab as a signed-in user would. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class LogoutJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = ProcessReset.run()

    protected var token = ""

    /** Signed in as Ann, on the Profile tab with her account shown. */
    protected fun profile(): AppDriver {
        val server = stub.server()
        val app = AppDriver()
        token = server.accounts.signIn(server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123"))
        PrefManager.saveToken(token)
        app.launch().run(15_000) { activity is HomeActivity && visibleTexts().any { it.contains("off") } }
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profileFragment
        return app.run(15_000) { visibleTexts().contains("ann@mail.test") }
    }

}

@LazyApplication(LazyLoad.ON)
class LoggingOutEndsTheSessionTest : LogoutJobsTest() {
    /** Profile > Log out ends the session on the server and on the device, tells the user, and the drawer no longer shows the account. */
    @Test
    fun loggingOutEndsTheSession() {
        val app = profile()
        val logOut = app.activity.findViewById<View>(R.id.overlay_layout)
        assertTrue(logOut.isShown)
        assertNotNull(stub.server().accounts.byToken(token))
        val drawerEmail = app.activity.findViewById<View>(R.id.tv_user_email)
        assertEquals(View.VISIBLE, drawerEmail.visibility)

        app.click(logOut).run(10_000) { visibleTexts().contains("Logged out!") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Logged out!"))
        assertNull(stub.server().accounts.byToken(token))
        assertFalse(PrefManager.isLoggedIn)
        assertEquals(View.GONE, drawerEmail.visibility)
    }
}

@LazyApplication(LazyLoad.ON)
class RefusedLogOutStillEndsTheSessionOnTheDeviceTest : LogoutJobsTest() {
    /** A session the server has already ended (it refuses the log-out) still ends on the device. */
    @Test
    fun refusedLogOutStillEndsTheSessionOnTheDevice() {
        val app = profile()
        stub.server().accounts.signOut(token)

        app.click(app.activity.findViewById(R.id.overlay_layout)).run(10_000) { visibleTexts().contains("Logged out!") }

        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Logged out!"))
        assertFalse(PrefManager.isLoggedIn)
    }
}
