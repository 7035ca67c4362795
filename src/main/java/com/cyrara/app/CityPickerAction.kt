/*
 * Navigation action to the city picker that carries an optional hotel search hit as its only
 * argument.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.hotel.Hit
import java.io.Serializable

data class CityPickerAction(
    private val hotelLocationSearchResultsItem: Hit? = null
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // The bundle method is chosen by a runtime type check, trying Parcelable before Serializable;
    // if Hit implements neither, the key is left out rather than throwing, and a null hit is
    // stored as null.
    if (Parcelable::class.java.isAssignableFrom(Hit::class.java)) {
      result.putParcelable("hotelLocationSearchResultsItem", this.hotelLocationSearchResultsItem as Parcelable?) }
    else if (Serializable::class.java.isAssignableFrom(Hit::class.java)) {
      result.putSerializable("hotelLocationSearchResultsItem", this.hotelLocationSearchResultsItem as Serializable?) }
    return result
  }
  override val actionId: Int get() = R.id.action_global_cityPickerFragment

}
