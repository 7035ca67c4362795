package androidx.core.app

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The code reaches kotlinx.coroutines' CoroutineScope(context) factory under this obfuscated name. */
object i_2 {
    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
