/*
 * Navigation action to the flight activity carrying optional hot-deal campaigns.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import java.io.Serializable

data class FlightActivityAction(
    private val hotDeals: DiscountCampaignList? = null
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // The bundle method is picked at runtime, Parcelable before Serializable; a type implementing
    // neither leaves the key out instead of throwing, and null is stored as null.
    if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
      result.putParcelable("hotDeals", this.hotDeals as Parcelable?) }
    else if (Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
      result.putSerializable("hotDeals", this.hotDeals as Serializable?) }
    return result
  }
  override val actionId: Int get() = R.id.action_global_flightActivity

}
