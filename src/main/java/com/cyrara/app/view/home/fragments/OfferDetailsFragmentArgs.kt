/*
 * Holds the offer details screen's arguments and rebuilds them from a navigation bundle. The
 * `fromBundle` method reads three keys in turn: `source` and `offerId` fall back to defaults when
 * absent, but `offer` must be present. Value equality over all three fields lets argument objects
 * be compared.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.DiscountCampaign
import java.io.Serializable

class OfferDetailsFragmentArgs(
  val source: String,
  val offer: DiscountCampaign?,
  val offerId: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is OfferDetailsFragmentArgs) return false
    if (source != other.source) return false
    if (offer != other.offer) return false
    if (offerId != other.offerId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + (offer?.hashCode() ?: 0)
    result = 31 * result + offerId.hashCode()
    return result
  }

  override fun toString(): String {
    return "OfferDetailsFragmentArgs(source=$source" +
        ", offer=$offer" +
        ", offerId=$offerId" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
      // Setting the class loader first lets the bundle unpack a `DiscountCampaign` stored as a
      // Parcelable or Serializable.
      bundle.setClassLoader(OfferDetailsFragmentArgs::class.java.classLoader)
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key gives "offers". A key present with a null value throws instead.
        __source = "offers"
      }
      val __offer : DiscountCampaign?
      if (bundle.containsKey("offer")) {
        // Reflection check of the declared type. If neither interface is implemented, reading
        // fails with UnsupportedOperationException even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(DiscountCampaign::class.java) ||
            Serializable::class.java.isAssignableFrom(DiscountCampaign::class.java)) {
          // A key stored with a null value yields a null offer, which the nullable field accepts.
          __offer = bundle.get("offer") as DiscountCampaign?
        } else {
          throw UnsupportedOperationException(DiscountCampaign::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Unlike the other two keys, the offer has no default, so a bundle without it cannot build
        // these arguments.
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing `offerId` becomes an empty string. A present but null value throws above.
        __offerId = ""
      }
      return OfferDetailsFragmentArgs(__source, __offer, __offerId)
    }
  }
}
