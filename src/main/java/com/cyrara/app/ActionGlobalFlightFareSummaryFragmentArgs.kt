/*
 * Navigation action to the fare summary screen that carries the chosen flight result plus five
 * boolean display flags. The getter writes the flags and the flight item into a new bundle in
 * constructor order. Only the flight item can make it throw, which happens when its type
 * implements neither Parcelable nor Serializable. equals and hashCode cover all six fields, so two
 * actions that differ in a single flag are distinct.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

class ActionGlobalFlightFareSummaryFragmentArgs(
  val hasCouponSelected: Boolean,
  val flightResultItem:FlightResultsItem,
  val hideDeals: Boolean,
  val comingFromEmi: Boolean,
  val removeCF:Boolean,
  val hideReward:Boolean
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // Boolean flags need no type check and are always written, so the receiving side finds every
    // key present even when the value is false.
    result.putBoolean("hasCouponSelected", this.hasCouponSelected)
    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
    } else {
      throw UnsupportedOperationException(FlightResultsItem::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("hideDeals", this.hideDeals)
    result.putBoolean("comingFromEmi", this.comingFromEmi)
    result.putBoolean("removeCF",this.removeCF)
    result.putBoolean("hideReward",this.hideReward)
    return result
  }

  override fun toString(): String = "ActionGlobalFlightFareSummaryFragment(hasCouponSelected=${this.hasCouponSelected}, flightResultItem=${this.flightResultItem}, hideDeals=${this.hideDeals}, comingFromEmi=${this.comingFromEmi}, removeCF=${this.removeCF}, hideReward=${this.hideReward})"

  override val actionId: Int get() = R.id.actionGlobalFlightFareSummaryFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalFlightFareSummaryFragmentArgs) return false
    if (this.hasCouponSelected != other.hasCouponSelected) return false
    if (this.flightResultItem != other.flightResultItem) return false
    if (this.hideDeals != other.hideDeals) return false
    if (this.comingFromEmi != other.comingFromEmi) return false
    if (this.removeCF !=other.removeCF) return false
    if (this.hideReward !=other.hideReward) return false
    return true
  }

  override fun hashCode(): Int {
    // Fields are folded in declaration order. For example, hasCouponSelected true with an item
    // hash of 0 and every other flag false gives 1, then 31, 961, 29791, 923521 and finally
    // 28629151.
    var result = if (hasCouponSelected) 1 else 0
    result = 31 * result + flightResultItem.hashCode()
    result = 31 * result + (if (hideDeals) 1 else 0)
    result = 31 * result + (if (comingFromEmi) 1 else 0)
    result = 31 * result + (if (removeCF) 1 else 0)
    result = 31 * result + (if (hideReward) 1 else 0)
    return result
  }
}
