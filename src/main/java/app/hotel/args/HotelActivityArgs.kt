/*
 * Rebuilds the hotel screen's navigation arguments from a Bundle, reading each of the three keys
 * only when it is present and otherwise using the constructor default of null or false. Before the
 * two object arguments are cast, fromBundle checks that their classes are Parcelable or
 * Serializable, and it throws UnsupportedOperationException if neither holds.
 */
package app.hotel.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

data class HotelActivityArgs(
    val hotDeals:DiscountCampaignList? = null,
    val isFromCrossSell: Boolean = false,
    val crossSellHotelBody: HotelSearchBody? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelActivityArgs {
            // Set before any read so the bundle unparcels the app's model classes with this
            // class's loader.
            bundle.classLoader = HotelActivityArgs::class.java.classLoader
            val __hotDeals : DiscountCampaignList?
            if (bundle.containsKey("hotDeals")) {
                // The test looks at the declared class, not the stored value, so it gives the same
                // answer on every call; a stored value of another type fails in the cast with
                // ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(DiscountCampaignList::class.java) ||
                        Serializable::class.java.isAssignableFrom(DiscountCampaignList::class.java)) {
                    __hotDeals = bundle.get("hotDeals") as DiscountCampaignList?
                } else {
                    throw UnsupportedOperationException(DiscountCampaignList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __hotDeals  = null
            }
            val __isFromCrossSell : Boolean
            // A missing key gives false, the same as the constructor default.
            if (bundle.containsKey("isFromCrossSell")) {
                __isFromCrossSell = bundle.getBoolean("isFromCrossSell")
            } else {
                __isFromCrossSell = false
            }
            val __crossSellHotelBody : HotelSearchBody?
            if (bundle.containsKey("crossSellHotelBody")) {
                if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java) ||
                        Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
                    __crossSellHotelBody = bundle.get("crossSellHotelBody") as HotelSearchBody?
                } else {
                    throw UnsupportedOperationException(HotelSearchBody::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __crossSellHotelBody  = null
            }
            // Values go in positionally, in declaration order: hotDeals, isFromCrossSell,
            // crossSellHotelBody.
            return HotelActivityArgs(__hotDeals, __isFromCrossSell, __crossSellHotelBody)
        }
    }
}
