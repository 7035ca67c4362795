/*
 * Bundles seventeen values for one fixed navigation action: a string, flags, two ints, a float and
 * nullable model objects for rooms, coupon, discount, hotel, rates, bus, seats, add-ons and
 * tenure. Reading arguments builds a new Bundle. It stores the plain values directly and each
 * model object as Parcelable or Serializable according to its declared class. Those storage checks
 * run only when arguments is read, never at construction. equals and hashCode walk the fields in
 * constructor order.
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
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import java.io.Serializable

/**
 * No parameter has a default, so every caller must pass all seventeen, including null for model
 * objects it does not use.
 */
internal class HotelFareSummaryAction(
    private val origin: String,
    private val isWithOutCF: Boolean,
    private val fromDeals: Boolean,
    private val selectedRooms: SelectedRoomAndRatesList?,
    private val coupon: Discount?,
    private val discount: Discount?,
    private val hotelSource: Int,
    private val busCartId: Int,
    private val hotelDetails: HotelDetail?,
    private val rateOptions: RateOptionsItems?,
    private val busDetail: CoachDetailResult?,
    private val selectedBusSeatList: SelectedSeatList?,
    private val addonsList: AddOnInsuranceList?,
    private val selectedTenureOption: EmiTenure?,
    private val hideDeals: Boolean,
    private val hideReward: Boolean,
    private val cf: Float
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_hotelFareSummary

  override val arguments: Bundle
    get() {
      // A new Bundle is built per read, so changes a caller makes to one returned Bundle do not
      // appear in the next one.
      val result = Bundle()
      result.putString("origin", this.origin)
      result.putBoolean("isWithOutCF", this.isWithOutCF)
      result.putBoolean("fromDeals", this.fromDeals)
      // The branch comes from SelectedRoomAndRatesList's declared class, so it is the same on
      // every call and does not depend on whether selectedRooms is null.
      if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
        result.putParcelable("selectedRooms", this.selectedRooms as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
        result.putSerializable("selectedRooms", this.selectedRooms as Serializable?)
      } else {
        // This is thrown from the getter, not the constructor. The object builds without error,
        // and the failure appears only when arguments is read, such as by NavController.navigate.
        throw UnsupportedOperationException(SelectedRoomAndRatesList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // coupon and discount share the Discount type, so this check and the next always take the
      // same branch.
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
      // Ints are stored as they are; no range is enforced on hotelSource or busCartId.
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
      // Unlike the five checks above, this one and the three after it have no else branch, so a
      // type that is neither kind writes no key instead of throwing.
      if (Parcelable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
        result.putParcelable("busDetail", this.busDetail as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
        result.putSerializable("busDetail", this.busDetail as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
        result.putParcelable("selectedBusSeatList", this.selectedBusSeatList as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
        result.putSerializable("selectedBusSeatList", this.selectedBusSeatList as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
        result.putParcelable("addonsList", this.addonsList as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
        result.putSerializable("addonsList", this.addonsList as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(EmiTenure::class.java)) {
        result.putParcelable("selectedTenureOption", this.selectedTenureOption as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EmiTenure::class.java)) {
        result.putSerializable("selectedTenureOption", this.selectedTenureOption as Serializable?)
      }
      result.putBoolean("hideDeals", this.hideDeals)
      result.putBoolean("hideReward", this.hideReward)
      result.putFloat("cf", this.cf)
      return result
    }

  /**
   * Fields are compared in constructor order, returning false at the first difference. Model
   * objects use their own equals, so the result follows how those classes define equality.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class is final by Kotlin default, so this exact-class test accepts only another
    // HotelFareSummaryAction.
    if (other == null || this::class != other::class) return false

    other as HotelFareSummaryAction

    if (origin != other.origin) return false
    if (isWithOutCF != other.isWithOutCF) return false
    if (fromDeals != other.fromDeals) return false
    if (selectedRooms != other.selectedRooms) return false
    if (coupon != other.coupon) return false
    if (discount != other.discount) return false
    if (hotelSource != other.hotelSource) return false
    if (busCartId != other.busCartId) return false
    if (hotelDetails != other.hotelDetails) return false
    if (rateOptions != other.rateOptions) return false
    if (busDetail != other.busDetail) return false
    if (selectedBusSeatList != other.selectedBusSeatList) return false
    if (addonsList != other.addonsList) return false
    if (selectedTenureOption != other.selectedTenureOption) return false
    if (hideDeals != other.hideDeals) return false
    if (hideReward != other.hideReward) return false
    if (cf != other.cf) return false

    return true
  }

  public override fun hashCode(): Int {
    // Each following step multiplies the running value by 31 and adds the next field's hash, with
    // null or false adding 0 and true adding 1. For origin hash h, a true isWithOutCF and a false
    // fromDeals give 31 * (31 * h + 1) = 961 * h + 31.
    var result = origin.hashCode()
    result = 31 * result + (if (isWithOutCF) 1 else 0)
    result = 31 * result + (if (fromDeals) 1 else 0)
    result = 31 * result + (selectedRooms?.hashCode() ?: 0)
    result = 31 * result + (coupon?.hashCode() ?: 0)
    result = 31 * result + (discount?.hashCode() ?: 0)
    // An Int is added as its own hash; for example, a running value of 5 and hotelSource 2 give 31
    // * 5 + 2 = 157. Int overflow wraps around without error.
    result = 31 * result + hotelSource
    result = 31 * result + busCartId
    result = 31 * result + (hotelDetails?.hashCode() ?: 0)
    result = 31 * result + (rateOptions?.hashCode() ?: 0)
    result = 31 * result + (busDetail?.hashCode() ?: 0)
    result = 31 * result + (selectedBusSeatList?.hashCode() ?: 0)
    result = 31 * result + (addonsList?.hashCode() ?: 0)
    result = 31 * result + (selectedTenureOption?.hashCode() ?: 0)
    result = 31 * result + (if (hideDeals) 1 else 0)
    result = 31 * result + (if (hideReward) 1 else 0)
    result = 31 * result + cf.hashCode()
    return result
  }

  /**
   * The label differs from the class name. Model objects print through their own toString, and
   * nulls print as null.
   */
  public override fun toString(): String =
      "ActionGlobalHotelFareSummary(origin=$origin, isWithOutCF=$isWithOutCF, fromDeals=$fromDeals, selectedRooms=$selectedRooms, coupon=$coupon, discount=$discount, hotelSource=$hotelSource, busCartId=$busCartId, hotelDetails=$hotelDetails, rateOptions=$rateOptions, busDetail=$busDetail, selectedBusSeatList=$selectedBusSeatList, addonsList=$addonsList, selectedTenureOption=$selectedTenureOption, hideDeals=$hideDeals, hideReward=$hideReward, cf=$cf)"
}
