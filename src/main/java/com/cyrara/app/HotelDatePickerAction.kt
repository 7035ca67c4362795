/*
 * Navigation action to the hotel date picker whose single argument, the date picker parameters, is
 * required.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import java.io.Serializable

data class HotelDatePickerAction(
    private val dateData: DatePickerParams
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // Unlike the nullable arguments in the other actions, a type that is neither Parcelable nor
    // Serializable throws here, when the arguments are read, rather than being dropped.
    if (Parcelable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putParcelable("dateData", this.dateData as Parcelable) }
    else if (Serializable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
      result.putSerializable("dateData", this.dateData as Serializable) }
    else { throw UnsupportedOperationException(
        DatePickerParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      ) }
    return result
  }
  override val actionId: Int get() = R.id.action_global_hotelDatePickerFragment

}
