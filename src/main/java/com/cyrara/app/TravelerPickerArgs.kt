/*
 * Wraps a single TravelerPickerParams as navigation directions to the traveler picker destination.
 * It is stored under the key travelerParam as Parcelable or Serializable, whichever its declared
 * type implements. equals and hashCode depend on that one value alone.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams
import java.io.Serializable

internal class TravelerPickerArgs(
  private val travelerParam: TravelerPickerParams
) : NavDirections {
  override val actionId: Int get() = R.id.action_global_travelerPickerFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // The check is made against the class, not the instance. The non-null cast matches the
    // non-null property. A type implementing neither interface makes every read of arguments
    // throw.
    if (Parcelable::class.java.isAssignableFrom(TravelerPickerParams::class.java)) {
      result.putParcelable("travelerParam", this.travelerParam as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TravelerPickerParams::class.java)) {
      result.putSerializable("travelerParam", this.travelerParam as Serializable)
    } else {
      throw UnsupportedOperationException(TravelerPickerParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalTravelerPickerFragment(")
        .append("travelerParam=")
        .append(travelerParam)
        .append(")")
        .toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TravelerPickerArgs) return false
    if (this.travelerParam != other.travelerParam) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // With one field, the hash is exactly travelerParam's hash.
    result = 31 * result + (travelerParam.hashCode())
    return result
  }
}
