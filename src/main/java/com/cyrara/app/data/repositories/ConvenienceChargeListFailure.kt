/*
 * Reads the throwable's localized message without using it, and publishes no state.
 */
package com.cyrara.app.data.repositories

internal fun convenienceChargeListFailure(
    exception: Throwable
) {
    exception.localizedMessage
}
