package util

import android.os.Bundle

/**
 * Generated-args helper: checks the bundle (named [paramName] in the error), lets it rebuild the
 * args class's own types, and tells whether it holds [key].
 */
object NavArgsBundle {
    @JvmStatic
    fun containsArgument(bundle: Bundle?, paramName: String, argsClass: Class<*>, key: String): Boolean {
        requireNotNull(bundle) { "$paramName must not be null" }
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
