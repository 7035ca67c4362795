/*
 * Rebuilds the fare summary screen's arguments from a navigation Bundle. fromBundle reads each key
 * in turn. The five Boolean flags fall back to false when their key is absent, matching the
 * constructor defaults for all but hasCouponSelected. flightResultItem is required and must be
 * non-null. The fragment then reads its flags and flight item from the resulting data class.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightFareSummaryFragmentArgs(
  val hasCouponSelected: Boolean,
  val flightResultItem: FlightResultsItem,
  val hideDeals: Boolean=false,
  val comingFromEmi: Boolean=false,
  val removeCF: Boolean = false,
  val hideReward: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightFareSummaryFragmentArgs {
      // Set before any read so the stored flight item can be unmarshalled into the app's own class
      // rather than failing to find it.
      bundle.classLoader = FlightFareSummaryFragmentArgs::class.java.classLoader
      val __hasCouponSelected : Boolean
      if (bundle.containsKey("hasCouponSelected")) {
        __hasCouponSelected = bundle.getBoolean("hasCouponSelected")
      } else {
        __hasCouponSelected = false
      }
      val __flightResultItem : FlightResultsItem?
      if (bundle.containsKey("flightResultItem")) {
        // This check depends only on the class, so for a given build either every call passes it
        // or every call throws.
        if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
          __flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
        } else {
          throw UnsupportedOperationException(FlightResultsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just like a missing key, though
        // each case gets its own IllegalArgumentException message.
        if (__flightResultItem == null) {
          throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
      }
      val __hideDeals : Boolean
      if (bundle.containsKey("hideDeals")) {
        __hideDeals = bundle.getBoolean("hideDeals")
      } else {
        __hideDeals = false
      }

      val __comingFromEmi : Boolean
      if (bundle.containsKey("comingFromEmi")) {
        __comingFromEmi = bundle.getBoolean("comingFromEmi")
      } else {
        __comingFromEmi = false
      }
      val __removeCF : Boolean
      if (bundle.containsKey("removeCF")) {
        __removeCF = bundle.getBoolean("removeCF")
      } else {
        __removeCF = false
      }

      val __hideReward : Boolean
      if (bundle.containsKey("hideReward")) {
        __hideReward = bundle.getBoolean("hideReward")
      } else {
        __hideReward = false
      }
      return FlightFareSummaryFragmentArgs(__hasCouponSelected, __flightResultItem, __hideDeals, __comingFromEmi, __removeCF,
        __hideReward)
    }
  }
}
