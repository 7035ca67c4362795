package org.koin.androidx.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** The code gets a fragment's shared-state Koin view model under this obfuscated name. */
object b_2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T : ViewModel> a(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T = fragment.getSharedStateViewModel(qualifier, emptyState(), owner, clazz, parameters)
}
