/*
 * Navigation action from the hotel review screen to the room passenger form. It passes one
 * selected room, its position and an isNew flag under the keys that
 * RoomPaxFormFragmentArgs.fromBundle reads back.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import java.io.Serializable

internal data class ActionHotelReviewFragmentToRoomPaxFormFragment(
    private val selectedRoom: SelectedRoomAndRates,
    private val position: Int,
    private val isNew: Boolean
) : NavDirections {

    override val actionId = R.id.action_hotelReviewFragment_to_roomPaxFormFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRates::class.java)) {
                // selectedRoom is non-null, so the cast is not nullable and the key always holds
                // an object.
                result.putParcelable("selectedRoom", this.selectedRoom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectedRoomAndRates::class.java)) {
                result.putSerializable("selectedRoom", this.selectedRoom as Serializable)
            } else {
                // Fails at navigation time when the type can be stored neither way, instead of
                // sending a Bundle without the room.
                throw UnsupportedOperationException(
                    SelectedRoomAndRates::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("position", this.position)
            result.putBoolean("isNew", this.isNew)
            return result
        }

}
