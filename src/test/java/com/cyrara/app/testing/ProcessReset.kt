package com.cyrara.app.testing

import android.content.SharedPreferences
import com.cyrara.app.data.PrefManager
import com.segment.analytics.Analytics
import java.lang.reflect.Field
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent

/**
 * Ends one test's app as the end of its process would, so the next test in the same JVM starts
 * afresh: stops Koin and forgets what the app keeps in statics (Segment's instance, PrefManager's
 * injected preferences, which are resolved again from the next test's Koin).
 */
object ProcessReset {
    fun run() {
        stopKoin()
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        injectPrefs()
    }

    /**
     * PrefManager's preferences, resolved afresh from the running Koin. Also called once the next
     * test's app has started: a background call the previous test left running may have resolved
     * them in between, from the previous app.
     */
    fun injectPrefs() {
        setStatic(PrefManager::class.java.getDeclaredField("sharedPref\$delegate"), KoinJavaComponent.inject<SharedPreferences>(SharedPreferences::class.java))
        setStatic(PrefManager::class.java.getDeclaredField("sharedPreferencesEditor\$delegate"), KoinJavaComponent.inject<SharedPreferences.Editor>(SharedPreferences.Editor::class.java))
    }

    // The delegates are static final; Unsafe writes them as a new process would initialise them.
    private fun setStatic(field: Field, value: Any?) {
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val base = unsafeClass.getMethod("staticFieldBase", Field::class.java).invoke(unsafe, field)
        val offset = unsafeClass.getMethod("staticFieldOffset", Field::class.java).invoke(unsafe, field) as Long
        unsafeClass.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java).invoke(unsafe, base, offset, value)
    }
}
