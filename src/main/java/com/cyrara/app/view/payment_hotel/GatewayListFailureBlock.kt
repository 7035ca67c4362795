package com.cyrara.app.view.payment_hotel

/**
 * Holds a Throwable. Its localizedMessage may be null.
 */
internal class GatewayListFailureBlock(private val exception: Throwable) {

    fun run() {
        exception.localizedMessage
    }
}
