/*
 * Carries a source string, an optional DiscountCampaign and an offer id to a fixed navigation
 * action. Reading arguments builds a new Bundle, storing the campaign as Parcelable or
 * Serializable by its declared class. It throws UnsupportedOperationException if that class is
 * neither. equals, hashCode and toString cover the three fields in constructor order.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaign
import java.io.Serializable

internal class OfferDetailsAction(
    private val source: String,
    private val offer: DiscountCampaign?,
    private val offerId: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_offer_Fragment_to_offerDetailsFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      // The test is on the class, so a null offer does not change which branch runs; a null is
      // stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
        result.putSerializable("offer", this.offer as Serializable?)
      } else {
        throw UnsupportedOperationException(DiscountCampaign::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("offerId", this.offerId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as OfferDetailsAction

    if (source != other.source) return false
    if (offer != other.offer) return false
    if (offerId != other.offerId) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = source.hashCode()
    // A null offer adds 0, so the hash then comes from source and offerId alone: 31 * (31 * source
    // hash) + offerId hash.
    result = 31 * result + (offer?.hashCode() ?: 0)
    result = 31 * result + offerId.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionOfferFragmentToOfferDetailsFragment(source=${source}, offer=${offer}, offerId=${offerId})"
  }
}
