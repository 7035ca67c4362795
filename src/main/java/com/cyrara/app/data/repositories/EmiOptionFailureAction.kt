/*
 * Reads the exception's localized message; nothing is published or returned.
 */
package com.cyrara.app.data.repositories

internal class EmiOptionFailureAction(
    private val exception: Throwable
) {
    suspend operator fun invoke() {
        exception.localizedMessage
    }
}
