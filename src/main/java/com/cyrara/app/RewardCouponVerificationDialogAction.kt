/*
 * Global navigation direction to the reward coupon verification dialog. It carries a required
 * reward coupon and a flight result item that is always null. arguments writes both into a new
 * Bundle on each read, and equals, hashCode and toString use both values.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import classutil.ClassNameHelper
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable
import text.StringBuilderFactory

internal class RewardCouponVerificationDialogAction(
  private val rewardCouponItem: RewardCouponItem
) : NavDirections {
  /**
   * No constructor sets this, so every instance stores null under "flightResultItem".
   */
  private val flightResultItem: FlightResultsItem? = null

  override val actionId: Int
    get() = R.id.action_global_to_rewardCouponVerificationDialogFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The flight item is written first. If FlightResultsItem implements neither interface, the
      // throw here means the coupon is never written.
      if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putParcelable("flightResultItem", this.flightResultItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putSerializable("flightResultItem", this.flightResultItem as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    FlightResultsItem::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      if (Parcelable::class.java.isAssignableFrom(RewardCouponItem::class.java)) {
        // A non-null cast is used because the constructor requires the coupon. The branch is fixed
        // by the declared type of RewardCouponItem.
        result.putParcelable("rewardCouponItem", this.rewardCouponItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RewardCouponItem::class.java)) {
        result.putSerializable("rewardCouponItem", this.rewardCouponItem as Serializable)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    RewardCouponItem::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RewardCouponVerificationDialogAction) return false
    if (this.flightResultItem != other.flightResultItem) return false
    if (this.rewardCouponItem != other.rewardCouponItem) return false
    return true
  }

  override fun toString(): String =
      StringBuilderFactory.create("ActionGlobalToRewardCouponVerificationDialogFragment(flightResultItem=")
          .append(this.flightResultItem)
          .append(", rewardCouponItem=")
          .append(this.rewardCouponItem)
          .append(')')
          .toString()

  /**
   * flightResultItem is always null, so the first step gives 0 and the result is 31 * 0 +
   * rewardCouponItem.hashCode(), which is just the coupon's hash.
   */
  override fun hashCode(): Int {
    var result = flightResultItem?.hashCode() ?: 0
    result = 31 * result + rewardCouponItem.hashCode()
    return result
  }
}
