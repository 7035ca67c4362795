/*
 * Navigation action R.id.action_hotelMobileBankingFragment_to_hotelWebPaymentFragment that carries
 * one TransactionResult to the destination under the key "transactionResult".
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

data class ActionHotelMobileBankingFragmentToHotelWebPaymentFragment(
  val transactionResult: TransactionResult
) : NavDirections {
  override val actionId: Int get() =
      R.id.action_hotelMobileBankingFragment_to_hotelWebPaymentFragment

  /**
   * Each read creates a new Bundle holding only "transactionResult". The storage method is picked
   * from the TransactionResult type: putParcelable if it is Parcelable, otherwise putSerializable,
   * otherwise an exception on every read.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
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
}
