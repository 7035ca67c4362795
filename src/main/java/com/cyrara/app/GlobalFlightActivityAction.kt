/*
 * Packs an optional DiscountCampaignList under the key hotDeals for a fixed navigation action,
 * choosing Parcelable or Serializable storage from the declared type. Equality and hashing depend
 * on hotDeals alone, and a null list hashes to 0.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import java.io.Serializable

internal class GlobalFlightActivityAction(
    private val hotDeals: DiscountCampaignList? = null
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_flightActivity

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, not the runtime value, so the same branch runs on every
      // call; a null hotDeals passes the nullable cast and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
        result.putParcelable("hotDeals", this.hotDeals as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
        result.putSerializable("hotDeals", this.hotDeals as Serializable?)
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GlobalFlightActivityAction

    if (hotDeals != other.hotDeals) return false

    return true
  }

  public override fun hashCode(): Int = hotDeals?.hashCode() ?: 0

  public override fun toString(): String =
      "ActionGlobalFlightActivity(hotDeals=$hotDeals)"
}
