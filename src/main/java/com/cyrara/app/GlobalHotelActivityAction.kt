/*
 * Builds the arguments for a fixed navigation action from an optional hot-deals list, a cross-sell
 * flag and an optional HotelSearchBody. Each object value goes into the Bundle as Parcelable or
 * Serializable, chosen by its declared class, and the flag is stored as a plain boolean. equals
 * compares all three fields, and hashCode folds them in the same order.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

internal class GlobalHotelActivityAction(
    private val hotDeals: DiscountCampaignList? = null,
    private val isFromCrossSell: Boolean = false,
    private val crossSellHotelBody: HotelSearchBody? = null
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_hotelActivity

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
        result.putParcelable("hotDeals", this.hotDeals as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
        result.putSerializable("hotDeals", this.hotDeals as Serializable?)
      }
      result.putBoolean("isFromCrossSell", this.isFromCrossSell)
      // This is checked on its own, apart from hotDeals, because the two classes need not use the
      // same storage kind.
      if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
        result.putParcelable("crossSellHotelBody", this.crossSellHotelBody as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
        result.putSerializable("crossSellHotelBody", this.crossSellHotelBody as Serializable?)
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GlobalHotelActivityAction

    if (hotDeals != other.hotDeals) return false
    if (isFromCrossSell != other.isFromCrossSell) return false
    if (crossSellHotelBody != other.crossSellHotelBody) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = hotDeals?.hashCode() ?: 0
    // A boolean adds 1 or 0. With null hotDeals, a true flag and a null body, the hash is 31 * (31
    // * 0 + 1) + 0 = 31.
    result = 31 * result + (if (isFromCrossSell) 1 else 0)
    result = 31 * result + (crossSellHotelBody?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionGlobalHotelActivity(hotDeals=$hotDeals, isFromCrossSell=$isFromCrossSell, crossSellHotelBody=$crossSellHotelBody)"
}
