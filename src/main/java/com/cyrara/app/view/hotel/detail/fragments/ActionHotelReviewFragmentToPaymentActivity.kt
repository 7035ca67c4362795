/*
 * Packs the state of a hotel or bus booking into a Bundle for the navigation action from the hotel
 * review screen to the payment screen. Each read of arguments builds a new Bundle and writes every
 * constructor value under a key spelled like its property. Object values go in as Parcelable when
 * their declared type implements Parcelable, and as Serializable otherwise, so the receiving
 * screen must read each key with the matching getter.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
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
 * Holds hotel fields and bus fields in one action. Values a flow does not use may be null, but
 * busCartId and payableAmountForBus are primitives and so always carry some number. As a data
 * class, two instances with equal fields are equal and share a hash code.
 */
internal data class ActionHotelReviewFragmentToPaymentActivity(
    private val invoiceId: String?,
    private val hotelBookingResult: HotelBookingResult?,
    private val hotelDetailItem: HotelDetail?,
    private val origin: String,
    private val hotelSearchParams: HotelSearchBody?,
    private val selectedDiscount: Discount?,
    private val selectedCoupon: Discount?,
    private val selectedRateOptions: RateOptionsItems?,
    private val selectedHotelRoom: SelectedRoomAndRatesList?,
    private val busCartId: Int,
    private val selectedBusSeatList: SelectedSeatList?,
    private val payableAmountForBus: Float,
    private val busSearchParam: BusSearchRequest?,
    private val busSelectedBoardingPoint: BoardingPoint?,
    private val busSelectedDropOffPoint: DroppingPoint?,
    private val busDetail: CoachDetailResult?,
    private val addonsList: AddOnInsuranceList?
) : NavDirections {

    /**
     * Resource id of the action in the navigation graph; the navigator resolves the payment
     * destination from it, so navigating fails if the graph holds no action with this id.
     */
    override val actionId = R.id.action_hotelReviewFragment_to_paymentActivity

    /**
     * Computed on every read rather than stored, so each navigate call receives its own Bundle and
     * can change it without affecting later ones.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null invoiceId is still stored as a key with a null value, so containsKey on the
            // receiving side returns true even then.
            result.putString("invoiceId", this.invoiceId)
            // The test runs on the declared class, not on the runtime value, so the branch taken
            // is fixed per type. Parcelable wins when a type implements both, and the nullable
            // cast turns a null field into a null entry instead of throwing.
            if (Parcelable::class.java.isAssignableFrom(HotelBookingResult::class.java)) {
                result.putParcelable("hotelBookingResult", this.hotelBookingResult as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HotelBookingResult::class.java)) {
                result.putSerializable("hotelBookingResult", this.hotelBookingResult as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java)) {
                result.putParcelable("hotelDetailItem", this.hotelDetailItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
                result.putSerializable("hotelDetailItem", this.hotelDetailItem as Serializable?)
            }
            result.putString("origin", this.origin)
            if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
                result.putParcelable("hotelSearchParams", this.hotelSearchParams as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
                result.putSerializable("hotelSearchParams", this.hotelSearchParams as Serializable?)
            }
            // Discount serves both the discount and the coupon, and only the two keys keep them
            // apart. Swapping selectedDiscount and selectedCoupon at the call site would swap
            // their roles on the payment screen without any error.
            if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
                result.putParcelable("selectedDiscount", this.selectedDiscount as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
                result.putSerializable("selectedDiscount", this.selectedDiscount as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
                result.putParcelable("selectedCoupon", this.selectedCoupon as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
                result.putSerializable("selectedCoupon", this.selectedCoupon as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
                result.putParcelable("selectedRateOptions", this.selectedRateOptions as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RateOptionsItems::class.java)) {
                result.putSerializable("selectedRateOptions", this.selectedRateOptions as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
                result.putParcelable("selectedHotelRoom", this.selectedHotelRoom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedRoomAndRatesList::class.java)) {
                result.putSerializable("selectedHotelRoom", this.selectedHotelRoom as Serializable?)
            }
            // Written even in a hotel-only flow, so the receiver cannot use the key's presence to
            // tell whether a bus booking exists; only the value can show that.
            result.putInt("busCartId", this.busCartId)
            if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
                result.putParcelable("selectedBusSeatList", this.selectedBusSeatList as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
                result.putSerializable("selectedBusSeatList", this.selectedBusSeatList as Serializable?)
            }
            // Stored as a Float, so it must be read back with getFloat; a Bundle getter for
            // another numeric type returns its default for this key.
            result.putFloat("payableAmountForBus", this.payableAmountForBus)
            if (Parcelable::class.java.isAssignableFrom(BusSearchRequest::class.java)) {
                result.putParcelable("busSearchParam", this.busSearchParam as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BusSearchRequest::class.java)) {
                result.putSerializable("busSearchParam", this.busSearchParam as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(BoardingPoint::class.java)) {
                result.putParcelable("busSelectedBoardingPoint", this.busSelectedBoardingPoint as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BoardingPoint::class.java)) {
                result.putSerializable("busSelectedBoardingPoint", this.busSelectedBoardingPoint as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(DroppingPoint::class.java)) {
                result.putParcelable("busSelectedDropOffPoint", this.busSelectedDropOffPoint as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DroppingPoint::class.java)) {
                result.putSerializable("busSelectedDropOffPoint", this.busSelectedDropOffPoint as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
                result.putParcelable("busDetail", this.busDetail as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CoachDetailResult::class.java)) {
                result.putSerializable("busDetail", this.busDetail as Serializable?)
            }
            // If a type implemented neither Parcelable nor Serializable, neither branch here would
            // run. Its key would then be missing from the Bundle, and no exception would be
            // thrown.
            if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
                result.putParcelable("addonsList", this.addonsList as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
                result.putSerializable("addonsList", this.addonsList as Serializable?)
            }
            return result
        }

}
