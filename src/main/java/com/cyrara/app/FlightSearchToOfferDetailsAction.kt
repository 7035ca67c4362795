/*
 * Navigation direction from the flight search screen to the offer details screen. It carries an
 * optional offer, its id and a fixed source tag in a Bundle that is built anew on each read of
 * arguments. equals, hashCode and toString use the same three values.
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

internal class FlightSearchToOfferDetailsAction(
  private val offer: DiscountCampaign?,
  private val offerId: String
) : NavDirections {
  /**
   * This is not a constructor parameter, so every instance reports "flight" as its source.
   */
  private val source: String = "flight"

  override val actionId: Int
    get() = R.id.action_flightSearchFragment_to_offerDetailsFragment2

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      // The check is on the declared class, not the value, so every instance takes the same
      // branch. A null offer is still stored under the "offer" key.
      if (Parcelable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putSerializable("offer", this.offer as Serializable?)
      } else {
        // Reached only when DiscountCampaign is neither Parcelable nor Serializable; in that case
        // every read of arguments throws.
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
    if (other !is FlightSearchToOfferDetailsAction) return false
    if (this.source != other.source) return false
    if (this.offer != other.offer) return false
    if (this.offerId != other.offerId) return false
    return true
  }

  override fun toString(): String =
        ToStringHelper.appendAndBuild(
            StringBuilderFactory.create("ActionFlightSearchFragmentToOfferDetailsFragment2(source=")
                .append(this.source)
                .append(", offer=")
                .append(this.offer)
                .append(", offerId="),
            this.offerId,
            ')'
        )

  /**
   * Standard 31-multiplier hash. A null offer contributes 0, so two actions with null offers and
   * the same offerId hash the same.
   */
  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + (offer?.hashCode() ?: 0)
    result = 31 * result + offerId.hashCode()
    return result
  }
}
