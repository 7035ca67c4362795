/*
 * Inline hook that receives a failure's throwable and reads its localized message.
 */
package com.cyrara.app.view.payment_hotel

internal inline fun logFailure(e: Throwable) {
    e.localizedMessage
}
