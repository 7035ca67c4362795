/*
 * Builds DatePickerFragmentArgs from a Bundle. The "dateData" key is required, and its value must
 * be a non-null DatePickerParams that is Parcelable or Serializable.
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

import java.io.Serializable

data class DatePickerFragmentArgs(
    val dateData: DatePickerParams
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DatePickerFragmentArgs {
      // Sets the class loader so that the Bundle can unmarshal the DatePickerParams class.
      bundle.setClassLoader(DatePickerFragmentArgs::class.java.classLoader)
      val __dateData : DatePickerParams?
      if (bundle.containsKey("dateData")) {
        // Checks the type before reading and throws UnsupportedOperationException when
        // DatePickerParams is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(DatePickerParams::class.java) ||
            Serializable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
          __dateData = bundle.get("dateData") as DatePickerParams?
        } else {
          throw UnsupportedOperationException(DatePickerParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is rejected
        // below.
        if (__dateData == null) {
          throw IllegalArgumentException("Argument \"dateData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dateData\" is missing and does not have an android:defaultValue")
      }
      return DatePickerFragmentArgs(__dateData)
    }
  }
}
