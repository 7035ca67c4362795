@file:JvmName("D0_2")

package kotlinx.coroutines

// Completes with null without suspending
public suspend fun <T> withTimeoutOrNull(): T? {
    // No block runs and no timeout applies; callers always receive null.
    return null
}
