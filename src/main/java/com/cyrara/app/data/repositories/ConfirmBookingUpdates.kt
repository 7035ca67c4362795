/*
 * Both functions merge the booking confirmation held in a Ref.ObjectRef with a transaction result
 * pair, then hand the merged Triple to the owner's updateValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import kotlin.jvm.internal.Ref

internal fun updateWithStatus(
    owner: ConfirmBookingLiveData,
    confirmationResponse: Ref.ObjectRef<Triple<Boolean, String, BookingConfirmationResult?>>,
    trxResponse: Pair<Boolean, String?>
) {
    // Success needs both flags true. A "477" confirmation message is kept; otherwise a non-null
    // transaction message replaces it, e.g. trx (true, null) with confirmation (true, "OK", r)
    // gives (true, "OK", r).
    owner.updateValue(owner,
        if (confirmationResponse.element.second == "477"
        ) {
            Triple(
                trxResponse.first && confirmationResponse.element.first,
                confirmationResponse.element.second,
                confirmationResponse.element.third
            )
        } else
            Triple(
                trxResponse.first && confirmationResponse.element.first,
                trxResponse.second ?: confirmationResponse.element.second,
                confirmationResponse.element.third
            )
    )
}

internal fun updateWithFallback(
    owner: ConfirmBookingLiveData,
    confirmationResponse: Ref.ObjectRef<Triple<Boolean, String, BookingConfirmationResult?>>,
    trxResponse: Pair<Boolean, String?>
) {
    // The confirmation flag and message are ignored here; only its third element is kept.
    owner.updateValue(owner,
        Triple(
        trxResponse.first,
        trxResponse.second ?: "Something went wrong",
        confirmationResponse.element.third
    ))
}
