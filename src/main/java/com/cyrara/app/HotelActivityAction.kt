/*
 * Navigation action to the hotel activity with three arguments: optional hot deals, a cross-sell
 * flag that defaults to false, and an optional prefilled hotel search body.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

data class HotelActivityAction(
    private val hotDeals: DiscountCampaignList? = null,
    private val isFromCrossSell: Boolean = false,
    private val crossSellHotelBody: HotelSearchBody? = null
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // Each object argument is stored with Parcelable tried first and Serializable second; when the
    // type implements neither, the key is silently omitted.
    if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
      result.putParcelable("hotDeals", this.hotDeals as Parcelable?) }
    else if (Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
      result.putSerializable("hotDeals", this.hotDeals as Serializable?) }
    // Always written, so the destination sees false rather than a missing key when no cross-sell
    // flag was given.
    result.putBoolean("isFromCrossSell", this.isFromCrossSell)
    if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
      result.putParcelable("crossSellHotelBody", this.crossSellHotelBody as Parcelable?) }
    else if (Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
      result.putSerializable("crossSellHotelBody", this.crossSellHotelBody as Serializable?) }
    return result
  }
  override val actionId: Int get() = R.id.action_global_hotelActivity

}
