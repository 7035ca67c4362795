/*
 * Builds NavDirections for the hotel screens. Each function puts its arguments into a fresh
 * Bundle, under the key the destination reads, and pairs that Bundle with an action id in a
 * private HotelAction. Each to* function returns the same directions as the function it calls.
 * Values are stored with putSerializable, so a null hit or offer is stored as a null entry under
 * its key.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

/**
 * The hotel graphs' actions with their arguments: the date, room and city pickers and a deal's
 * details. Each call builds a new instance.
 */
object HotelNavActions {
    fun chooseDate(datePickerParams: DatePickerParams): NavDirections =
        HotelAction(R.id.action_global_hotelDatePickerFragment, Bundle().apply { putSerializable("dateData", datePickerParams) })

    /**
     * Same action id and bundle as chooseDate.
     */
    fun toDatePicker(datePickerParams: DatePickerParams): NavDirections = chooseDate(datePickerParams)

    fun roomAndGuest(params: HotelRoomPickerParams): NavDirections =
        HotelAction(R.id.action_global_hotelTravelerPickerFragment, Bundle().apply { putSerializable("hotelPickerParams", params) })

    fun toRoomPicker(params: HotelRoomPickerParams): NavDirections = roomAndGuest(params)

    /**
     * A null hit is still put under its key, so the destination finds the key with a null value.
     */
    fun searchDestination(hit: Hit?): NavDirections =
        HotelAction(R.id.action_global_cityPickerFragment, Bundle().apply { putSerializable("hotelLocationSearchResultsItem", hit) })

    /**
     * offerId is stored next to offer, so the bundle carries an id even when offer is null.
     */
    fun viewDeal(offer: DiscountCampaign?, id: String): NavDirections =
        HotelAction(R.id.action_hotelSearchFragment_to_offerDetailsFragment3, Bundle().apply {
            putSerializable("offer", offer)
            putString("offerId", id)
        })

    /**
     * Being a data class, two instances with the same action id compare equal only when they share
     * the Bundle object, and each call creates a new one.
     */
    private data class HotelAction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
