package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import kotlin.reflect.KClass

/** The code gets an activity's Koin view model of a given class (with saved state) under this obfuscated name. */
object a_2 {
    /** As Koin's getStateViewModel: an empty state falls back to the activity's own creation extras (saved state). */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> a(activity: ComponentActivity, state: (() -> Bundle)?, clazz: KClass<T>): T =
        resolveViewModel(clazz, activity.viewModelStore, null,
            state?.invoke()?.toExtras(activity) ?: activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
}
