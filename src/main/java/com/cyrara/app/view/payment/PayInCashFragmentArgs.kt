/*
 * Holds the two required arguments of the pay-in-cash screen and rebuilds them from a navigation
 * Bundle. fromBundle checks the flight result item first and the booking result second. It throws
 * as soon as either one is missing, has an unsupported declared type or is null, so a returned
 * instance always has both values set.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class PayInCashFragmentArgs(
	val flightResultItem: FlightResultsItem,
	val flightBookingResult: FlightBookingResult
) : NavArgs {
	
	/**
	 * @suppress
	 */
	companion object {
		
		@JvmStatic fun fromBundle(bundle: Bundle): PayInCashFragmentArgs {
			// Sets the class loader so that Parcelable or Serializable values stored in the bundle
			// can be unmarshalled into this app's classes.
			bundle.setClassLoader(PayInCashFragmentArgs::class.java.classLoader)
			val __flightResultItem : FlightResultsItem?
			if (!bundle.containsKey("flightResultItem")) {
				throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
			} else {
				// This checks the declared class, not the stored value, and the cast that follows
				// throws ClassCastException if the bundle holds another type under this key.
				if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)
					|| Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
					__flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
				} else {
					throw UnsupportedOperationException(FlightResultsItem::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			}
			// A key stored with a null value passes the containsKey check, so null is rejected
			// here instead.
			if (__flightResultItem == null) {
				throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
			}
			val __flightBookingResult : FlightBookingResult?
			if (!bundle.containsKey("flightBookingResult")) {
				throw IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
			} else {
				if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)
					|| Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
					__flightBookingResult = bundle.get("flightBookingResult") as FlightBookingResult?
				} else {
					throw UnsupportedOperationException(FlightBookingResult::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			}
			if (__flightBookingResult == null) {
				throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
			}
			return PayInCashFragmentArgs(__flightResultItem, __flightBookingResult)
		}
	}
}
