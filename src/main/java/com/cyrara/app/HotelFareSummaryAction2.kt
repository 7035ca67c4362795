/*
 * Global navigation direction to the hotel fare summary screen, set up for a bus booking: origin
 * is fixed to "bus" and the three hotel fields are always null. arguments copies every field into
 * a new Bundle in a fixed order, choosing putParcelable or putSerializable for each model type.
 * equals, hashCode and toString cover the same twelve values, including the fixed ones.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import classutil.ClassNameHelper
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import java.io.Serializable
import text.StringBuilderFactory

/**
 * Takes only the eight values a caller supplies; the other four arguments are fixed inside the
 * class.
 */
internal class HotelFareSummaryAction2(
  private val fromDeals: Boolean,
  private val coupon: Discount?,
  private val discount: Discount?,
  private val hotelSource: Int,
  private val busCartId: Int,
  private val selectedBusSeatList: SelectedSeatList?,
  private val busDetail: CoachDetailResult?,
  private val addonsList: AddOnInsuranceList?
) : NavDirections {
  /**
   * A fixed tag written under "origin"; it is the same for every instance.
   */
  private val origin: String = "bus"

  /**
   * Always null but still written to the bundle, so the destination receives explicit null entries
   * for selectedRooms, hotelDetails and rateOptions.
   */
  private val selectedRooms: SelectedRoomAndRatesList? = null

  private val hotelDetails: HotelDetail? = null

  private val rateOptions: RateOptionsItems? = null

  override val actionId: Int
    get() = R.id.action_global_hotel_fare_summary

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("origin", this.origin)
      result.putBoolean("fromDeals", this.fromDeals)
      // The branch depends only on the declared type, so every call takes the same one. Because
      // the field is null, a null entry is stored under "selectedRooms".
      if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
        result.putParcelable("selectedRooms", this.selectedRooms as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
        result.putSerializable("selectedRooms", this.selectedRooms as Serializable?)
      } else {
        // Every read of arguments throws if SelectedRoomAndRatesList implements neither interface.
        // The same rule applies to the Discount, HotelDetail and RateOptionsItems checks below.
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    SelectedRoomAndRatesList::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      // coupon and discount share the Discount type, so both always take the same branch. Either
      // may be null, in which case it is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
        result.putParcelable("coupon", this.coupon as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
        result.putSerializable("coupon", this.coupon as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    Discount::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
        result.putParcelable("discount", this.discount as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
        result.putSerializable("discount", this.discount as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    Discount::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      // Ints are stored directly with no type check, so both keys are always present in the
      // bundle.
      result.putInt("hotelSource", this.hotelSource)
      result.putInt("busCartId", this.busCartId)
      if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java)) {
        result.putParcelable("hotelDetails", this.hotelDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
        result.putSerializable("hotelDetails", this.hotelDetails as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    HotelDetail::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      if (Parcelable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
        result.putParcelable("rateOptions", this.rateOptions as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
        result.putSerializable("rateOptions", this.rateOptions as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ClassNameHelper.buildMessage(
                    RateOptionsItems::class.java,
                    StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."
                )
        )
      }
      // The three bus and add-on types have no else branch. If one of them implemented neither
      // interface, its key would be left out of the bundle and no exception would be thrown,
      // unlike the checks above.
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
      return result
    }

  /**
   * Compares all twelve fields. The four fixed ones are equal across instances, so they never
   * decide the result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HotelFareSummaryAction2) return false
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
    return true
  }

  /**
   * Lists the fields in the same order as equals, using the label ActionGlobalHotelFareSummary
   * rather than the class name.
   */
  override fun toString(): String =
        StringBuilderFactory.create("ActionGlobalHotelFareSummary(origin=")
            .append(this.origin)
            .append(", fromDeals=")
            .append(this.fromDeals)
            .append(", selectedRooms=")
            .append(this.selectedRooms)
            .append(", coupon=")
            .append(this.coupon)
            .append(", discount=")
            .append(this.discount)
            .append(", hotelSource=")
            .append(this.hotelSource)
            .append(", busCartId=")
            .append(this.busCartId)
            .append(", hotelDetails=")
            .append(this.hotelDetails)
            .append(", rateOptions=")
            .append(this.rateOptions)
            .append(", selectedBusSeatList=")
            .append(this.selectedBusSeatList)
            .append(", busDetail=")
            .append(this.busDetail)
            .append(", addonsList=")
            .append(this.addonsList)
            .append(')')
            .toString()

  override fun hashCode(): Int {
    var result = origin.hashCode()
    // Booleans map to 1 or 0. Ten more multiply steps follow, so flipping fromDeals changes the
    // final hash by 31^10, wrapping in Int arithmetic.
    result = 31 * result + (if (fromDeals) 1 else 0)
    // selectedRooms is always null and adds 0 here, as do hotelDetails and rateOptions below, so
    // those steps only multiply the running value by 31.
    result = 31 * result + (selectedRooms?.hashCode() ?: 0)
    result = 31 * result + (coupon?.hashCode() ?: 0)
    result = 31 * result + (discount?.hashCode() ?: 0)
    // An Int's hashCode is the value itself, so adding hotelSource directly and adding
    // busCartId.hashCode() on the next line work the same way. For example, hotelSource 2 adds 2
    // before the next multiply.
    result = 31 * result + hotelSource
    result = 31 * result + busCartId.hashCode()
    result = 31 * result + (hotelDetails?.hashCode() ?: 0)
    result = 31 * result + (rateOptions?.hashCode() ?: 0)
    // Each of the nullable bus and add-on values adds 0 when it is null.
    result = 31 * result + (selectedBusSeatList?.hashCode() ?: 0)
    result = 31 * result + (busDetail?.hashCode() ?: 0)
    result = 31 * result + (addonsList?.hashCode() ?: 0)
    return result
  }
}
