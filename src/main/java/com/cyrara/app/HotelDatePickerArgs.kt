/*
 * Packages one DatePickerParams as navigation directions to the hotel date picker destination. The
 * action id and bundle are rebuilt on each read. Equality and hashing depend only on the wrapped
 * params, so two instances holding equal params behave as the same directions.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import java.io.Serializable

internal class HotelDatePickerArgs(
  private val dateData: DatePickerParams
) : NavDirections {
  override val actionId: Int get() = R.id.action_global_hotelDatePickerFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // The branch is picked from the declared class, not from the runtime value, so every call
    // takes the same branch; a type that is neither Parcelable nor Serializable makes each read of
    // arguments throw.
    if (Parcelable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putParcelable("dateData", this.dateData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putSerializable("dateData", this.dateData as Serializable)
    } else {
      throw UnsupportedOperationException(DatePickerParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalHotelDatePickerFragment(")
        .append("dateData=")
        .append(dateData)
        .append(")")
        .toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HotelDatePickerArgs) return false
    if (this.dateData != other.dateData) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // With one field the result is just dateData's hash, since 31 times 0 adds nothing.
    result = 31 * result + (dateData.hashCode())
    return result
  }
}
