package com.cyrara.app.data.repositories

/**
 * Publishes no state, so observers never see this failure.
 */
internal fun logLostBaggageException(e: Throwable) {
    // The message is read but not used any further.
    e.localizedMessage
}
