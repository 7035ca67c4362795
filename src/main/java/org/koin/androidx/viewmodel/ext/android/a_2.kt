package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** The code gets an activity's Koin view model of a given class (with saved state) under this obfuscated name. */
object a_2 {
    @JvmStatic
    fun <T : ViewModel> a(activity: ComponentActivity, state: (() -> Bundle)?, clazz: KClass<T>): T =
        activity.viewModelForClass(clazz, state = state).value
}
