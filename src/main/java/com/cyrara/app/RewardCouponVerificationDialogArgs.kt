/*
 * Bundles an optional flight result and a required reward coupon item as navigation directions for
 * the reward coupon verification dialog. The getter writes the flight first and the coupon second.
 * Each is stored as Parcelable or Serializable according to its declared type, and the getter
 * throws if either type is neither. equals and hashCode cover the same two fields.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

internal class RewardCouponVerificationDialogArgs(
  private val flightResultItem: FlightResultsItem?,
  private val rewardCouponItem: RewardCouponItem
) : NavDirections {
  override val actionId: Int get() = R.id.action_global_rewardCouponVerificationDialogFragment

  /**
   * The flight cast is nullable, so a missing flight is stored as a null entry; the coupon cast is
   * non-null, matching its non-null property.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putParcelable("flightResultItem", this.flightResultItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putSerializable("flightResultItem", this.flightResultItem as Serializable?)
    } else {
      throw UnsupportedOperationException(FlightResultsItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // If FlightResultsItem passes its check but RewardCouponItem fails both, the throw still comes
    // after the flight was put, and the exception discards that partly filled bundle.
    if (Parcelable::class.java.isAssignableFrom(RewardCouponItem::class.java)) {
      result.putParcelable("rewardCouponItem", this.rewardCouponItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RewardCouponItem::class.java)) {
      result.putSerializable("rewardCouponItem", this.rewardCouponItem as Serializable)
    } else {
      throw UnsupportedOperationException(RewardCouponItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalToRewardCouponVerificationDialogFragment(")
        .append("flightResultItem=")
        .append(flightResultItem)
        .append(", ")
        .append("rewardCouponItem=")
        .append(rewardCouponItem)
        .append(")")
        .toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RewardCouponVerificationDialogArgs) return false
    if (this.flightResultItem != other.flightResultItem) return false
    if (this.rewardCouponItem != other.rewardCouponItem) return false
    return true
  }

  /**
   * A null flight result adds 0, so the hash then reduces to 31*0 plus the coupon's hash, which is
   * just the coupon's hash.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (flightResultItem?.hashCode() ?: 0)
    result = 31 * result + (rewardCouponItem.hashCode())
    return result
  }
}
