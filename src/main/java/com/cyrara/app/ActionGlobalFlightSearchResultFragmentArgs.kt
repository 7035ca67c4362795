/*
 * Navigation action to the flight search results screen. It carries one required search-parameter
 * object, which is placed into a new bundle under the key searchParam each time arguments is read.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.flight.SearchParams
import java.io.Serializable

class ActionGlobalFlightSearchResultFragmentArgs(
  val searchParam: SearchParams
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // If SearchParams implements neither Parcelable nor Serializable, reading arguments throws
    // UnsupportedOperationException and the search parameters never reach the results screen.
    if (Parcelable::class.java.isAssignableFrom(SearchParams::class.java)) {
      result.putParcelable("searchParam", this.searchParam as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchParams::class.java)) {
      result.putSerializable("searchParam", this.searchParam as Serializable)
    } else {
      throw UnsupportedOperationException(SearchParams::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "ActionGlobalFlightSearchResultFragment(searchParam=${this.searchParam})"

  /**
   * This id must name an action or destination in the navigation graph, or navigating with this
   * object will fail.
   */
  override val actionId: Int get() = R.id.actionGlobalFlightSearchResultFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalFlightSearchResultFragmentArgs) return false
    if (this.searchParam != other.searchParam) return false
    return true
  }

  override fun hashCode(): Int = searchParam.hashCode()
}
