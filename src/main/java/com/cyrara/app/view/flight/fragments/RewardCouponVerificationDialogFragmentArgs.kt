/*
 * Reads and holds the arguments of the reward coupon verification dialog. `fromBundle` sets the
 * class loader, then reads the two keys. Each key must be present. `rewardCouponItem` must also be
 * non-null, while `flightResultItem` may be null.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class RewardCouponVerificationDialogFragmentArgs(
    val flightResultItem: FlightResultsItem?,
    val rewardCouponItem: RewardCouponItem,
) : NavArgs {

    companion object {
        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardCouponVerificationDialogFragmentArgs {
            // The app's class loader is needed so the bundle can rebuild the app's model classes.
            bundle.classLoader = RewardCouponVerificationDialogFragmentArgs::class.java.classLoader

            // Declared without a value and assigned only inside the branch. Every other path
            // throws, so it is always set before use.
            val flightResultItem: FlightResultsItem?
            when {
                bundle.containsKey("flightResultItem") -> {
                    // This checks only the declared class, so it gives the same answer on every
                    // call. It rejects a model type that cannot be stored in a Bundle.
                    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)
                    ) {
                        flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
                    } else {
                        throw UnsupportedOperationException(
                            FlightResultsItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }

            // The same pattern as above, but the value read from the bundle may still be null
            // until the check below.
            val rewardCouponItem: RewardCouponItem?
            when {
                bundle.containsKey("rewardCouponItem") -> {
                    if (Parcelable::class.java.isAssignableFrom(RewardCouponItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(RewardCouponItem::class.java)
                    ) {
                        rewardCouponItem = bundle.get("rewardCouponItem") as RewardCouponItem?
                    } else {
                        throw UnsupportedOperationException(
                            RewardCouponItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"rewardCouponItem\" is missing and does not have an android:defaultValue")
            }

            // A present key holding null fails here, which keeps the constructor's non-null
            // parameter intact.
            if (rewardCouponItem == null) {
                throw IllegalArgumentException("Argument \"rewardCouponItem\" is marked as non-null but was passed a null value.")
            }

            return RewardCouponVerificationDialogFragmentArgs(flightResultItem, rewardCouponItem)
        }
    }
}
