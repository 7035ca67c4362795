package com.cyrara.app.data.repositories

/**
 * LogFailure: Helper function that reads the localized message of a failed API call.
 *
 * @param throwable The error occurred during the API call.
 */
fun logFailure(throwable: Throwable) {
    throwable.localizedMessage
}
