package com.cyrara.app.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.view.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the app under Robolectric the way the system would: starts the launcher activity, starts
 * each activity of the app that it asks for (pausing the one below), and when the top one finishes
 * resumes the one beneath. Between rounds it idles the main looper and waits briefly, so the app's
 * own background calls to the stub server can answer. Intents for other apps are kept in [outside].
 */
class AppDriver {
    init {
        // Firebase Sessions' service binding isn't served under Robolectric, so its background
        // thread throws; the exception is printed here instead of ending the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in " + t.name); e.printStackTrace() }
        // Segment's builder in CyraRaApplication needs INTERNET, which Robolectric grants only when
        // asked. The tests load the application lazily (@LazyApplication), so this runs first.
        ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(shadowOf(InstrumentationRegistry.getInstrumentation()), arrayOf(Manifest.permission.INTERNET))
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    init {
        // Robolectric's active network has no capabilities until a test gives it some; the app
        // asks for INTERNET before each call.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ProcessReset.injectPrefs()
    }
    private val stack = ArrayList<ActivityController<out Activity>>()
    val outside = ArrayList<Intent>()

    val activity: Activity get() = stack.last().get()

    fun launch(): AppDriver {
        start(Intent(app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return this
    }

    private fun start(intent: Intent) {
        stack.lastOrNull()?.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Lets the app run until [done] holds, the current screen settles, or [millis] (times [SLOW]) have passed. */
    fun run(millis: Long = 10_000, done: AppDriver.() -> Boolean = { activity !is SplashActivity }): AppDriver {
        val end = System.currentTimeMillis() + millis * SLOW
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            val top = stack.last()
            when {
                next != null && next.component?.packageName == app.packageName -> start(next)
                next != null -> outside.add(next)
                top.get().isFinishing && stack.size > 1 -> {
                    stack.removeAt(stack.lastIndex).pause().stop().destroy()
                    stack.last().resume()
                }
                else -> {
                    stack.filter { it !== top && it.get().isFinishing }.forEach {
                        stack.remove(it)
                        it.stop().destroy()
                    }
                    if (done() || System.currentTimeMillis() > end) return this
                    Thread.sleep(20)
                }
            }
        }
    }

    /** A loaded CI machine answers several times slower than a quiet one: each wall-clock wait is this many times longer. */
    private val SLOW = 3

    /** Lets [millis] of the app's own clock pass (delays and timers on the main looper). */
    fun wait(millis: Long): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        return run(0) { true }
    }

    /** The fragment the current screen shows: the innermost primary (navigation) fragment. */
    val fragment: Fragment?
        get() = (activity as? FragmentActivity)?.supportFragmentManager?.let { top(it) }

    private fun top(manager: FragmentManager): Fragment? {
        val shown = manager.primaryNavigationFragment ?: manager.fragments.lastOrNull { it.isVisible } ?: return null
        return top(shown.childFragmentManager) ?: shown
    }

    /** Every text on screen that the user can see, top to bottom. */
    fun visibleTexts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The system's Back key: the activity's own onBackPressed, which hands on to its dispatcher. */
    fun back(): AppDriver {
        activity.onBackPressed()
        return run(0) { true }
    }

    fun click(view: View): AppDriver {
        view.performClick()
        return run(0) { true }
    }
}
