/*
 * Carries the arguments for the navigation action from the bus review screen to the payment
 * activity, as a Navigation component NavDirections object. Callers can only use the public
 * constructor, which fixes origin to "bus"; every other value is passed straight through. Each
 * read of arguments builds a new Bundle that stores every value under a key equal to its property
 * name. Object values go in as Parcelable or Serializable depending on what their declared class
 * implements. actionId gives the action's resource id, and NavController uses it together with the
 * bundle.
 */
package com.cyrara.app.view.bus.fragments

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
 * Being a data class, equality and hashCode compare all seventeen properties, including the fixed
 * origin; the constructor is private so origin cannot be set to anything else from outside.
 */
data class ActionBusReviewFragmentToPaymentActivity private constructor(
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

    // The origin is always "bus" for this action.
    constructor(
        invoiceId: String?,
        hotelBookingResult: HotelBookingResult?,
        hotelDetailItem: HotelDetail?,
        hotelSearchParams: HotelSearchBody?,
        selectedDiscount: Discount?,
        selectedCoupon: Discount?,
        selectedRateOptions: RateOptionsItems?,
        selectedHotelRoom: SelectedRoomAndRatesList?,
        busCartId: Int,
        selectedBusSeatList: SelectedSeatList?,
        payableAmountForBus: Float,
        busSearchParam: BusSearchRequest?,
        busSelectedBoardingPoint: BoardingPoint?,
        busSelectedDropOffPoint: DroppingPoint?,
        busDetail: CoachDetailResult?,
        addonsList: AddOnInsuranceList?
    ) : this(
        invoiceId,
        hotelBookingResult,
        hotelDetailItem,
        "bus",
        hotelSearchParams,
        selectedDiscount,
        selectedCoupon,
        selectedRateOptions,
        selectedHotelRoom,
        busCartId,
        selectedBusSeatList,
        payableAmountForBus,
        busSearchParam,
        busSelectedBoardingPoint,
        busSelectedDropOffPoint,
        busDetail,
        addonsList
    )

    /**
     * A fresh Bundle is created on every access, so editing the returned bundle never changes this
     * object; the receiving side must read each key with the same name and the same put type.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("invoiceId", this.invoiceId)
        // The test is on the declared class, not the held value, so a null reference still takes
        // the branch and is stored as null under its key; if the class implements neither
        // interface, the key is left out entirely.
        if (Parcelable::class.java.isAssignableFrom(HotelBookingResult::class.java)) {
            // The cast to a nullable Parcelable cannot fail on null, and it cannot fail on a
            // non-null value either, because this branch is only taken when the class implements
            // Parcelable.
            result.putParcelable("hotelBookingResult", this.hotelBookingResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HotelBookingResult::class.java)) {
            result.putSerializable("hotelBookingResult", this.hotelBookingResult as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(HotelDetail::class.java)) {
            result.putParcelable("hotelDetailItem", this.hotelDetailItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HotelDetail::class.java)) {
            result.putSerializable("hotelDetailItem", this.hotelDetailItem as Serializable?)
        }

        // With the public constructor this is always "bus", so the receiving screen can tell a bus
        // payment from a hotel one.
        result.putString("origin", this.origin)
        if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
            result.putParcelable("hotelSearchParams", this.hotelSearchParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
            result.putSerializable("hotelSearchParams", this.hotelSearchParams as Serializable?)
        }

        // The discount and the coupon share the Discount type, so both take the same branch below;
        // only their keys keep them apart.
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

        // Primitive values are put directly, with no interface check; a cart id of 0 is stored as
        // 0, not omitted.
        result.putInt("busCartId", this.busCartId)
        if (Parcelable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
            result.putParcelable("selectedBusSeatList", this.selectedBusSeatList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedSeatList::class.java)) {
            result.putSerializable("selectedBusSeatList", this.selectedBusSeatList as Serializable?)
        }

        // Stored as a Float, so the receiver must read it with getFloat; reading it as a Double
        // would not return this value.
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

        // This is the last object value; any new property needs its own put here, or it will never
        // reach the payment screen.
        if (Parcelable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
            result.putParcelable("addonsList", this.addonsList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddOnInsuranceList::class.java)) {
            result.putSerializable("addonsList", this.addonsList as Serializable?)
        }

        return result
    }

    /**
     * The id refers to the action in the navigation graph, which must point to the payment
     * activity for this bundle to be delivered there.
     */
    override val actionId: Int get() {
        return R.id.action_busReviewFragment_to_paymentActivity
    }
}
