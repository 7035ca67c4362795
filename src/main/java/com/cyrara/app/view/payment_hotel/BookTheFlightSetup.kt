package com.cyrara.app.view.payment_hotel

/**
 * Called on the main thread before the booking request is sent.
 */
internal inline fun bookTheFlightSetup() {
    // Initializes the state holder, then always fails
    PaymentStateLiveData.DEFAULT_STATE
    throw NullPointerException()
}
