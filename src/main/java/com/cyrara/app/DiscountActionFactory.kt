package com.cyrara.app

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/**
 * Directions of the booking-detail graph (my_bookings) the detail screens take: the online
 * cancellation form (fromPtrService: opened from a loaded PTR service) and the terms page.
 */
object DiscountActionFactory {
    fun cancellationAction(fromPtrService: Boolean): NavDirections =
        Directions(R.id.ptrOnlineCancellationForm, bundleOf("fromPtrService" to fromPtrService))

    fun actionToTerms(title: String): NavDirections =
        Directions(R.id.termsAndConditionFragment, bundleOf("title" to title))

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
