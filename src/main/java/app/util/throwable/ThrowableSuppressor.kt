/*
 * Adds one throwable to another's suppressed list by calling Throwable.addSuppressed through
 * reflection, and also returns a Random from a factory call. The method is looked up once, when
 * the holder object is first used; if no matching method is found, the add does nothing.
 */
package app.util.throwable

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random {
        return kotlin.random.b_2()
    }

    private object SuppressMethodHolder {

        val addSuppressedMethod: Method?

        init {
            var addSuppressedMethod: Method? = null
            val throwableMethods = Throwable::class.java.methods
            for (method in throwableMethods) {
                // Both the name and the single Throwable parameter must match, so only the
                // one-argument addSuppressed is kept.
                if ("addSuppressed" == method.name && method.parameterTypes.size == 1
                    && method.parameterTypes[0] == Throwable::class.java
                ) {
                    addSuppressedMethod = method
                    break
                }
            }
            this.addSuppressedMethod = addSuppressedMethod
            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
