/*
 * Wraps one required date-picker parameter object as the navigation action to the date picker. On
 * each read of arguments it writes that object into a new bundle under the key dateData.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import java.io.Serializable

class ActionGlobalDatePickerFragmentArgs(
  val dateData: DatePickerParams
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is preferred over Serializable. If the type implements neither, reading arguments
    // throws instead of navigating without the date data.
    if (Parcelable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putParcelable("dateData", this.dateData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putSerializable("dateData", this.dateData as Serializable)
    } else {
      throw UnsupportedOperationException(DatePickerParams::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "ActionGlobalDatePickerFragment(dateData=${this.dateData})"

  override val actionId: Int get() = R.id.actionGlobalDatePickerFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalDatePickerFragmentArgs) return false
    if (this.dateData != other.dateData) return false
    return true
  }

  /**
   * With only one field, the hash is that field's own hash, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = dateData.hashCode()
}
