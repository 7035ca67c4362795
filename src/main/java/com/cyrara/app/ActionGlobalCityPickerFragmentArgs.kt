/*
 * Builds the navigation action that opens the city picker. It can carry departure and arrival
 * airports, a multi-city leg, flags for which side and which mode is being edited, a leg position
 * and an origin string. Every parameter has a default, so callers pass only what differs. The
 * getter copies these values into a new bundle under fixed string keys, and the picker must read
 * them back with the same names.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.flight.Airport
import java.io.Serializable

class ActionGlobalCityPickerFragmentArgs(
  val fromCity: Airport? = null,
  val toCity: Airport? = null,
  val multiCityItem: MultiCityItem? = null,
  val isFrom: Boolean = true,
  val isMultiCity: Boolean = false,
  val itemPosition: Int = -1,
  val origin: String? = null
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // The airport is nullable and is cast to Parcelable?, so a null city is still written under
    // its key with a null value. There is no else branch, so if Airport implements neither
    // interface the key is left out and nothing is thrown.
    if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
      result.putParcelable("from_city", this.fromCity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
      result.putSerializable("from_city", this.fromCity as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
      result.putParcelable("to_city", this.toCity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
      result.putSerializable("to_city", this.toCity as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(MultiCityItem::class.java)) {
      result.putParcelable("multiCityItem", this.multiCityItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MultiCityItem::class.java)) {
      result.putSerializable("multiCityItem", this.multiCityItem as Serializable?)
    }
    result.putBoolean("isFrom", this.isFrom)
    result.putBoolean("isMultiCity", this.isMultiCity)
    // With the default of -1 the key is still written and holds -1, a value that no list index can
    // take.
    result.putInt("itemPosition", this.itemPosition)
    result.putString("origin", this.origin)
    return result
  }

  override fun toString(): String = "ActionGlobalCityPickerFragment(fromCity=${this.fromCity}, toCity=${this.toCity}, multiCityItem=${this.multiCityItem}, isFrom=${this.isFrom}, isMultiCity=${this.isMultiCity}, itemPosition=${this.itemPosition}, origin=${this.origin})"

  override val actionId: Int get() = R.id.actionGlobalCityPickerFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalCityPickerFragmentArgs) return false
    if (this.fromCity != other.fromCity) return false
    if (this.toCity != other.toCity) return false
    if (this.multiCityItem != other.multiCityItem) return false
    if (this.isFrom != other.isFrom) return false
    if (this.isMultiCity != other.isMultiCity) return false
    if (this.itemPosition != other.itemPosition) return false
    if (this.origin != other.origin) return false
    return true
  }

  /**
   * Worked example with every default: the three nulls give 0, isFrom true makes 1, isMultiCity
   * false makes 31, itemPosition -1 makes 31*31-1 = 960, and a null origin makes 31*960 = 29760.
   */
  override fun hashCode(): Int {
    var result = fromCity?.hashCode() ?: 0
    result = 31 * result + (toCity?.hashCode() ?: 0)
    result = 31 * result + (multiCityItem?.hashCode() ?: 0)
    result = 31 * result + (if (isFrom) 1 else 0)
    result = 31 * result + (if (isMultiCity) 1 else 0)
    result = 31 * result + itemPosition
    result = 31 * result + (origin?.hashCode() ?: 0)
    return result
  }
}
