/*
 * Sets up the app's shared services once per process, before any activity runs. onCreate fills the
 * companion's static fields, starts Koin with the five modules and forces English resources. It
 * then configures CleverTap, Segment, the startup initializer and Adjust, in that order. The
 * nested callbacks class forwards activity resume and pause to Adjust so it can track sessions.
 */
package com.cyrara.app

import analytics.FirebaseAnalyticsProvider
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.app.utils.dependency_injection.appModule
import com.cyrara.app.utils.dependency_injection.databaseModule
import com.cyrara.app.utils.dependency_injection.repositoryModule
import com.cyrara.app.utils.dependency_injection.retrofitModule
import com.cyrara.app.utils.dependency_injection.viewModelModule
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.clevertap.CleverTapIntegration
import deeplink.NumberTextFormatter
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import startup.AppInitializer

class CyraRaApplication : Application() {
    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        /**
         * Built at most once per process in onCreate and then installed as the Segment singleton.
         */
        var analytics: Analytics?=null
        var firebaseAnalytics: FirebaseAnalytics?=null
    }

    override fun  onCreate() {
        super.onCreate()
        // Assigned before anything else so that code run by the later initializers can already use
        // the companion context.
        appContext = this
        firebaseAnalytics=FirebaseAnalyticsProvider.get()

        //koin dependency injection
        startKoin {
            // Android context
            androidContext(this@CyraRaApplication)
            // modules
            modules(
                listOf(
                    appModule,
                    viewModelModule,
                    repositoryModule,
                    retrofitModule,
                    databaseModule
                )
            )
        }

        //For english locale (i.e. forcefully makes english as a default language)
        val resources = applicationContext.resources
        val displayMetrics = resources.displayMetrics
        // Changes the resources' current configuration object in place and pushes it back, so
        // strings and formatting resolve in English whatever the device language.
        resources.configuration.apply {
            locale = Locale.ENGLISH
            resources.updateConfiguration(this,displayMetrics)
        }


        CleverTapAPI.setNotificationHandler(PushTemplateNotificationHandler())


        // The null check keeps a repeated onCreate in the same process from building another
        // client; the builder adds the CleverTap integration and automatic lifecycle and screen
        // events.
        if (analytics == null) {
            analytics = Analytics.Builder(this, "YOUR_SEGMENT_WRITE_KEY")
                .use(CleverTapIntegration.FACTORY)
                .trackApplicationLifecycleEvents()
                .recordScreenViews()
                .logLevel(Analytics.LogLevel.NONE)
                .build()
        }
        Analytics.setSingletonInstance(analytics)
        // Log level for CleverTap
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.VERBOSE)

        Analytics.with(this)

        AppInitializer.initialize(this)


        // Adjust is configured and started here, before the lifecycle callbacks registered below
        // begin reporting resumes and pauses.
        val config: AdjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        config.setLogLevel(LogLevel.VERBOSE)
        config.setOnDeeplinkResponseListener(NumberTextFormatter())
        Adjust.onCreate(config)


        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

    }

    // Forwards activity resume/pause to Adjust
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * Resumes and pauses from all activities are reported, giving Adjust the foreground and
         * background transitions it uses to time sessions.
         */
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

}
