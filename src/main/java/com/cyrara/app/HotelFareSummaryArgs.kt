/*
 * Carries the state for the hotel fare summary screen as navigation directions: room and rate
 * picks, coupon and discount, hotel and bus details, add-ons and a cf value. The arguments getter
 * writes each value into a new Bundle and picks Parcelable or Serializable storage from each
 * declared type. toString, equals and hashCode walk the same fields in the same order. A fixed
 * origin string is written along with the constructor values. The bundle keys are the literal
 * strings in the getter, so renaming a property does not rename its key.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import java.io.Serializable

internal class HotelFareSummaryArgs(
  private val fromDeals: Boolean,
  private val selectedRooms: SelectedRoomAndRatesList?,
  private val coupon: Discount?,
  private val discount: Discount?,
  private val hotelSource: Int,
  private val busCartId: Int,
  private val hotelDetails: HotelDetail?,
  private val rateOptions: RateOptionsItems?,
  private val selectedBusSeatList: SelectedSeatList?,
  private val busDetail: CoachDetailResult?,
  private val addonsList: AddOnInsuranceList?,
  private val cf: Float
) : NavDirections {
  /**
   * This is not a constructor parameter, so every instance holds the same origin; it takes part in
   * equals and hashCode but never makes two instances differ.
   */
  private val origin: String = "hotel"

  override val actionId: Int get() = R.id.action_global_hotelFareSummary

  /**
   * The casts below compile only with this warning suppressed, because the model types are not
   * statically known to be Parcelable or Serializable. Each cast runs only inside the branch whose
   * isAssignableFrom check passed. A null field passes a nullable cast and is stored as a null
   * entry under its key.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("origin", this.origin)
    result.putBoolean("fromDeals", this.fromDeals)
    // For selectedRooms, coupon, discount, hotelDetails and rateOptions, a type that is neither
    // Parcelable nor Serializable makes the getter throw UnsupportedOperationException, and the
    // partly filled bundle is never returned.
    if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
      result.putParcelable("selectedRooms", this.selectedRooms as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
      result.putSerializable("selectedRooms", this.selectedRooms as Serializable?)
    } else {
      throw UnsupportedOperationException(SelectedRoomAndRatesList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // coupon and discount share the Discount type, so both take the same branch and differ only in
    // their key.
    if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
      result.putParcelable("coupon", this.coupon as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
      result.putSerializable("coupon", this.coupon as Serializable?)
    } else {
      throw UnsupportedOperationException(Discount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
      result.putParcelable("discount", this.discount as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
      result.putSerializable("discount", this.discount as Serializable?)
    } else {
      throw UnsupportedOperationException(Discount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Plain ints go in directly, with no null case to handle.
    result.putInt("hotelSource", this.hotelSource)
    result.putInt("busCartId", this.busCartId)
    if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java)) {
      result.putParcelable("hotelDetails", this.hotelDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
      result.putSerializable("hotelDetails", this.hotelDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(HotelDetail::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
      result.putParcelable("rateOptions", this.rateOptions as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
      result.putSerializable("rateOptions", this.rateOptions as Serializable?)
    } else {
      throw UnsupportedOperationException(RateOptionsItems::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // These last three type checks have no else branch: if the type implements neither interface,
    // the key is left out of the bundle and the getter carries on.
    if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
      result.putParcelable("selectedBusSeatList", this.selectedBusSeatList as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
      result.putSerializable("selectedBusSeatList", this.selectedBusSeatList as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
      result.putParcelable("busDetail", this.busDetail as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
      result.putSerializable("busDetail", this.busDetail as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
      result.putParcelable("addonsList", this.addonsList as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
      result.putSerializable("addonsList", this.addonsList as Serializable?)
    }
    // cf is written last, as a primitive float.
    result.putFloat("cf", this.cf)
    return result
  }

  /**
   * Prints every field with origin first, under the label ActionGlobalHotelFareSummary rather than
   * the class name.
   */
  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalHotelFareSummary(")
        .append("origin=")
        .append(origin)
        .append(", ")
        .append("fromDeals=")
        .append(fromDeals)
        .append(", ")
        .append("selectedRooms=")
        .append(selectedRooms)
        .append(", ")
        .append("coupon=")
        .append(coupon)
        .append(", ")
        .append("discount=")
        .append(discount)
        .append(", ")
        .append("hotelSource=")
        .append(hotelSource)
        .append(", ")
        .append("busCartId=")
        .append(busCartId)
        .append(", ")
        .append("hotelDetails=")
        .append(hotelDetails)
        .append(", ")
        .append("rateOptions=")
        .append(rateOptions)
        .append(", ")
        .append("selectedBusSeatList=")
        .append(selectedBusSeatList)
        .append(", ")
        .append("busDetail=")
        .append(busDetail)
        .append(", ")
        .append("addonsList=")
        .append(addonsList)
        .append(", ")
        .append("cf=")
        .append(cf)
        .append(")")
        .toString()
  }

  /**
   * Fields are compared in a fixed order after the identity and type checks, and the first
   * mismatch returns false. Nullable fields use Kotlin's null-safe !=, so two nulls count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HotelFareSummaryArgs) return false
    if (this.origin != other.origin) return false
    if (this.fromDeals != other.fromDeals) return false
    if (this.selectedRooms != other.selectedRooms) return false
    if (this.coupon != other.coupon) return false
    if (this.discount != other.discount) return false
    if (this.hotelSource != other.hotelSource) return false
    if (this.busCartId != other.busCartId) return false
    if (this.hotelDetails != other.hotelDetails) return false
    if (this.rateOptions != other.rateOptions) return false
    if (this.selectedBusSeatList != other.selectedBusSeatList) return false
    if (this.busDetail != other.busDetail) return false
    if (this.addonsList != other.addonsList) return false
    if (!this.cf.equals(other.cf)) return false
    return true
  }

  /**
   * Each step multiplies the running total by 31 and adds the next field's hash. A null field adds
   * 0, and fromDeals adds 1 or 0. For example, if origin hashed to 3 and fromDeals were true, the
   * total after two steps would be 31*3 + 1 = 94. Int overflow wraps around as ordinary Int
   * arithmetic does.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (origin.hashCode())
    result = 31 * result + (if (fromDeals) 1 else 0)
    result = 31 * result + (selectedRooms?.hashCode() ?: 0)
    result = 31 * result + (coupon?.hashCode() ?: 0)
    result = 31 * result + (discount?.hashCode() ?: 0)
    // The ints are added as their own values, which is also what their hashCode returns.
    result = 31 * result + (hotelSource)
    result = 31 * result + (busCartId)
    result = 31 * result + (hotelDetails?.hashCode() ?: 0)
    result = 31 * result + (rateOptions?.hashCode() ?: 0)
    result = 31 * result + (selectedBusSeatList?.hashCode() ?: 0)
    result = 31 * result + (busDetail?.hashCode() ?: 0)
    result = 31 * result + (addonsList?.hashCode() ?: 0)
    result = 31 * result + (cf.hashCode())
    return result
  }
}
