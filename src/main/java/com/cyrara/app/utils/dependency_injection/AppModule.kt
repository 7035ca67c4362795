/*
 * Registers app-wide Koin bindings: UI helpers, a network checker, a Glide request manager with
 * default request options, and the "default" shared preferences with an editor for them. Factory
 * bindings create a new instance on each lookup, while single bindings are created once per Koin
 * container and then reused.
 */
package com.cyrara.app.utils.dependency_injection

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cyrara.app.R
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.SnackbarUtils
import org.koin.android.error.MissingAndroidContextException
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Passed as the mode to getSharedPreferences; 0 is the same value as Context.MODE_PRIVATE.
 */
const val PRIVATE_MODE = 0

val appModule = module {

    factory { SnackbarUtils }

    factory { DialogHelper(get()) }

    single { NetworkChecker(get()) }

    single {
        // Any failure to resolve Context is rethrown as MissingAndroidContextException, and the
        // original exception is dropped.
        val context = try {
            get<Context>()
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")

        }
        // apply returns the RequestManager itself, so that is the type this binding provides.
        Glide.with(context).apply {
            setDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_place_holder)
                    .skipMemoryCache(false)
            )
        }
    }

    single<SharedPreferences> { androidApplication().getSharedPreferences("default", PRIVATE_MODE) }
    // Every injection receives this same Editor, so pending edits are shared until they are
    // applied or committed.
    single<SharedPreferences.Editor> { androidApplication().getSharedPreferences("default", PRIVATE_MODE).edit() }
}
