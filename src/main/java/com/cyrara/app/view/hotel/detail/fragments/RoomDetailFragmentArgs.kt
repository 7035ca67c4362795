/*
 * Reads the arguments of the room detail screen from a Bundle. It requires a non-null
 * LocalRoomInfo under the key localRoomInfo, which ActionSelectHotelRoomToFragmentRoomDetail
 * writes.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.LocalRoomInfo
import java.io.Serializable

public data class RoomDetailFragmentArgs(
  public val localRoomInfo: LocalRoomInfo
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RoomDetailFragmentArgs {
      // Lets the Bundle load the app's Parcelable or Serializable classes when it unpacks its
      // contents; the default class loader may not find them.
      bundle.setClassLoader(RoomDetailFragmentArgs::class.java.classLoader)
      val __localRoomInfo : LocalRoomInfo?
      if (bundle.containsKey("localRoomInfo")) {
        if (Parcelable::class.java.isAssignableFrom(LocalRoomInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalRoomInfo::class.java)) {
          // Any other type stored under this key makes the cast throw ClassCastException.
          __localRoomInfo = bundle.get("localRoomInfo") as LocalRoomInfo?
        } else {
          throw UnsupportedOperationException(LocalRoomInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here, separately from the missing-key case
        // below.
        if (__localRoomInfo == null) {
          throw IllegalArgumentException("Argument \"localRoomInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localRoomInfo\" is missing and does not have an android:defaultValue")
      }
      return RoomDetailFragmentArgs(__localRoomInfo)
    }
  }
}
