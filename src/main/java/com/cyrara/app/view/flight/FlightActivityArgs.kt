/*
 * Holds the optional hot-deals navigation argument. fromBundle rebuilds it from a Bundle, giving
 * null when the "hotDeals" key is absent.
 */
package com.cyrara.app.view.flight

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import java.io.Serializable

data class FlightActivityArgs(
  val hotDeals: DiscountCampaignList? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FlightActivityArgs {
      var __hotDeals : DiscountCampaignList? = null
      // Lets the Bundle unmarshal DiscountCampaignList with the app's class loader.
      bundle.setClassLoader(FlightActivityArgs::class.java.classLoader)
      if (bundle.containsKey("hotDeals")) {
        // The check is on the declared class, so for a given build it either always passes or
        // always throws.
        if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java) ||
            Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
          __hotDeals = bundle.get("hotDeals") as DiscountCampaignList?
        } else {
          throw UnsupportedOperationException(DiscountCampaignList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      return FlightActivityArgs(__hotDeals)
    }
  }
}
