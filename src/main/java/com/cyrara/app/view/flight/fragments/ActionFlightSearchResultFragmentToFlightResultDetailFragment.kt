/*
 * Navigation action that carries one FlightResultsItem to the result detail screen. Each read of
 * arguments builds a new Bundle holding the item under "flightResultItem".
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class ActionFlightSearchResultFragmentToFlightResultDetailFragment(
    val flightResultItem: FlightResultsItem
) : NavDirections {

    override val actionId: Int get() =
        R.id.action_flightSearchResultFragment_to_flightResultDetailFragment

    @Suppress("unchecked_cast")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the declared class, not the instance. Parcelable is tried first, so a
        // type implementing both goes in as Parcelable, and one implementing neither throws on
        // every read.
        if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
            result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
            result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
        } else {
            throw UnsupportedOperationException(FlightResultsItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }



}
