package com.cyrara.app

import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * README's start command (`mvn -q test -Dtest=Start`): starts the stand-in backend, points the
 * app at it, opens the app from its launcher activity under Robolectric with the real application
 * and Koin modules, follows it to the first screen a new user sees, and prints that screen.
 * Not named *Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class Start {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    @Test
    fun start() {
        println("Backend stand-in: " + stub.server().apiUrl())
        val app = AppDriver().launch().run()
        // The onboarding host opens on its own short splash before the slides.
        app.wait(1_000)
        println("Activity: " + app.activity.javaClass.name)
        println("Fragment: " + (app.fragment?.javaClass?.name ?: "-"))
        println("Text:")
        app.visibleTexts().forEach { println("  $it") }
    }
}
