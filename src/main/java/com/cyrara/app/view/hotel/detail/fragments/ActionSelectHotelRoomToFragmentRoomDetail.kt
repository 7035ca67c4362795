/*
 * Navigation action from the room selection screen to the room detail screen. It carries one
 * LocalRoomInfo under the key localRoomInfo, which RoomDetailFragmentArgs.fromBundle requires.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.local.LocalRoomInfo
import java.io.Serializable

internal data class ActionSelectHotelRoomToFragmentRoomDetail(
    private val localRoomInfo: LocalRoomInfo
) : NavDirections {

    override val actionId = R.id.action_selectHotelRoom_to_fragmentRoomDetail

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred when the type implements both. The receiver reads the key
            // with a plain get and a cast, so either form is accepted there.
            if (Parcelable::class.java.isAssignableFrom(LocalRoomInfo::class.java)) {
                result.putParcelable("localRoomInfo", this.localRoomInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalRoomInfo::class.java)) {
                result.putSerializable("localRoomInfo", this.localRoomInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    LocalRoomInfo::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

}
