/*
 * Reads the arguments of the room passenger form from a Bundle. selectedRoom is required and
 * non-null, while position and isNew fall back to 0 and false when they are absent. The keys match
 * those written by ActionHotelReviewFragmentToRoomPaxFormFragment, which always sets all three.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import java.io.Serializable

/**
 * The constructor defaults equal the fallbacks in fromBundle, so building the args directly and
 * reading a Bundle without those keys give the same optional values.
 */
public data class RoomPaxFormFragmentArgs(
  public val selectedRoom: SelectedRoomAndRates,
  public val position: Int = 0,
  public val isNew: Boolean = false
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RoomPaxFormFragmentArgs {
      bundle.setClassLoader(RoomPaxFormFragmentArgs::class.java.classLoader)
      val __selectedRoom : SelectedRoomAndRates?
      if (bundle.containsKey("selectedRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedRoomAndRates::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedRoomAndRates::class.java)) {
          // As in RoomDetailFragmentArgs, a value of another type under this key makes the cast
          // throw ClassCastException.
          __selectedRoom = bundle.get("selectedRoom") as SelectedRoomAndRates?
        } else {
          throw UnsupportedOperationException(SelectedRoomAndRates::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedRoom == null) {
          throw IllegalArgumentException("Argument \"selectedRoom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedRoom\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        // getInt returns 0 when the stored value is not an Int. That is the same as the
        // missing-key fallback, so a value of the wrong type cannot be told apart from an absent
        // one.
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      val __isNew : Boolean
      if (bundle.containsKey("isNew")) {
        __isNew = bundle.getBoolean("isNew")
      } else {
        __isNew = false
      }
      return RoomPaxFormFragmentArgs(__selectedRoom, __position, __isNew)
    }
  }
}
