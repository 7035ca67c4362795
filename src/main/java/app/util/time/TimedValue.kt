/*
 * Pairs any value with a Duration, with data-class equality and copying.
 */
package app.util.time

import kotlin.time.Duration

data class TimedValue<T>(val value: T, val duration: Duration)
