/*
 * Rebuilds the cancellation screen's arguments from a Bundle, giving back the cancellation type.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingCancellationFragmentArgs(
    val cancellationType: String = "Hotel"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingCancellationFragmentArgs {
            bundle.setClassLoader(BookingCancellationFragmentArgs::class.java.classLoader)
            // An absent key falls back to "Hotel". A key that is present but holds null throws
            // IllegalArgumentException instead.
            val cancellationType: String = if (bundle.containsKey("cancellationType")) {
                bundle.getString("cancellationType")
                    ?: throw IllegalArgumentException("Argument \"cancellationType\" is marked as non-null but was passed a null value.")
            } else "Hotel"
            return BookingCancellationFragmentArgs(cancellationType)
        }
    }
}
