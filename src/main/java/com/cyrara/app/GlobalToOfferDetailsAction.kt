/*
 * Global navigation direction to the offer details screen. It carries an optional offer, its id
 * and a source tag that is always "bus". arguments builds a new Bundle on each read, and equals,
 * hashCode and toString use the same three values.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import classutil.ClassNameHelper
import com.cyrara.app.data.models.bodies.DiscountCampaign
import java.io.Serializable
import format.ToStringHelper
import text.StringBuilderFactory

internal class GlobalToOfferDetailsAction(
  private val offer: DiscountCampaign?,
  private val offerId: String
) : NavDirections {
  /**
   * This value is fixed rather than passed in, so it never tells two instances apart in equals or
   * hashCode.
   */
  private val source: String = "bus"

  override val actionId: Int
    get() = R.id.action_global_to_offerDetailsFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      // The branch is chosen from DiscountCampaign's declared supertypes, so every call takes the
      // same one. A null offer is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putSerializable("offer", this.offer as Serializable?)
      } else {
        // Only reached when DiscountCampaign implements neither interface; in that case every read
        // of arguments fails.
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    DiscountCampaign::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      result.putString("offerId", this.offerId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlobalToOfferDetailsAction) return false
    if (this.source != other.source) return false
    if (this.offer != other.offer) return false
    if (this.offerId != other.offerId) return false
    return true
  }

  override fun toString(): String =
        ToStringHelper.appendAndBuild(
            StringBuilderFactory.create("ActionGlobalToOfferDetailsFragment(source=")
                .append(this.source)
                .append(", offer=")
                .append(this.offer)
                .append(", offerId="),
            this.offerId,
            ')'
        )

  /**
   * A 31-based combination of source, offer (0 when null) and offerId, matching the fields that
   * equals compares.
   */
  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + (offer?.hashCode() ?: 0)
    result = 31 * result + offerId.hashCode()
    return result
  }
}
