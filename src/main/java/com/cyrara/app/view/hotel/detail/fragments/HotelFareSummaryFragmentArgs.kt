/*
 * Builds the fare summary screen's typed arguments from a navigation Bundle, one key at a time.
 * fromBundle reads the keys in a fixed order. When a required key is absent, it throws
 * IllegalArgumentException. When an optional key is absent, it uses a fixed default. It then
 * passes all seventeen values by position into the data class constructor. Object-typed values are
 * read with a nullable cast, guarded by a Parcelable/Serializable check on their declared class.
 * The result is read-only and compares by value across every property.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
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
 * Holds each navigation argument as a read-only property; equals, hashCode and copy cover all
 * seventeen of them.
 */
public data class HotelFareSummaryFragmentArgs(
  public val origin: String,
  public val isWithOutCF: Boolean,
  public val fromDeals: Boolean,
  public val selectedRooms: SelectedRoomAndRatesList?,
  public val coupon: Discount?,
  public val discount: Discount?,
  public val hotelSource: Int,
  public val busCartId: Int,
  public val hotelDetails: HotelDetail?,
  public val rateOptions: RateOptionsItems?,
  public val busDetail: CoachDetailResult?,
  public val selectedBusSeatList: SelectedSeatList?,
  public val addonsList: AddOnInsuranceList?,
  public val selectedTenureOption: EmiTenure?,
  public val hideDeals: Boolean,
  public val hideReward: Boolean,
  public val cf: Float,
) : NavArgs {
  public companion object {
    // Reads the arguments; optional ones fall back to their defaults when absent.
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelFareSummaryFragmentArgs {
      // Set before any read so that custom Parcelable or Serializable values are unmarshalled with
      // the app's class loader; without it, reading types such as HotelDetail from a restored
      // bundle can fail with a class-not-found error.
      bundle.setClassLoader(HotelFareSummaryFragmentArgs::class.java.classLoader)
      // origin is the only argument that rejects both a missing key and a present key holding
      // null; the other required object arguments accept a stored null.
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      // Boolean flags never throw here: a missing key gives false, and getBoolean also returns
      // false when the key holds a value of another type.
      val __isWithOutCF : Boolean
      if (bundle.containsKey("isWithOutCF")) {
        __isWithOutCF = bundle.getBoolean("isWithOutCF")
      } else {
        __isWithOutCF = false
      }
      val __fromDeals : Boolean
      if (bundle.containsKey("fromDeals")) {
        __fromDeals = bundle.getBoolean("fromDeals")
      } else {
        __fromDeals = false
      }
      val __selectedRooms : SelectedRoomAndRatesList?
      if (bundle.containsKey("selectedRooms")) {
        // The check is on the declared class rather than the stored value, so it gives the same
        // answer on every call; the throw branch is reached only if the type implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
          // The nullable cast passes a stored null through as null, while a stored value of an
          // unrelated class throws ClassCastException at this point.
          __selectedRooms = bundle.get("selectedRooms") as SelectedRoomAndRatesList?
        } else {
          throw UnsupportedOperationException(SelectedRoomAndRatesList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // selectedRooms, coupon, discount, hotelDetails and rateOptions are all required keys even
        // though their values may be null, so a caller must put each of these keys, possibly with
        // a null value.
        throw IllegalArgumentException("Required argument \"selectedRooms\" is missing and does not have an android:defaultValue")
      }
      val __coupon : Discount?
      if (bundle.containsKey("coupon")) {
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
            Serializable::class.java.isAssignableFrom(Discount::class.java)) {
          __coupon = bundle.get("coupon") as Discount?
        } else {
          throw UnsupportedOperationException(Discount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
      }
      val __discount : Discount?
      if (bundle.containsKey("discount")) {
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
            Serializable::class.java.isAssignableFrom(Discount::class.java)) {
          __discount = bundle.get("discount") as Discount?
        } else {
          throw UnsupportedOperationException(Discount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
      }
      // hotelSource and busCartId both default to 1 rather than 0, so a bundle lacking both keys
      // yields hotelSource = 1 and busCartId = 1.
      val __hotelSource : Int
      if (bundle.containsKey("hotelSource")) {
        __hotelSource = bundle.getInt("hotelSource")
      } else {
        __hotelSource = 1
      }
      val __busCartId : Int
      if (bundle.containsKey("busCartId")) {
        __busCartId = bundle.getInt("busCartId")
      } else {
        __busCartId = 1
      }
      val __hotelDetails : HotelDetail?
      if (bundle.containsKey("hotelDetails")) {
        if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
          __hotelDetails = bundle.get("hotelDetails") as HotelDetail?
        } else {
          throw UnsupportedOperationException(HotelDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hotelDetails\" is missing and does not have an android:defaultValue")
      }
      val __rateOptions : RateOptionsItems?
      if (bundle.containsKey("rateOptions")) {
        if (Parcelable::class.java.isAssignableFrom(RateOptionsItems::class.java) ||
            Serializable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
          __rateOptions = bundle.get("rateOptions") as RateOptionsItems?
        } else {
          throw UnsupportedOperationException(RateOptionsItems::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rateOptions\" is missing and does not have an android:defaultValue")
      }
      // From here the four object arguments are optional: a missing key yields null, which is
      // indistinguishable from a key present with a null value.
      val __busDetail : CoachDetailResult?
      if (bundle.containsKey("busDetail")) {
        if (Parcelable::class.java.isAssignableFrom(CoachDetailResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
          __busDetail = bundle.get("busDetail") as CoachDetailResult?
        } else {
          throw UnsupportedOperationException(CoachDetailResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __busDetail = null
      }
      val __selectedBusSeatList : SelectedSeatList?
      if (bundle.containsKey("selectedBusSeatList")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
          __selectedBusSeatList = bundle.get("selectedBusSeatList") as SelectedSeatList?
        } else {
          throw UnsupportedOperationException(SelectedSeatList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedBusSeatList = null
      }
      val __addonsList : AddOnInsuranceList?
      if (bundle.containsKey("addonsList")) {
        if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
          __addonsList = bundle.get("addonsList") as AddOnInsuranceList?
        } else {
          throw UnsupportedOperationException(AddOnInsuranceList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addonsList = null
      }
      val __selectedTenureOption : EmiTenure?
      if (bundle.containsKey("selectedTenureOption")) {
        if (Parcelable::class.java.isAssignableFrom(EmiTenure::class.java) ||
            Serializable::class.java.isAssignableFrom(EmiTenure::class.java)) {
          __selectedTenureOption = bundle.get("selectedTenureOption") as EmiTenure?
        } else {
          throw UnsupportedOperationException(EmiTenure::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedTenureOption = null
      }
      val __hideDeals : Boolean
      if (bundle.containsKey("hideDeals")) {
        __hideDeals = bundle.getBoolean("hideDeals")
      } else {
        __hideDeals = false
      }
      val __hideReward : Boolean
      if (bundle.containsKey("hideReward")) {
        __hideReward = bundle.getBoolean("hideReward")
      } else {
        __hideReward = false
      }
      // cf is read on its own and does not depend on isWithOutCF; a bundle holding cf = 12.5f
      // yields 12.5f, and a missing key yields 0.0f.
      val __cf : Float
      if (bundle.containsKey("cf")) {
        __cf = bundle.getFloat("cf")
      } else {
        __cf = 0.0f
      }
      // Values are passed by position and must follow the constructor order. coupon and discount
      // share the Discount type, hotelSource and busCartId share Int, and several flags share
      // Boolean, so reordering them would still compile but silently swap values. For example, a
      // bundle with origin = "x" and only the five other required keys yields fromDeals = false,
      // hotelSource = 1, busDetail = null and cf = 0.0f.
      return HotelFareSummaryFragmentArgs(__origin, __isWithOutCF, __fromDeals,
          __selectedRooms, __coupon, __discount, __hotelSource, __busCartId, __hotelDetails,
          __rateOptions, __busDetail, __selectedBusSeatList, __addonsList, __selectedTenureOption,
          __hideDeals, __hideReward, __cf)
    }
  }
}
