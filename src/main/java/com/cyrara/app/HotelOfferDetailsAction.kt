/*
 * Navigation action from hotel search to offer details, passing the offer, its id and a fixed
 * source tag.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaign
import java.io.Serializable

data class HotelOfferDetailsAction(
    private val offer: DiscountCampaign?,
    private val offerId: String
) : NavDirections {

  /**
   * Not a constructor parameter, so every instance sends "hotel" and the field takes no part in
   * equals or hashCode.
   */
  private val source: String = "hotel"

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("source", this.source)
    // The offer may be null, but its class must still be Parcelable or Serializable; otherwise
    // reading the arguments throws.
    if (Parcelable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
      result.putParcelable("offer", this.offer as Parcelable?) }
    else if (Serializable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
      result.putSerializable("offer", this.offer as Serializable?) }
    else { throw UnsupportedOperationException(
        DiscountCampaign::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      ) }
    result.putString("offerId", this.offerId)
    return result
  }
  override val actionId: Int get() = R.id.action_hotelSearchFragment_to_offerDetailsFragment3

}
