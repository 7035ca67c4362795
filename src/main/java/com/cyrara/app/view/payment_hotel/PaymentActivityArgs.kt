/*
 * Rebuilds the payment screen's typed arguments from a Bundle. Each key is read by name. An absent
 * key falls back to null, or to a fixed number for the two primitive fields. The single entry
 * point, fromBundle, sets the bundle's class loader first, then reads all seventeen keys in
 * constructor order and passes them positionally to the data class constructor. Only origin is
 * mandatory, so hotel and bus fields may all arrive null together, and callers must check which
 * group they actually received.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import java.io.Serializable

/**
 * Immutable holder implementing the androidx NavArgs marker. As a data class it gets equals,
 * hashCode, copy and componentN over all seventeen values. busCartId and payableAmountForBus are
 * the only non-null primitives, so they always carry a number even on hotel-only navigation.
 */
data class PaymentActivityArgs(
        val invoiceId: String?,
        val hotelBookingResult: HotelBookingResult?,
        val hotelDetailItem: HotelDetail?,
        val origin: String,
        val hotelSearchParams: HotelSearchBody?,
        val selectedDiscount: Discount?,
        val selectedCoupon: Discount?,
        val selectedRateOptions: RateOptionsItems?,
        val selectedHotelRoom: SelectedRoomAndRatesList?,
        val busCartId: Int,
        val selectedBusSeatList: SelectedSeatList?,
        val payableAmountForBus: Float,
        val busSearchParam: BusSearchRequest?,
        val busSelectedBoardingPoint: BoardingPoint?,
        val busSelectedDropOffPoint: DroppingPoint?,
        val busDetail: CoachDetailResult?,
        val addonsList: AddOnInsuranceList?
) : NavArgs {
  /**
   * The companion exists only to host the factory, so arguments can be rebuilt without first
   * having an instance.
   */
  companion object {
    /**
     * Lets Java callers write PaymentActivityArgs.fromBundle(bundle) directly instead of going
     * through the Companion object.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentActivityArgs {
      // Must run before any get call. Without the app's class loader, unmarshalling the custom
      // Parcelable or Serializable models below can fail with a class-not-found error when the
      // bundle came from a saved or cross-process state.
      bundle.setClassLoader(PaymentActivityArgs::class.java.classLoader)
      // Optional: an absent key gives null. A present key holding a non-String value also yields
      // null, because Bundle.getString returns null on a type mismatch.
      val __invoiceId : String?
      if (bundle.containsKey("invoiceId")) {
        __invoiceId = bundle.getString("invoiceId")
      } else {
        __invoiceId = null
      }
      val __hotelBookingResult : HotelBookingResult?
      if (bundle.containsKey("hotelBookingResult")) {
        // This test depends only on the declared class, never on the stored value. For a given
        // model it therefore passes every time or throws every time the key exists. It runs only
        // inside the containsKey branch, so an absent key never throws, even for an unsupported
        // type.
        if (Parcelable::class.java.isAssignableFrom(HotelBookingResult::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelBookingResult::class.java)) {
          // A stored null passes through as null. A stored value of some other class throws
          // ClassCastException here rather than being ignored.
          __hotelBookingResult = bundle.get("hotelBookingResult") as HotelBookingResult?
        } else {
          throw UnsupportedOperationException(HotelBookingResult::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __hotelBookingResult = null
      }
      val __hotelDetailItem : HotelDetail?
      if (bundle.containsKey("hotelDetailItem")) {
        if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
          __hotelDetailItem = bundle.get("hotelDetailItem") as HotelDetail?
        } else {
          throw UnsupportedOperationException(HotelDetail::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __hotelDetailItem = null
      }
      // The single required argument. There is no fallback, so every navigation into the payment
      // screen must supply a non-null origin string or construction fails.
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
        // Reached when the key exists but maps to null or to a non-String value. Both cases are
        // rejected, because the constructor's origin parameter is non-null.
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key throws immediately. Every field after this one is never read in that case.
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      val __hotelSearchParams : HotelSearchBody?
      if (bundle.containsKey("hotelSearchParams")) {
        if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
          __hotelSearchParams = bundle.get("hotelSearchParams") as HotelSearchBody?
        } else {
          throw UnsupportedOperationException(HotelSearchBody::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __hotelSearchParams = null
      }
      val __selectedDiscount : Discount?
      if (bundle.containsKey("selectedDiscount")) {
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
            Serializable::class.java.isAssignableFrom(Discount::class.java)) {
          __selectedDiscount = bundle.get("selectedDiscount") as Discount?
        } else {
          throw UnsupportedOperationException(Discount::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedDiscount = null
      }
      // Uses the same Discount type as selectedDiscount and is kept apart only by its key. A
      // caller that swaps the two keys gets no error, just exchanged values.
      val __selectedCoupon : Discount?
      if (bundle.containsKey("selectedCoupon")) {
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
            Serializable::class.java.isAssignableFrom(Discount::class.java)) {
          __selectedCoupon = bundle.get("selectedCoupon") as Discount?
        } else {
          throw UnsupportedOperationException(Discount::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedCoupon = null
      }
      val __selectedRateOptions : RateOptionsItems?
      if (bundle.containsKey("selectedRateOptions")) {
        if (Parcelable::class.java.isAssignableFrom(RateOptionsItems::class.java) ||
            Serializable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
          __selectedRateOptions = bundle.get("selectedRateOptions") as RateOptionsItems?
        } else {
          throw UnsupportedOperationException(RateOptionsItems::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedRateOptions = null
      }
      val __selectedHotelRoom : SelectedRoomAndRatesList?
      if (bundle.containsKey("selectedHotelRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
          __selectedHotelRoom = bundle.get("selectedHotelRoom") as SelectedRoomAndRatesList?
        } else {
          throw UnsupportedOperationException(SelectedRoomAndRatesList::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedHotelRoom = null
      }
      // Non-null Int, so an absent key must still produce a number.
      val __busCartId : Int
      if (bundle.containsKey("busCartId")) {
        __busCartId = bundle.getInt("busCartId")
      } else {
        // Falls back to 1, not 0. A hotel payment that omits the key still reports busCartId 1,
        // while a caller passing busCartId 5 gets 5. A nonzero cart id therefore does not prove a
        // bus booking was passed.
        __busCartId = 1
      }
      val __selectedBusSeatList : SelectedSeatList?
      if (bundle.containsKey("selectedBusSeatList")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
          __selectedBusSeatList = bundle.get("selectedBusSeatList") as SelectedSeatList?
        } else {
          throw UnsupportedOperationException(SelectedSeatList::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedBusSeatList = null
      }
      // Non-null Float, read with getFloat. If the key exists but holds another type, Bundle
      // returns 0.0f.
      val __payableAmountForBus : Float
      if (bundle.containsKey("payableAmountForBus")) {
        __payableAmountForBus = bundle.getFloat("payableAmountForBus")
      } else {
        // Falls back to 1.0f when absent. Passing 249.5f yields 249.5f, and omitting the key
        // yields 1.0f. Code that treats a positive amount as evidence of bus data would misread
        // hotel navigation.
        __payableAmountForBus = 1.0f
      }
      val __busSearchParam : BusSearchRequest?
      if (bundle.containsKey("busSearchParam")) {
        if (Parcelable::class.java.isAssignableFrom(BusSearchRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(BusSearchRequest::class.java)) {
          __busSearchParam = bundle.get("busSearchParam") as BusSearchRequest?
        } else {
          throw UnsupportedOperationException(BusSearchRequest::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __busSearchParam = null
      }
      val __busSelectedBoardingPoint : BoardingPoint?
      if (bundle.containsKey("busSelectedBoardingPoint")) {
        if (Parcelable::class.java.isAssignableFrom(BoardingPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(BoardingPoint::class.java)) {
          __busSelectedBoardingPoint = bundle.get("busSelectedBoardingPoint") as BoardingPoint?
        } else {
          throw UnsupportedOperationException(BoardingPoint::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __busSelectedBoardingPoint = null
      }
      val __busSelectedDropOffPoint : DroppingPoint?
      if (bundle.containsKey("busSelectedDropOffPoint")) {
        if (Parcelable::class.java.isAssignableFrom(DroppingPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(DroppingPoint::class.java)) {
          __busSelectedDropOffPoint = bundle.get("busSelectedDropOffPoint") as DroppingPoint?
        } else {
          throw UnsupportedOperationException(DroppingPoint::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __busSelectedDropOffPoint = null
      }
      // Same pattern as the other bus fields. The boarding point, drop-off point, seat list and
      // coach detail are read independently, so any subset may be null.
      val __busDetail : CoachDetailResult?
      if (bundle.containsKey("busDetail")) {
        if (Parcelable::class.java.isAssignableFrom(CoachDetailResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
          __busDetail = bundle.get("busDetail") as CoachDetailResult?
        } else {
          throw UnsupportedOperationException(CoachDetailResult::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __busDetail = null
      }
      // The last key read. It belongs to neither the hotel nor the bus group and is null whenever
      // the key is absent.
      val __addonsList : AddOnInsuranceList?
      if (bundle.containsKey("addonsList")) {
        if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
          __addonsList = bundle.get("addonsList") as AddOnInsuranceList?
        } else {
          throw UnsupportedOperationException(AddOnInsuranceList::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addonsList = null
      }
      // Arguments are positional and must match the constructor order exactly. Swapping two
      // same-typed values, such as __selectedDiscount and __selectedCoupon, or
      // __busSelectedBoardingPoint-adjacent nullable fields of equal type, would still compile but
      // silently misassign them.
      return PaymentActivityArgs(__invoiceId, __hotelBookingResult, __hotelDetailItem, __origin,
          __hotelSearchParams, __selectedDiscount, __selectedCoupon, __selectedRateOptions,
          __selectedHotelRoom, __busCartId, __selectedBusSeatList, __payableAmountForBus,
          __busSearchParam, __busSelectedBoardingPoint, __busSelectedDropOffPoint, __busDetail,
          __addonsList)
    }
  }
}
