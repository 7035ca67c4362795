/*
 * Navigation action to the hotel traveler picker carrying the required room picker parameters as
 * its only argument.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import java.io.Serializable

data class HotelTravelerPickerAction(
    private val hotelPickerParams: HotelRoomPickerParams
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both is parcelled; a class implementing
    // neither makes reading the arguments throw UnsupportedOperationException, so the parameters
    // type must keep one of the two.
    if (Parcelable::class.java.isAssignableFrom(HotelRoomPickerParams::class.java)) {
      result.putParcelable("hotelPickerParams", this.hotelPickerParams as Parcelable) }
    else if (Serializable::class.java.isAssignableFrom(HotelRoomPickerParams::class.java)) {
      result.putSerializable("hotelPickerParams", this.hotelPickerParams as Serializable) }
    else { throw UnsupportedOperationException(
        HotelRoomPickerParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      ) }
    return result
  }
  override val actionId: Int get() = R.id.action_global_hotelTravelerPickerFragment

}
