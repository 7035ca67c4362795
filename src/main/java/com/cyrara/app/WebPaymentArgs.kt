/*
 * Passes a flight booking result and a payment transaction result together as navigation
 * directions to the web payment destination. Both are required and are stored under their property
 * names as Parcelable or Serializable, chosen by declared type. Together they make up equality and
 * the hash. Each read of arguments builds a new Bundle, so edits to a returned bundle do not carry
 * into the next read.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

internal class WebPaymentArgs(
  private val flightBookingResult: FlightBookingResult,
  private val transactionResult: TransactionResult
) : NavDirections {
  override val actionId: Int get() = R.id.action_global_webPaymentFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // The booking result is written before the transaction result. If the transaction type fails
    // both checks, the exception discards the bundle even though the booking was already put.
    if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
      result.putParcelable("flightBookingResult", this.flightBookingResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
      result.putSerializable("flightBookingResult", this.flightBookingResult as Serializable)
    } else {
      throw UnsupportedOperationException(FlightBookingResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java)) {
      result.putParcelable("transactionResult", this.transactionResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
      result.putSerializable("transactionResult", this.transactionResult as Serializable)
    } else {
      throw UnsupportedOperationException(TransactionResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalWebPaymentFragment(")
        .append("flightBookingResult=")
        .append(flightBookingResult)
        .append(", ")
        .append("transactionResult=")
        .append(transactionResult)
        .append(")")
        .toString()
  }

  /**
   * Checks follow the constructor order, and equal references return early without comparing any
   * fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WebPaymentArgs) return false
    if (this.flightBookingResult != other.flightBookingResult) return false
    if (this.transactionResult != other.transactionResult) return false
    return true
  }

  /**
   * With a booking hash of 4 and a transaction hash of 9, the result is 31*4 + 9 = 133. Swapping
   * which object fills which slot therefore generally gives a different hash.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (flightBookingResult.hashCode())
    result = 31 * result + (transactionResult.hashCode())
    return result
  }
}
