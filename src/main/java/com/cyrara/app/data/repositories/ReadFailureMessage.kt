/*
 * Takes a throwable and reads its localized message, without returning it.
 */
package com.cyrara.app.data.repositories

internal fun readFailureMessage(it: Throwable) {
    it.localizedMessage
}
