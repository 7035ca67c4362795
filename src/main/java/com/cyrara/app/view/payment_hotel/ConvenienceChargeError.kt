/*
 * Wraps a throwable as a Runnable whose run reads its localized message.
 */
package com.cyrara.app.view.payment_hotel

class ConvenienceChargeError(private val t: Throwable) : Runnable {
    override fun run() {
        t.localizedMessage
    }
}
